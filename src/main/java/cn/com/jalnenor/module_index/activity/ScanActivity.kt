/*
 * Runs a QR camera scan that takes a device serial from a scanned URL, asks the backend for that
 * device's bind state and shows a bottom popup whose texts and button action follow that state. A
 * result enters through onScanResultCallback, which launches getBindState in the lifecycle scope.
 * getBindState fills the shared fields (devType, bindState, bottomTip, popTitle) before calling
 * showPop, and the popup reads them in its onCreate, so they must be set first. The scanTag flag
 * guards the path: it is cleared when a URL is accepted, and set again on failure paths and when
 * the popup is dismissed, so only one result is handled at a time.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_SCAN
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.databinding.ScanResBinding
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.repository.apiService
import com.jalnenor.util.LogHelper
import com.jalnenor.util.getValueFromUrl
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.selrivia.widget.RoundTextView
import kotlinx.coroutines.launch
import cn.com.jalnenor.common_res.R as ResR

@Route(path = APP_SCAN)
class ScanActivity : BarcodeCameraScanActivity() {
    var rtvManualInput: RoundTextView? = null
    var ivBack: ImageView? = null
    var pop: BasePopupView? = null
    /**
     * Popup texts written by getBindState for each bind state and read once when ScanResPopup is
     * created.
     */
    var bottomTip: String? = null
    var popTitle: String? = null
    /**
     * Assigned from every accepted URL before the null check, so it can be null when no deviceSn
     * value was found.
     */
    var sn: String? = null
    var devType: String? = null
    /**
     * The raw backend state; the popup's button click branches on it, and a null value makes the
     * click only dismiss.
     */
    var bindState: Int? = null

    /**
     * 处理结果标记,防止重复处理
     */
    var scanTag: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        //添加界面管理
        ActivityManager.getInstance().addActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun initUI() {
        super.initUI()
        //状态栏透明和间距处理
        ImmersionBar.with(this, false).apply {
            statusBarColor(android.R.color.white)
            fitsSystemWindows(false)
            transparentStatusBar()
            navigationBarAlpha(1f)
            statusBarDarkFont(true)
        }.init()
        //init UI事件
        rtvManualInput = findViewById(R.id.rtv_manual_input)
        ivBack = findViewById(R.id.iv_back)
        // Needs both findViewById calls above first; otherwise the safe calls in setListener
        // attach nothing.
        setListener()

    }

    override fun createAnalyzer(): Analyzer<Result> {
        return DecodeConfig().apply {
            // Restricting hints to QR formats and scanning the full frame means any QR code
            // anywhere in view is decoded.
            setHints(DecodeFormatManager.QR_CODE_HINTS)
            setFullAreaScan(true)
        }.run {
            QRCodeAnalyzer(this)
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Frames keep arriving while a lookup or popup is active; this drops them until scanTag is
        // set true again.
        if (!scanTag) return
        LogHelper.d("result = ${result.result.text}")
        println("result = ${result.result.text}")
        val text = result.result.text
        // Text not starting with "http" leaves scanTag untouched, so scanning simply continues.
        if (text.startsWith("http")) {
            // Cleared before the async lookup so that later frames of the same code do not start a
            // second request.
            scanTag = false
            val keyValue = text.getValueFromUrl("deviceSn")
            sn = keyValue
            if (keyValue != null) {
                // The lookup ends with the screen.
                lifecycleScope.launch {
                    getBindState(keyValue)
                }
            } else {
                // A URL without a deviceSn value re-enables scanning at once.
                scanTag = true
            }
        }
    }

    /**
     * 弹窗
     */
    fun showPop() {
        // Prevents a second popup from stacking over one that is still showing.
        if (pop?.isShow == true) return
        pop = XPopup.Builder(this@ScanActivity).asCustom(
            ScanResPopup(
                this@ScanActivity
            )
        ).show()
    }

    fun setListener() {
        rtvManualInput?.setOnClickListener {
            val context: Context = this@ScanActivity
            val intent = Intent(context, BindManualActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
        ivBack?.setOnClickListener { finish() }
    }

    inner class ScanResPopup(context: Context) : BottomPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.scan_res
        }

        /**
         * Dismissal re-enables scanning for every state, including after state 0 has opened the
         * bind screen, since the click always ends in dismiss().
         */
        override fun onDismiss() {
            super.onDismiss()
            scanTag = true
        }

        override fun onCreate() {
            super.onCreate()
            //初始化 ... 绑定事件
            val binding = ScanResBinding.bind(popupImplView)
            // Only non-null values overwrite the layout's own texts.
            bottomTip?.let { binding.tvDevResContinue.text = it }
            popTitle?.let { binding.tvTitle.text = it }
            sn?.let { binding.tvSn.text = "SN: $it" }
            // The type label is the dev_res_type string followed directly by the device type, with
            // no separator added.
            devType?.let { binding.tvType.text = ("${getString(ResR.string.dev_res_type)}$it") }
            binding.tvDevResContinue.setOnClickListener {
                bindState?.let { bindState ->
                    when (bindState) {
                        // State 0 opens BindSecActivity with deviceSn and, when known, devType as
                        // extras; with a null sn the click just dismisses.
                        0 -> {
                            //去绑定
                            sn?.let {
                                val context: Context = this@ScanActivity
                                val bundle = Bundle().apply {
                                    putString("deviceSn", it)
                                    devType?.let { type -> putString("devType", type) }
                                }
                                val intent = Intent(context, BindSecActivity::class.java)
                                intent.putExtras(bundle)
                                if (context is Application) {
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                context.startActivity(intent)
                            }
                        }
                        // States 1 and 2 set scanTag here, and onDismiss sets it again after
                        // dismiss().
                        1 -> {
                            //设备已绑定
                            scanTag = true
                        }
                        2 -> {
                            scanTag = true
                        }
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * 看设备是否已经绑定
     */
    suspend fun getBindState(sn: String) {
        // A failed call shows no popup and lets scanning go on.
        val baseResponse = try {
            apiService.getBindState(sn)
        } catch (e: Exception) {
            // Any exception from the request ends the lookup here with scanning re-enabled and no
            // popup.
            scanTag = true
            return
        }
        //bindState 0/1/2
        //0,去绑定     去绑定
        //1，设备已绑定
        //2，未知品牌产品
        println("xxx BaseResponse = ${baseResponse.data}")
        // Only states 0, 1 and 2 open the popup; null data or any other value shows nothing and
        // lets scanning go on.
        baseResponse.data?.let {
            // A null deviceModel falls back to the unknown-device string; state 2 overwrites
            // devType with that string anyway.
            devType = it.deviceModel ?: getString(ResR.string.unknown_dev)
            // The state is stored before branching, so even an unhandled value stays in bindState.
            it.bindState.run {
                bindState = this
                when (this) {
                    0 -> {
                        bottomTip = getString(ResR.string.go_to_bind)
                        popTitle = getString(ResR.string.recog_device)
                        showPop()
                    }
                    1 -> {
                        bottomTip = getString(ResR.string.dev_res_continue)
                        popTitle = getString(ResR.string.device_already_bind)
                        showPop()
                    }
                    2 -> {
                        bottomTip = getString(ResR.string.dev_res_continue)
                        popTitle = getString(ResR.string.unknown_dev_2)
                        devType = getString(ResR.string.unknown_dev)
                        showPop()//设备未知
                    }
                    else -> {
                        // An unexpected state such as 3 shows nothing and lets the next scan
                        // through.
                        scanTag = true
                    }
                }
            }
        } ?: run { scanTag = true }
    }
}
