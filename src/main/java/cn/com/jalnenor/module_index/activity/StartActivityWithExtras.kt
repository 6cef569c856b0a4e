/*
 * Starts an activity with a Bundle of extras, and fills that bundle one string at a time.
 */
package cn.com.jalnenor.module_index.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun startActivityWithExtras(activity: Activity, cls: Class<out Activity>, bundle: Bundle) {
    activity.startActivity(Intent(activity, cls).putExtras(bundle))
}

/**
 * Changes the given bundle in place; a key already present is overwritten.
 */
fun putExtrasToBundle(key: String, value: String, bundle: Bundle) = bundle.putString(key, value)
