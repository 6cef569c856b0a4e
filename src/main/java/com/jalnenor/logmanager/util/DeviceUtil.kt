package com.jalnenor.logmanager.util

import android.content.Context
import android.telephony.TelephonyManager

object DeviceUtil {

    /**
     * Name of the mobile network operator, or "" when there is none (no SIM, no telephony).
     */
    fun getNetworkOperatorName(context: Context): String {
        // as? yields null when no TelephonyManager comes back, so this never throws and falls to
        // "".
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkOperatorName ?: ""
    }
}
