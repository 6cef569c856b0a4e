/*
 * Shows the user agreement in a WebView that loads a page bundled in the app's assets, under a
 * localized title on the shared page header.
 */
package cn.com.jalnenor.module_login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_AGREEMENT
import android.webkit.WebSettings
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_login.databinding.ActivityUserAgreementBinding
import cn.com.jalnenor.module_login.model.RegisterModel
import com.jalnenor.base.base.BaseMVActivity

/**
 * 用户协议
 */
@Route(path = APP_AGREEMENT)
class UserAgreementActivity : BaseMVActivity<ActivityUserAgreementBinding, RegisterModel>() {
    /**
     * Points into the app's assets folder, so the page loads without network access.
     */
    private var url = "file:///android_asset/sample.html"

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.user_agreement))
        setWebview()
    }

    fun setWebview(){
        // The URL is loaded before the settings below are applied, which then turn on JavaScript,
        // a wide viewport, overview mode and pinch zoom without on-screen controls.
        binding.webview.loadUrl(url)
        binding.webview.settings.javaScriptEnabled=true
        binding.webview.settings.layoutAlgorithm= WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        binding.webview.settings.loadWithOverviewMode = true

        binding.webview.settings.setSupportZoom(true);
        binding.webview.settings.useWideViewPort = true;
        binding.webview.settings.builtInZoomControls = true;
        binding.webview.settings.displayZoomControls = false;
    }
}
