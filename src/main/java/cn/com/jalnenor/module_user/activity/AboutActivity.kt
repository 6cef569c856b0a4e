/*
 * Shows the about page with the installed app's version, plus two rows that open the agreement and
 * privacy routes through ARouter.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_ABOUT
import android.content.pm.PackageInfo
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_user.databinding.ActivityAboutBinding
import cn.com.jalnenor.module_user.model.AboutModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.BaseMVActivity

@Suppress("PLUGIN_WARNING")
@Route(path = APP_ABOUT)
class AboutActivity : BaseMVActivity<ActivityAboutBinding, AboutModel>(){

    override fun initView() {
        super.initView()

        getPageHead().setTitleText(getString(R.string.about_app))

        // Flags 0 request only the basic package record, which is enough for versionName. The
        // lookup is for this app's own package name.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(this.packageName, 0)

        // For a versionName of "1.2.0" the label reads "V1.2.0".
        binding.tvVersion.text = "V"+packageInfo.versionName
    }

    override fun setListener() {
        super.setListener()
        binding.cl1.setOnClickListener {
            ARouter.getInstance().build("/app/agreement")
                    .navigation()
        }
        binding.cl2.setOnClickListener {
            ARouter.getInstance().build("/app/privacy")
                    .navigation()
        }
    }

}
