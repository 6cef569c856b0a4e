package com.jalnenor.logmanager.util

import android.content.Context
import android.location.Geocoder
import android.location.Location

import java.io.IOException
import java.util.Locale

class LocationCountryResolver(val context: Context) {

    fun getCountryCode(location: Location): String? {
        val geocoder = Geocoder(context, Locale.getDefault()) // 获取Geocoder实例
        try {
            val addresses =
                geocoder.getFromLocation(location.latitude, location.longitude, 1) // 获取地址信息
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0] // 获取第一个地址
                // An address without a country code, such as a point at sea, resolves to null.
                val countryCode: String = address.countryCode ?: return null // 获取国家代码
                log("countryCode:" + countryCode)
                log("countryCode:" + address.countryName)
                // Also caches the code under "countryCode" so later reads need not geocode again.
                SimpleConfig.setParam(context, "countryCode", countryCode)
                return countryCode // 返回国家代码
            }
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions from the geocoder reach the caller.
            e.printStackTrace() // 打印异常信息
        }
        return null // 如果无法获取，返回null
    }
}
