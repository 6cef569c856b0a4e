/*
 * Opens the event alarm screen only when the network is available and otherwise shows a no-network
 * toast. ll2Action is an alias for it.
 */
package cn.com.jalnenor.module_index.activity

import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DevHomePageActivity.checkNetworkThenStartEventAlarm() {
    if (NetworkUtils.isAvailable()) {
        // Only the activity launch is switched to the main thread; the availability check stays on
        // the caller's dispatcher.
        withContext(Dispatchers.Main) {
            startEventAlarmActivity()
        }
    } else {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.ll2Action() = checkNetworkThenStartEventAlarm()
