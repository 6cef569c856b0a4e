/*
 * Runs the capture action only when the network is available and otherwise shows a no-network
 * toast. When the network is up, it hands off to captureIfOnline on the main thread.
 * llCaptureAction is an alias for it.
 */
package cn.com.jalnenor.module_index.activity

import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DevHomePageActivity.checkNetworkThenCapture() {
    if (NetworkUtils.isAvailable()) {
        // Only the capture step is moved to the main thread; the network check runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            captureIfOnline()
        }
    } else {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.no_net_tip))
    }
}

suspend fun DevHomePageActivity.llCaptureAction() = checkNetworkThenCapture()
