/*
 * Opens the capture screen for the device home page when the network is available, passing the
 * current device as JSON under dev_info; otherwise it shows the no-network toast.
 */
package cn.com.jalnenor.module_index.activity

import android.os.Bundle
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 抓拍按钮
 */
private suspend fun captureClick(activity: DevHomePageActivity){
    if (NetworkUtils.isAvailable()) {
        // The activity start runs on the main dispatcher, as ll3Action may be called from any
        // dispatcher.
        withContext(Dispatchers.Main) {
            //抓拍界面
            startActivityWithExtras(activity, CaptureActivity::class.java, Bundle().apply {

                putExtrasToBundle("dev_info", Gson().toJson(activity.device), this)
            })
        }

    } else {
        toastStr(activity, activity.getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.ll3Action() = captureClick(this)
