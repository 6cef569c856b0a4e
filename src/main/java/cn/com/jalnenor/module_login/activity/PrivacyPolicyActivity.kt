/*
 * Shows a privacy policy HTML page bundled in the app's assets inside a WebView, opened through
 * the router path APP_PRIVACY, with the page head titled from a shared string resource.
 */
package cn.com.jalnenor.module_login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_PRIVACY
import android.webkit.WebSettings

import cn.com.jalnenor.module_login.databinding.ActivityUserAgreementBinding
import cn.com.jalnenor.module_login.model.RegisterModel

import com.jalnenor.base.base.BaseMVActivity

@Route(path = APP_PRIVACY)
class PrivacyPolicyActivity : BaseMVActivity<ActivityUserAgreementBinding, RegisterModel>() {

    /**
     * Declared nullable but set here and never reassigned, so the non-null assertion when loading
     * holds.
     */
    private var url: String? = "file:///android_asset/privacy_policy.html"

    override fun initView() {
        super.initView()

        pageHead.setTitleText(getString(cn.com.jalnenor.common_res.R.string.privacy_policy))
        setWebview()
    }

    fun setWebview() {

        binding.webview.loadUrl(url!!)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Works with the wide viewport so the page starts zoomed out to fit the screen width.
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.setSupportZoom(true)
        //自适应屏幕
        binding.webview.settings.useWideViewPort = true
        // Pinch zoom stays available while the next line hides the on-screen zoom buttons.
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.displayZoomControls = false
    }
}
