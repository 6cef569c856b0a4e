/*
 * A guide step that asks for ACCESS_FINE_LOCATION and then requires GPS before moving on to
 * WifiGuideAty. initView picks a guide image once, by language and by whether the permission
 * counts as permanently denied, while onResume relabels the first button each time the screen
 * comes back, for example after the user returns from a settings page. A grant, or a tap on the
 * second button, continues only when GPS is on; otherwise the system location settings open. A
 * refusal sends the user to the app's settings page through AppPermissionPageUtil.
 */
package com.jalnenor.logmanager.guide

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalnenor.logmanager.BaseMVActivity
import com.jalnenor.logmanager.R
import com.jalnenor.logmanager.databinding.LayoutLocationGuideBinding
import com.jalnenor.logmanager.util.AppPermissionPageUtil
import com.jalnenor.logmanager.util.isFineLocationPermissionGranted
import com.jalnenor.logmanager.util.isGPSOpen
import com.jalnenor.logmanager.util.isZh
import com.jalnenor.logmanager.util.loadWebp
import com.bumptech.glide.Glide

class LocationGuideAty : BaseMVActivity<LayoutLocationGuideBinding>(LayoutLocationGuideBinding::inflate) {
    override fun initExtra() {
        // A white status bar with the light-status-bar flag on API 23+ makes the icons draw dark,
        // so they stay visible on the white background.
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

    /**
     * Runs once at setup, so the image does not change when the permission state changes while
     * this screen stays open; only the button label in onResume follows it.
     */
    override fun initView() {
        // 检查永久拒绝状态
        if (isFineLocationPermanentlyDenied()) {
            if (isZh()) {
                binding.ivPowerImg.loadWebp(R.raw.location_d_cn)
            } else {
                binding.ivPowerImg.loadWebp(R.raw.localion_f_en)
            }
        } else {
            if (isZh()) {
                binding.ivPowerImg.loadWebp(R.raw.location_cn)
            } else {
                binding.ivPowerImg.loadWebp(R.raw.location_en)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查精确定位权限状态
        if (isFineLocationPermissionGranted(this)) {
            // The first button requests the permission whatever its label; if the permission is
            // already granted, the request returns granted at once and goes straight on to the GPS
            // check.
            binding.btnPowerGo1.text = getString(R.string.next)
        } else {
            binding.btnPowerGo1.text = getString(R.string.location_tip3)
        }
    }


    override fun setListener() {
        binding.btnPowerGo1.setOnClickListener {
            requestLocationPermission()
        }
        binding.btnPowerGo2.setOnClickListener {
            // 检查GPS是否开启
            if (isGPSOpen(this)) {
                // GPS已开启，跳转到下一个页面
                val intent = Intent(this, WifiGuideAty::class.java)
                if (this !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                // finish removes this step, so pressing back in WifiGuideAty does not return here.
                finish()
            } else {
                // GPS未开启，打开系统位置设置页面
                openLocationSettings()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isDestroyed) {
            Glide.with(this).clear(binding.ivPowerImg)
        }
    }

    private fun requestLocationPermission() {
        // Request code 5012 is matched in onRequestPermissionsResult; if the permission is already
        // permanently denied, the request comes back denied without a dialog, which leads to the
        // app settings page.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            5012
        )
    }

    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    fun openFineLocationSettings() {
        AppPermissionPageUtil.goToSetting(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 5012) {
            // An empty result array, which happens when the request is interrupted, is handled as
            // a refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                // 检查精确位置权限后，再检查GPS是否开启
                if (isGPSOpen(this)) {
                    // GPS已开启，跳转到下一个页面
                    val intent = Intent(this, WifiGuideAty::class.java)
                    if (this !is Activity) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    finish()
                } else {
                    // GPS未开启，打开系统位置设置页面
                    openLocationSettings()
                }
            } else {
                openFineLocationSettings()
            }
        }
    }


    // 检查是否已授予精确位置权限
    fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // shouldShowRequestPermissionRationale 为 false 时视为永久拒绝
    fun isFineLocationPermanentlyDenied(): Boolean {
        // A granted permission is never denied. A false rationale flag also holds before the first
        // request ever, so a never-asked permission is treated as permanently denied here too.
        return !hasFineLocationPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

}
