/*
 * Starts a one-shot GPS location request when isZh() returns false and either fine or coarse
 * location permission is granted; otherwise it does nothing. The result is delivered to a
 * MyLocationListener built from the given context.
 */
package com.jalnenor.logmanager.util

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper

import androidx.core.app.ActivityCompat

object LocationUtils {

    fun getAddress(context: Context) {
        if (!isZh()) {
            log("countryCode:start")
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val myLocationListener = MyLocationListener(context)
            if (ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 在带 Looper 的子线程中请求一次 GPS 定位
                Thread {
                    // With a null looper argument, requestSingleUpdate delivers callbacks on the
                    // calling thread's Looper, so this worker thread must prepare one first.
                    Looper.prepare()
                    locationManager.requestSingleUpdate(
                        LocationManager.GPS_PROVIDER,
                        myLocationListener,
                        null
                    )
                    // Blocks this thread to process queued messages, including the location
                    // callback.
                    Looper.loop()
                }.start()
            }
        }
    }
}
