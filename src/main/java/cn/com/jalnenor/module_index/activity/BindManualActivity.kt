/*
 * Lets the user type a device serial number, asks the model for its bind state, and reports the
 * result in a bottom popup. Next stays disabled until the serial field holds non-blank text. A
 * click stores the text in sn and calls getBindState, and the observer of bindStateResponseEntity
 * fills devType, bindState, bottomTip and popTitle before calling showPop. ScanResPopup is an
 * inner class that reads those activity fields when it is created, so they must be set before
 * showPop. Only state 0 lets the popup's continue label open BindSecActivity with the serial and
 * device type.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.BIND_MANUAL_ACTIVITY
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityBindManualBinding
import cn.com.jalnenor.module_index.databinding.ScanResBinding
import cn.com.jalnenor.module_index.model.BindManualModel
import com.jalnenor.base.base.BaseMVActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 手动绑定
 */
@Route(path = BIND_MANUAL_ACTIVITY)
class BindManualActivity : BaseMVActivity<ActivityBindManualBinding, BindManualModel>() {

    //摄像头序列号
    var sn: String? = null

    //摄像头类型
    var devType: String? = null

    //摄像头绑定状态
    var bindState: Int? = null

    var containerHeight: Int = 0
    var greenHeight = 0

    //弹窗的一些文本
    var bottomTip: String? = null
    var popTitle: String? = null

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.dev_bind))

        // Starts disabled because the field is empty on entry; the watcher below is the only place
        // that enables it again.
        binding.btnNext.isEnabled = false

        binding.etSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Checked with isBlank, so text made only of spaces keeps the button gray and
                // disabled: "  " disables it while " A1" enables it.
                if (!binding.etSn.text.toString().isBlank()) {
                    binding.btnNext.setBgColor(getColor(R.color.main_red))
                    binding.btnNext.isEnabled = true
                } else {
                    binding.btnNext.setBgColor(getColor(R.color.main_gray))
                    binding.btnNext.isEnabled = false
                }
            }

        })
    }

    /**
     * 下一步
     */
    override fun setListener() {
        super.setListener()
        binding.btnNext.setOnClickListener {
            // The serial is sent exactly as typed, without trimming; toString never returns null,
            // so the !! below cannot fail here.
            sn = binding.etSn.text.toString()
            if (sn!!.isNotEmpty()) {
                viewModel.getBindState(sn!!)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.bindStateResponseEntity.observe(this) {
            println("aaa bindState = $it")
            // A null response or a null deviceModel falls back to the unknown-device text; a null
            // response also leaves bindState null.
            devType = it?.deviceModel ?: getString(R.string.unknown_dev)
            bindState = it?.bindState
            // Any state other than 0, 1 or 2, including null, shows no popup and leaves the
            // previous popup texts in the fields.
            when (bindState) {
                //0：未绑定
                0 -> {
                    bottomTip = getString(R.string.go_to_bind)
                    popTitle = getString(R.string.is_bind_following_dev)
                    showPop()
                }
                1 -> {//已绑定
                    bottomTip = ""
                    popTitle = getString(R.string.device_already_bind)
                    showPop()
                }
                2 -> {//未知设备
                    bottomTip = ""
                    popTitle = getString(R.string.unknown_dev_2)
                    // State 2 replaces any model name from the response with the unknown-device
                    // text.
                    devType = getString(R.string.unknown_dev)
                    showPop()
                }
                else -> {}
            }

        }
    }

    /**
     * 显示弹窗
     */
    fun showPop() {
        // A new popup is built on each call, so its onCreate reads the field values current at
        // this moment.
        XPopup.Builder(this).asCustom(ScanResPopup(this)).show()
    }

    inner class ScanResPopup(context: Context) : BottomPopupView(context) {
        override fun getImplLayoutId(): Int {
            return cn.com.jalnenor.module_index.R.layout.scan_res
        }

        override fun onDismiss() {
            super.onDismiss()
        }

        override fun onCreate() {
            super.onCreate()
            val binding = ScanResBinding.bind(popupImplView)
            // Each view keeps its layout text when the matching field is null; sn is null only
            // before the first click on Next.
            if (bottomTip != null)
                binding.tvDevResContinue.text = bottomTip

            if (popTitle != null)
                binding.tvTitle.text = popTitle

            if (sn != null)
                binding.tvSn.text = "SN: $sn"

            if (devType != null)
                binding.tvType.text = getString(R.string.dev_res_type) + devType

            binding.tvDevResContinue.apply {
                setOnClickListener {
                    // Only state 0 navigates; for states 1 and 2 a tap just dismisses the popup.
                    if (bindState != null) {
                        when (bindState) {
                            0 -> {
                                val deviceSn = sn
                                if (deviceSn != null) {
                                    val context: Context = this@BindManualActivity
                                    val bundle = Bundle()
                                    // BindSecActivity reads these two keys, deviceSn and devType,
                                    // from its extras; devType is left out when it is null.
                                    bundle.putString("deviceSn", deviceSn)
                                    devType?.let { bundle.putString("devType", it) }
                                    val intent = Intent(context, BindSecActivity::class.java)
                                    intent.putExtras(bundle)
                                    if (context is Application) {
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                    dismiss()
                }
            }
        }

    }
}
