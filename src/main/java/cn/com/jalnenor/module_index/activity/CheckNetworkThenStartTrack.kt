/*
 * Opens the track screen only when the network is available and otherwise shows a no-network
 * toast. ll1Action is an alias for it.
 */
package cn.com.jalnenor.module_index.activity

import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DevHomePageActivity.checkNetworkThenStartTrack() {
    if (NetworkUtils.isAvailable()) {
        // Only the activity launch is moved to the main thread.
        withContext(Dispatchers.Main) {
            startTrackActivity()
        }
    } else {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.ll1Action() = checkNetworkThenStartTrack()
