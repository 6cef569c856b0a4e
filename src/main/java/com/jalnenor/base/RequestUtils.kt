/*
 * Reads a string from the manifest's meta-data through BaseApplication.instance. It returns null
 * when the key is absent or the package lookup fails.
 */
package com.jalnenor.base

import android.content.pm.PackageManager

fun getMetaData(key: String): String? {
    return try {
        val applicationInfo = BaseApplication.instance.packageManager.getApplicationInfo(
            BaseApplication.instance.packageName, PackageManager.GET_META_DATA
        )
        applicationInfo.metaData?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}
