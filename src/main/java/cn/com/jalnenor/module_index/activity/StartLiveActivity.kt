/*
 * Opens the live view for the current device and passes it as JSON under "dev_info". llCtrlAction
 * first requires the network to be available, then runs the launch on the main thread.
 */
package cn.com.jalnenor.module_index.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun DevHomePageActivity.startLiveActivity() {
    // An offline device (status 0) stops here with a toast, while a null device passes.
    if (device?.status == 0)
    {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.device_offline))
        return
    }

    // locationJob is cancelled only after the offline check passes, so the early return above
    // leaves it running.
    locationJob?.cancel()
    val mContext: Context = this
    val mBundle = Bundle()
    val json = Gson().toJson(device)
    mBundle.putString("dev_info", json)
    val intent = Intent(mContext, LiveActivity::class.java)
    intent.putExtras(mBundle)
    // A non-activity context can only start an activity in a new task
    if (mContext is Application) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    mContext.startActivity(intent)
}

suspend fun DevHomePageActivity.llCtrlAction() {
    if (NetworkUtils.isAvailable()) {
        withContext(Dispatchers.Main) { startLiveActivity() }
    } else {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}
