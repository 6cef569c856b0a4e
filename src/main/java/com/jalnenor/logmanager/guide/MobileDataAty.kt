/*
 * A guide step that shows a language-specific image and offers to open mobile network settings.
 * Both buttons finish the screen; the first one first opens a settings page through a chain of
 * fallbacks: data roaming settings, then the general settings screen, then the app page from
 * AppPermissionPageUtil.
 */
package com.jalnenor.logmanager.guide

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.jalnenor.logmanager.BaseMVActivity
import com.jalnenor.logmanager.R
import com.jalnenor.logmanager.databinding.LayoutMobileDataBinding
import com.jalnenor.logmanager.util.AppPermissionPageUtil
import com.jalnenor.logmanager.util.isZh
import com.jalnenor.logmanager.util.loadWebp

class MobileDataAty : BaseMVActivity<LayoutMobileDataBinding>(LayoutMobileDataBinding::inflate) {
    override fun initExtra() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 设置状态栏颜色
            statusBarColor = resources.getColor(R.color.white)

            // 对于 Android 6.0 及以上版本，设置状态栏图标为深色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun initView() {
        if (isZh()) {
            binding.ivPowerImg.loadWebp(R.raw.close_mobile_data)
        } else {
            binding.ivPowerImg.loadWebp(R.raw.close_mobile_data_en)
        }
    }

    override fun setListener() {
        binding.btnPowerGo1.setOnClickListener {
            openMobileNetworkSettings(this)

            // finish runs right after the launch request, so this screen is already gone when the
            // user comes back from settings.
            finish()
        }
        binding.btnPowerGo2.setOnClickListener {
            finish()
        }
    }

    /**
     * 直接跳转到移动网络设置页面
     *
     * @param context 上下文
     */
    fun openMobileNetworkSettings(context: Context) {
        var intent: Intent

        // 首先尝试直接打开数据漫游页面
        intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        // NEW_TASK is added because the method takes any Context; resolveActivity returns null
        // when no activity handles the action, so startActivity runs only when there is a target
        // and does not throw ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // 如果直接跳转不可用，则打开系统设置
            openSystemSettings(context)
        }
    }


    /**
     * 如果直接跳转不可用，则打开系统设置
     *
     * @param context 上下文
     */
    fun openSystemSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The same resolve check as above, here for the general settings action.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // 如果系统设置页面也不可用，则打开应用信息页面
            AppPermissionPageUtil.goToSetting(this)
        }
    }
}
