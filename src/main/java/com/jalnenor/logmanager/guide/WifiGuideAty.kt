/*
 * Shows a Wi-Fi setup guide with a locale-specific animated image and sends the user to the system
 * Wi-Fi settings until Wi-Fi is on with an SSID it accepts. onResume reads the Wi-Fi state again
 * each time the screen returns, for example from settings, and rebinds the second button's click
 * handler to match. setListener toggles the keep checkbox through the row's tag and relabels the
 * button. That checkbox then decides in the click handler whether the activity finishes, and
 * finishing raises the stored open_link_num counter.
 */
package com.jalnenor.logmanager.guide

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager
import com.jalnenor.logmanager.BaseMVActivity
import com.jalnenor.logmanager.R
import com.jalnenor.logmanager.databinding.LayoutWifiGuideBinding
import com.jalnenor.logmanager.util.SimpleConfig
import com.jalnenor.logmanager.util.isZh
import com.jalnenor.logmanager.util.loadWebp
import com.bumptech.glide.Glide

class WifiGuideAty : BaseMVActivity<LayoutWifiGuideBinding>(LayoutWifiGuideBinding::inflate) {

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
        if (isZh()) {
            binding.ivPowerImg.loadWebp(R.raw.wifi_guide_cn)
            // The extra view is shown only alongside the Chinese image.
            binding.vWiwiwiwi.visibility = View.VISIBLE
        } else {
            binding.ivPowerImg.loadWebp(R.raw.wifi_guide_en)
            binding.vWiwiwiwi.visibility = View.GONE
        }
    }

    /**
     * Setting a new click listener here replaces the one from the last resume. The button text
     * goes back to go_setting on every return, while the checkbox and tag keep their state.
     */
    override fun onResume() {
        super.onResume()
        binding.btnPowerGo1.text = getString(R.string.go_setting)
        binding.btnPowerGo1.visibility = View.GONE
        binding.btnPowerGo2.text = getString(R.string.go_setting)
        // When the SSID check passes, the checkbox row appears and the button can finish the
        // screen; otherwise the row is hidden and the button only opens settings.
        if (isWifiSSIDKnown()) {
            binding.llPowerLl.visibility = View.VISIBLE
            binding.btnPowerGo2.setOnClickListener {
                if (binding.cbPowerKeep.isChecked) {
                    binding.btnPowerGo2.text = getString(R.string.next)
                    if (isWifiEnabled(this)) {
                        // Checked again on click because the Wi-Fi state may have changed since
                        // onResume.
                        if (isWifiSSIDKnown()) {
                            val value =
                                SimpleConfig.getParam(this, "open_link_num", 1) as Int
                            SimpleConfig.setParam(this, "open_link_num", value + 1)
                            finish()
                        } else {
                            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    } else {
                        // With Wi-Fi off, settings open without finishing, so onResume runs its
                        // check again on return.
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                } else {
                    binding.btnPowerGo2.text = getString(R.string.go_setting)
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
        } else {
            binding.llPowerLl.visibility = View.GONE
            binding.btnPowerGo2.setOnClickListener {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    override fun setListener() {
        binding.llPowerLl.tag = true
        binding.llPowerLl.setOnClickListener {
            val isCheck = binding.llPowerLl.tag
            // A tag of true means unchecked; checking the box switches the label to next, and
            // unchecking switches it back to go_setting.
            if (isCheck == true) {
                binding.btnPowerGo2.text = getString(R.string.next)
                binding.llPowerLl.tag = false
                binding.cbPowerKeep.isChecked = true
            } else {
                binding.btnPowerGo2.text = getString(R.string.go_setting)
                binding.llPowerLl.tag = true
               binding.cbPowerKeep.isChecked = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!this.isDestroyed) {
            Glide.with(this).clear(binding.ivPowerImg)
        }
    }

    /**
     * True whenever the Wi-Fi radio is enabled, whether or not a network is connected.
     */
    fun isWifiEnabled(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * True only for an active, connected network of Wi-Fi type whose connection info has a
     * networkId other than -1; every other case falls through to false.
     */
    fun isConnectedToWifi(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                return wifiInfo != null && wifiInfo.networkId != -1
            }
        }
        return false
    }

    /**
     * Wi-Fi off gives false. A null or empty SSID counts as known and gives true, an SSID
     * containing the text know gives false, and any other SSID gives true. For example, with Wi-Fi
     * on and the SSID Home, the result is true.
     */
    fun isWifiSSIDKnown(): Boolean {
        if (!isWifiEnabled(this)) {
            return false
        }
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        var ssid = wifiInfo?.ssid
        if (ssid == null || ssid.isEmpty()) {
            return true
        }
        if (ssid.contains("know")) {
            return false
        }
        return true
    }

}
