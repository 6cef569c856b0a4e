/*
 * Fetches the device list through the activity's view model on the main dispatcher when the
 * network is available, and otherwise shows a no-network toast.
 */
package cn.com.jalnenor.module_index.activity

import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DevHomePageActivity.loadDevHome() {
    if (NetworkUtils.isAvailable()) {
        withContext(Dispatchers.Main) {
            loadDevHomeData(this@loadDevHome) }
    } else {
        toastStr(this,  getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }

}

private fun loadDevHomeData(activity: DevHomePageActivity) = activity.viewModel.getDeviceList()
