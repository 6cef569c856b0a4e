/*
 * Fetches device data for a device home page through apiService and hands each result to a
 * matching LiveData field. Each public method passes one API call and a result callback to the
 * inherited request helper. Callbacks use postValue, so results reach observers on the main
 * thread. If several posts arrive before that happens, only the last one is delivered. Nothing is
 * returned directly, so callers must observe the field for the call they made.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.CaptureRequestEntity
import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.EventResponseEntity
import com.jalnenor.repository.entity.LastLocationEntity
import com.jalnenor.repository.entity.OnlineStateEntity
import com.jalnenor.util.LogHelper

class DevHomePageModel : BaseViewModel() {
    /**
     * Only getLatestLocation writes this field, and only with a non-null response, so an empty
     * lookup keeps the previous location.
     */
    var lastLocation: MutableLiveData<LastLocationEntity> = MutableLiveData()
    var getOnlineStateRes: MutableLiveData<OnlineStateEntity> = MutableLiveData()

    var captureRes: MutableLiveData<CaptureResponseEntity> = MutableLiveData()

    var captureResultResponse: MutableLiveData<EventEntity> = MutableLiveData()
    var getEventListRes: MutableLiveData<EventResponseEntity> = MutableLiveData()
    /**
     * getDeviceList posts the response here without a null check, so observers should handle null
     * as well as a list.
     */
    var deviceList: MutableLiveData<List<DeviceListItemEntity>> = MutableLiveData()
    var deviceListForSwitch: MutableLiveData<List<DeviceListItemEntity>> = MutableLiveData()

    fun getDeviceListForSwitch() {
        LogHelper.d("lag stalk getDeviceList")
        request(
            { apiService.getDeviceList() },
            { res ->
                println("BaseResponse = ${res?.size}")
                LogHelper.d("lag stalk getDeviceListx res")
                // deviceListForSwitch is filled from the same endpoint as deviceList but is a separate
                // LiveData, so each observer gets only the call it triggered.
                deviceListForSwitch.postValue(res)
            },
        )
    }


    fun getDeviceList() {
        LogHelper.d("lag stalk getDeviceList")
        request(
            { apiService.getDeviceList() },
            { res ->
                println("BaseResponse = ${res?.size}")
                LogHelper.d("lag stalk getDeviceList res xxx")
                deviceList.postValue(res)
            },
        )
    }


    fun getLatestLocation(sn: String) {
        request(
            { apiService.getLastLocation(sn) },
            { res ->
                LogHelper.e("getLatestLocation = ${res?.toString()}")
                res?.let {
                    lastLocation.postValue(it)
                }
            },
        )
    }


    /**
     * The trailing true is passed to request in the position that getEventList names
     * isShowHud.
     */
    fun goCapture(captureRequestEntity: CaptureRequestEntity) {
        request(
            { apiService.goCapture(captureRequestEntity) },
            { res ->
                LogHelper.e("getLatestLocation = ${res?.toString()}")
                res?.let {
                    captureRes.postValue(it)
                }
            },
            true
        )
    }

    /**
     * Fetches the result for one event id on one device. It posts to captureResultResponse, which
     * is a different field from the one goCapture fills.
     */
    fun getCaptureResult(deviceSn: String, eventId: Int) {
        request(
            { apiService.getCaptureRes(deviceSn, eventId) },
            { res ->
                LogHelper.e("getLatestLocation = ${res?.toString()}")
                res?.let {
                    captureResultResponse.postValue(it)
                }
            },

            )
    }

    /**
     * Uses fixed numeric arguments and shows the HUD. Unlike the location, capture and
     * online-state calls, it posts the result even when it is null.
     */
    fun getEventList(deviceSn: String) {
        request(
            { apiService.getEventListRedDot(deviceSn, 0, 10, 1, 0) },
            { res ->
                getEventListRes.postValue(res)
            },
            isShowHud = true
        )
    }

    fun getOnlineState(sn: String) {
        LogHelper.e("getOnlineState = ${sn}")
        request(
            { apiService.getOnlineState(sn) },
            { res ->
                LogHelper.e("getOnlineState = ${res?.toString()}")
                // A null response leaves getOnlineStateRes unchanged, so observers see no update
                // rather than a null.
                res?.let {
                    getOnlineStateRes.postValue(it)
                }
            },
        )
    }

}
