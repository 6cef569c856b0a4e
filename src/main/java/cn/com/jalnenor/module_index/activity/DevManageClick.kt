/*
 * Handles the device management button: with network available it starts DevManageActivity on the
 * main dispatcher, passing the current device serialized as JSON under dev_info; without network
 * it shows the no-network toast. ll5Action exposes it as an extension on the activity.
 */
package cn.com.jalnenor.module_index.activity

import android.os.Bundle
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备管理按钮
 */
private suspend fun devManageClick(activity: DevHomePageActivity){
    if (NetworkUtils.isAvailable()) {
        withContext(Dispatchers.Main) {
            startActivityWithExtras(activity, DevManageActivity::class.java,
                Bundle().apply {
                    putExtrasToBundle(
                        "dev_info", Gson().toJson(activity.device),
                        this
                    )
                })
        }
    } else {
        toastStr(activity, activity.getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.ll5Action() = devManageClick(this)
