/*
 * Fetches a device's latest location and marks an event as read, both through the shared request
 * helper; only the location result reaches observers, through lastLocation.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.repository.entity.LastLocationEntity
import com.jalnenor.util.LogHelper

class AlarmDetailModel : BaseViewModel() {
    var lastLocation = MutableLiveData<LastLocationEntity>()
    var captureRes = MutableLiveData<CaptureResponseEntity>()


    /**
     * 获取设备最新位置
     */
    fun getLatestLocation(sn: String) {
        request(
            { getApiService().getLastLocation(sn) },
            {
                LogHelper.e("getLatestLocation = ${it.toString()}")

                // A null result is skipped, so observers keep the last posted location instead of
                // receiving null.
                if (it != null) {
                    lastLocation.postValue(it)
                }
            }, false
        )
    }


    /**
     * 修改为已读
     */
    fun readEvent(deviceSn: String, eventId: Int) {
        request(
            { getApiService().readEvent(deviceSn, eventId) },
            {
                // The response is only logged; nothing is exposed to observers.
                LogHelper.e("readEvent = ${it.toString()}")
            }, false
        )
    }

}
