/*
 * Asks the view model to capture for curDevSn unless the device status is 0, in which case it
 * shows an offline toast.
 */
package cn.com.jalnenor.module_index.activity

import com.jalnenor.repository.entity.CaptureRequestEntity
import com.jalnenor.util.toastStr

fun DevHomePageActivity.captureIfOnline() {
    // A null device is not stopped here, because a null status never equals 0.
    if (device?.status == 0)
    {
        toastStr(this, getString(cn.com.jalnenor.common_res.R.string.device_offline))
        return
    }

    val dto = CaptureRequestEntity(0, curDevSn, 1)
    viewModel.goCapture(dto)
}
