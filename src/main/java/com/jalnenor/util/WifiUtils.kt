/*
 * Reads Wi-Fi state from the system Wi-Fi service to list nearby networks, report the current SSID
 * and classify bands by frequency in MHz. getWifiList filters scan results with the ScanResult
 * overload of isWifi5GHz, while the WifiManager-based checks read connectionInfo afresh on each
 * call. Dual-band support is queried through reflection.
 */
package com.jalnenor.util

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.lang.reflect.InvocationTargetException

class WifiUtils(private val context: Context) {
    /**
     * Obtained once from the application context when the object is built, so every method shares
     * it.
     */
    private var wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * 获取按SSID去重、排除空名称及5G网络的Wifi列表
     */
    fun getWifiList(): List<ScanResult> {
        val wifiList = ArrayList(wifiManager.scanResults)
        val set = HashSet<String?>()
        val list = ArrayList<ScanResult>()
        for (element in wifiList) {
            // 5 GHz results are skipped before de-duplication, so a dual-band name keeps its
            // 2.4 GHz entry; of the rest only the first result for each SSID is kept.
            if (!isWifi5GHz(element) && set.add(element.SSID)) {
                list.add(element)
            }
        }
        // Only entries below 5000 MHz reach here; one survives if it is in 2400..2499 or its name
        // lacks "5g"/"5G", so "Home_5G" at 2437 MHz stays.
        return list.filter { it.SSID != "" }.filter {
            val frequency = it.frequency
            LogHelper.e("ssid:" + it.SSID + "---frequency:" + frequency)
            (frequency in 2400..2499) || (!it.SSID.contains("5g") && !it.SSID.contains("5G"))
        }
    }

    /**
     * 获取当前连接的Wifi名称
     */
    fun getCurrentWifiSSID(): String {
        // From Q on, a null connectionInfo or ssid yields ""; below Q both are dereferenced
        // directly. Quotes are stripped, so "\"Home\"" becomes Home.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val connectionInfo = wifiManager.connectionInfo
            connectionInfo?.ssid?.replace("\"", "") ?: ""
        } else {
            wifiManager.connectionInfo.ssid.replace("\"", "")
        }
    }

    fun isWifi5GHz(wifiInfo: WifiInfo?): Boolean {
        // A null info counts as frequency 0 and gives false.
        val frequency: Int = wifiInfo?.frequency ?: 0
        return frequency >= 5000
    }

    fun isWifi5GHz(scanResult: ScanResult): Boolean {
        val frequency: Int = scanResult.frequency
        return frequency >= 5000
    }

    /**
     * 是否为2.4GHZ频段
     */
    fun isWifi2_4GHz(wifiManager: WifiManager): Boolean {
        return (wifiManager.connectionInfo.frequency in 2400..2499)
    }

    /**
     * 是否为5GHz频段
     */
    fun isWifi5GHz(wifiManager: WifiManager): Boolean {
        // Uses the passed manager, and the 5900 upper bound means 5925 MHz gives false here but
        // true in the other overloads.
        return (wifiManager.connectionInfo.frequency in 5000..5900)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun isDualBandSupported(): Boolean {
        // Lookup and invoke failures propagate as the declared exceptions; the result is cast to
        // Boolean.
        val method = Class.forName("android.net.wifi.WifiManager").getMethod("isDualBandSupported")
        // 调用方法并获取返回值，设备不支持双频WIFI时返回false
        return method.invoke(context.applicationContext.getSystemService(Context.WIFI_SERVICE)) as Boolean
    }
}
