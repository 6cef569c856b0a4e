/*
 * Shows a device's SIM data plan and offers recharge. initView parses the device passed as JSON in
 * the "dev_info" extra and subscribes to flowInfoRes. Each onResume then asks the model for flow
 * info for that device's iccid and serial number. Each response may raise a status dialog, records
 * iccid, imei and deviceType for the WeChat mini program launch, and fills the plan views from the
 * first flow entry. The blue bar's target width scales grayBarWidth, which is only read in
 * onWindowFocusChanged, so a response handled before the window gains focus animates the bar
 * toward 0.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.FLOW_ACTIVITY
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityFlowBinding
import cn.com.jalnenor.module_index.formatSizePlus
import cn.com.jalnenor.module_index.model.FlowModel

import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.util.LogHelper
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.selrivia.widget.TipPopupWithoutCancel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = FLOW_ACTIVITY)
class FlowActivity : BaseMVActivity<ActivityFlowBinding, FlowModel>() {

    /**
     * Measured width in pixels of the gray track, used as the full-scale length of the blue bar;
     * stays 0 until the first focus change.
     */
    var grayBarWidth: Int = 0
    /**
     * Sent to the mini program; replaced only when a response carries a non-null deviceType.
     */
    var deviceType: Int = 161
    /**
     * This and imei go into the mini program path in gotoWechat; both stay empty until the first
     * response is observed.
     */
    var iccid: String = ""
    var imei: String = ""

    /**
     * Set in initView and read by onResume and the recharge button; reading it before initView has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var device: DeviceListItemEntity

    override fun onResume() {
        super.onResume()
        LogHelper.d("viewModel.getFlowInfo ****************")
        // Runs on every resume, so coming back from RechargeActivity fetches fresh flow info after
        // a 200 ms pause.
        MainScope().launch {
            delay(200)
            LogHelper.d("viewModel.getFlowInfo")
            viewModel.getFlowInfo(device.iccid, device.deviceSn)
        }
    }
    override fun initView() {
        super.initView()

        pageHead.setTitleText(getString(R.string.dev_page_item4))

        var devInfo = intent.getStringExtra("dev_info")
        LogHelper.e("devInfo = $devInfo")
        // The extra must be JSON shaped like DeviceListItemEntity.
        device = Gson().fromJson(devInfo, DeviceListItemEntity::class.java)

        // Runs for each value the model posts; a null value skips every status branch and every
        // view update, and a status not listed below shows no dialog.
        viewModel.flowInfoRes.observe(this) {flowInfoRes ->

            when (flowInfoRes?.status) {
                "Activation Ready" -> {
                    // Only this state offers a next step: confirming the dialog launches the mini
                    // program through gotoWechat.
                    justJump(getString(cn.com.jalnenor.common_res.R.string.deactivated))
                }
                "Deactivated" -> {
                    justPrompt(getString(R.string.sim_stop))
                }
                "Activated" -> {
                    LogHelper.d("Activated")
                }
                "Unknown" -> {
                    justPrompt(getString(R.string.sim_unknown))
                }
            }

            // Taken from the device rather than the response, and reset on every emission.
            imei = device.deviceSn

            if (flowInfoRes != null) {
                iccid = flowInfoRes.iccid
                // A null deviceType keeps the previous value, which is 161 before any response
                // sets one.
                flowInfoRes.deviceType?.let {
                    LogHelper.d("aaa deviceType is not null")
                    deviceType = it
                }
            }

            // Only the first plan in flowList is shown; an empty list leaves all plan views
            // unchanged.
            if (flowInfoRes != null && flowInfoRes.flowList.isNotEmpty()) {
                LogHelper.d("aaa flowInfoRes = ${flowInfoRes.flowList[0].residualFlow}")
                binding.apply {
                    tvLiuliang.setText(
                        formatSizePlus(flowInfoRes.flowList[0].residualFlow.toDouble()))
                    tvTaocan.text = flowInfoRes.flowList[0].comboName
                    tvYouxiaoqi.text = flowInfoRes.serviceEndTime
                    tvSimNo.text = flowInfoRes.iccid
                    tvFlowUsed.text =
                        getString(R.string.sim_info_7) + formatSizePlus(flowInfoRes.flowList[0].residualFlow.toDouble())

                    tvFlowDetail.text = StringBuffer().apply {
                        append(getString(R.string.alread_used))
                        // Used equals total minus residual; for total 1024 and residual 256 the
                        // text reads the "already used" label, then the formatted 768, a slash and
                        // the formatted 1024.
                        val usedFlow = flowInfoRes.flowList[0].totalFlow.toDouble() -
                                flowInfoRes.flowList[0].residualFlow.toDouble()
                        append(formatSizePlus(usedFlow))
                        append("/")
                        append(formatSizePlus(flowInfoRes.flowList[0].totalFlow.toDouble()))
                    }.toString()
                    // The bar shows the remaining share: residual 256 of total 1024 gives 0.25,
                    // and with a gray track 800 px wide the bar targets 200 px.
                    val percentage = flowInfoRes.flowList[0].residualFlow.toDouble() /
                            flowInfoRes.flowList[0].totalFlow.toDouble()
                    val distance = (grayBarWidth * percentage).toInt()
                    animateViewWidth(binding.ivBlueBar, distance)
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        binding.btnRecharge.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("iccid", device.iccid)
            val intent = Intent(this, RechargeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Animates from the view's current measured width to targetWidth over 1000 ms, writing
     * layoutParams.width on each frame so the view is re-laid out.
     */
    fun animateViewWidth(iv: ImageView, targetWidth: Int) {
        MainScope().launch(Dispatchers.Main) {
            val currentWidth = iv.width
            val animator = ValueAnimator.ofInt(currentWidth, targetWidth)

            animator.duration = 1000
            animator.addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                val layoutParams = iv.layoutParams
                layoutParams.width = animatedValue
                iv.layoutParams = layoutParams
            }
            animator.start()
        }
    }

    /**
     * Runs on both gaining and losing focus, so grayBarWidth is refreshed each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        grayBarWidth = binding.llGrayBar.width
        LogHelper.d("aaa grayBarWidth = $grayBarWidth")
    }

    /**
     * Information-only dialog: its confirm action does nothing.
     */
    fun justPrompt(tip: String) {
        val dialog = TipPopupWithoutCancel(this,
            getString(R.string.dialog_title),
            tip,
            ) {

            }
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(dialog)
            .show()
    }

    // Confirming the dialog opens the WeChat mini program
    fun justJump(tip: String) {
        val dialog = TipPopupWithoutCancel(this,
            getString(R.string.dialog_title),
            tip,
            ) {
                gotoWechat()
            }
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(dialog)
            .show()
    }

    /**
     * Opens the release build of the mini program, passing the imei, iccid and deviceType last
     * recorded by the flowInfoRes observer as query parameters.
     */
    fun gotoWechat() {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        req.path = "pages/home/index?from=sampleApp&imei=$imei&iccid=$iccid&deviceType=$deviceType"
        LogHelper.d("aaa req.path = ${req.path}")
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        iwxapi.sendReq(req)
    }

}
