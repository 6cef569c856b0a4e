/*
 * Handles the flow button: with network it opens FlowActivity for the current device, passed as
 * JSON under dev_info; without network it shows the no-network toast.
 */
package cn.com.jalnenor.module_index.activity

import android.os.Bundle
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 流量按钮
 */
private suspend fun flowClick(activity: DevHomePageActivity){
    if (NetworkUtils.isAvailable()) {
        withContext(Dispatchers.Main) {
            // A null device or a null or empty iccid means there is no flow info, so only a toast
            // appears and no screen opens.
            if (activity.device?.iccid.isNullOrEmpty()) {
                toastStr(activity, activity.getString(cn.com.jalnenor.common_res.R.string.no_flow_info))
            } else {
                startActivityWithExtras(activity, FlowActivity::class.java, Bundle().apply {
                    putExtrasToBundle(
                        "dev_info",
                        Gson().toJson(activity.device),
                        this
                    )
                })
            }
        }
    } else {
        toastStr(activity, activity.getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.ll4Action() = flowClick(this)
