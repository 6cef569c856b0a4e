package cn.com.jalnenor.module_index.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityRechargeBinding
import cn.com.jalnenor.module_index.model.RechargeModel

import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.util.LogHelper

class RechargeActivity : BaseMVActivity<ActivityRechargeBinding, RechargeModel>() {

    /**
     * Base address ending in the iccid parameter; the value is appended once in initView, and the
     * address is loaded unchanged if no iccid was passed.
     */
    private var url = "https://renew.sample.example/platformsSafety/wx/renewH5/index.html?iccid="
    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.recharge))
        // Appends only when both the extras and their "iccid" string are non-null.
        intent.extras?.let {
            it.getString("iccid")?.let { str ->
                url += str
                LogHelper.d("xxx iccid = $str")
                LogHelper.d("xxx url = $url")
            }
        }
        setWebview()
    }

    fun setWebview() {
        binding.webview.loadUrl(url)
        binding.webview.run {

            settings.javaScriptEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true //自适应屏幕
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            webChromeClient = object : WebChromeClient() {
                // Handles the page's requests to open a new window: the new WebView is added as a
                // child of the current one and handed back through the transport in resultMsg, and
                // returning true reports that a window was created.
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    val context: Context? = view?.context
                    val newWebView = if(view != null && context != null){
                        WebView(context)
                    }else null
                    view?.addView(newWebView)
                    val transport: WebView.WebViewTransport = resultMsg?.obj as WebView.WebViewTransport
                    transport.webView = newWebView
                    // Sending the message delivers the transport back to WebView, which then loads
                    // the requested page into newWebView.
                    resultMsg.sendToTarget()
                    return true
                }
            }

            // WeChat and payment links are handed to the system
            this.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Any other scheme falls back to the default handling, which lets this WebView
                    // load the link itself.
                    if (!url.startsWith("weixin://") && !url.startsWith("wxpay://")) {
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                    // If starting the intent throws, for example because no app handles the
                    // scheme, the page stays open; true is still returned so the WebView never
                    // tries to load the scheme.
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        view.context.startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                    }
                    return true
                }
            }
        }
    }

    /**
     * Closes the page when the whole app moves to the background, so the user returns to
     * FlowActivity, whose onResume fetches the plan again.
     */
    override fun onAppBackgrounded() {
        super.onAppBackgrounded()
        LogHelper.d("bg bg bg")
        finish()
    }

}
