/*
 * Shows a power-setting guide screen with an animated WebP image and sends the user on to the
 * location or Wi-Fi guide. initView decides whether and when the image loads: at once for a
 * Chinese locale, otherwise by the stored country code. If no code is stored yet, it checks once
 * more after a delay through the main-thread handler. setListener keeps the checkbox row's state
 * in the row's tag and swaps which of two buttons is shown. The second button checks GPS and then
 * fine location permission to pick the next screen, and onDestroy clears the handler, since the
 * delayed load touches the binding.
 */
package com.jalnenor.logmanager.guide

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.jalnenor.logmanager.BaseMVActivity
import com.jalnenor.logmanager.R
import com.jalnenor.logmanager.databinding.LayoutPowerGuideBinding
import com.jalnenor.logmanager.util.SimpleConfig
import com.jalnenor.logmanager.util.isFineLocationPermissionGranted
import com.jalnenor.logmanager.util.isGPSOpen
import com.jalnenor.logmanager.util.isZh
import com.jalnenor.logmanager.util.loadWebp
import com.bumptech.glide.Glide

class PowerGuideAty :
    BaseMVActivity<LayoutPowerGuideBinding>(LayoutPowerGuideBinding::inflate) {
    /**
     * Assigned in initView and read in onDestroy, so if onDestroy runs before initView has
     * assigned it, the access throws.
     */
    lateinit var handler: Handler
    /**
     * Sets a white status bar with dark icons; the light-status-bar flag needs API 23, hence the
     * version check.
     */
    override fun initExtra() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun initView() {
        // Bound to the main looper so the delayed image load runs on the UI thread; onDestroy
        // removes every pending callback on it.
        handler = Handler(mainLooper)
        // With a Chinese locale the image loads right away, with no country check.
        if (isZh()) {
            binding.ivPowerImg.loadWebp(R.raw.power)
        } else {
            // The stored value may be of any type; the safe cast turns a non-string into null,
            // which takes the no-code path. For example, a stored Int gives null, so the delayed
            // check runs if either location permission is granted.
            SimpleConfig.getParam(this, "countryCode", "").let {
                val countryCode = it as? String
                if (countryCode.isNullOrEmpty()) {
                    // no country code yet: load after a delay if location permission is granted
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The code is read again after 2000 ms, as location may have found it
                        // by then.
                        handler.postDelayed({
                            val code = SimpleConfig.getParam(this, "countryCode", "") as? String
                            // The isDestroyed check covers the screen closing between posting and
                            // running. With neither permission granted nothing is posted, and the
                            // image never loads.
                            if (code != "MY" && code != "31190" && !isDestroyed) {
                                binding.ivPowerImg.loadWebp(R.raw.power)
                            }
                        }, 2000)
                    }
                } else {
                    //load immediate
                    if (countryCode != "MY" && countryCode != "31190" && !isDestroyed) {
                        binding.ivPowerImg.loadWebp(R.raw.power)
                    }
                }
            }
        }
    }

    override fun setListener() {
        // A tag of true means unchecked, so the first tap sets it false, checks the box and shows
        // the second button in place of the first.
        binding.llPowerLl.tag = true
        binding.llPowerLl.setOnClickListener {
            val isCheck = binding.llPowerLl.tag
            if (isCheck == true) {
                binding.llPowerLl.tag = false
                binding.cbPowerKeep.isChecked = true
                binding.btnPowerGo1.visibility = View.GONE
                binding.btnPowerGo2.visibility = View.VISIBLE
            } else {
                binding.llPowerLl.tag = true
                binding.cbPowerKeep.isChecked = false
                binding.btnPowerGo1.visibility = View.VISIBLE
                binding.btnPowerGo2.visibility = View.GONE
            }
        }
        binding.btnPowerGo2.setOnClickListener {
            val context = this
            // With GPS off the location guide opens but this screen stays on the stack, unlike the
            // two branches below, which finish it.
            if (!context.isGPSOpen()) {
                val intent = Intent(this, LocationGuideAty::class.java)
                if (context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } else if (!context.isFineLocationPermissionGranted()) {
                val intent = Intent(this, LocationGuideAty::class.java)
                if (context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
                finish()
            } else {
                // Only when GPS is on and fine location is granted does the flow go on to the
                // Wi-Fi guide.
                val intent = Intent(this, WifiGuideAty::class.java)
                if (context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Drops the pending image load, so it never runs after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (!this.isDestroyed) {
            Glide.with(this).clear(binding.ivPowerImg)
        }
    }

}
