package cn.com.jalnenor.neutal

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIdUtil {

    /**
     * ANDROID_ID, which stays the same for this app and user until a factory reset. When the
     * system has none, a random id is made once and kept in shared preferences.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        // The generated id lasts until the app's data is cleared or the app is reinstalled.
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
            // apply writes in the background; the new id is returned at once either way.
            prefs.edit().putString("id", it).apply()
        }
    }
}
