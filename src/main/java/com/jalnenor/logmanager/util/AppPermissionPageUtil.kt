package com.jalnenor.logmanager.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppPermissionPageUtil {

    /**
     * Opens this app's details page in the system settings, where its permissions are granted.
     */
    fun goToSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI picks this app's page; without it the settings screen cannot tell which
        // app to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
