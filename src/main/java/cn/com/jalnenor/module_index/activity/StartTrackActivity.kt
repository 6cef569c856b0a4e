/*
 * Launches TrackActivity with the current device serialized by Gson into the "dev_info" extra.
 * Unlike the live view, it does not check whether the device is online.
 */
package cn.com.jalnenor.module_index.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson

fun DevHomePageActivity.startTrackActivity() {
    val mContext: Context = this
    val mBundle = Bundle()
    // The whole device object becomes a single JSON string, so each of its fields must be
    // something Gson can serialize.
    val json = Gson().toJson(device)
    mBundle.putString("dev_info", json)
    val intent = Intent(mContext, TrackActivity::class.java)
    intent.putExtras(mBundle)
    // A non-activity context can only start an activity in a new task
    if (mContext is Application) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    mContext.startActivity(intent)
}
