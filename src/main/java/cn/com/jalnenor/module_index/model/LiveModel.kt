/*
 * Wraps the live-video, capture and device-location calls to apiService. Each method starts one
 * request and publishes its result into a matching MutableLiveData field for observers to pick up.
 * Results are published with postValue, so the callbacks can deliver them from any thread and
 * observers get them on the main thread.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.base.http.requestNoCheck
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.CaptureRequestEntity
import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.repository.entity.LastLocationEntity
import com.jalnenor.repository.entity.StartLiveEntity
import com.jalnenor.repository.entity.StopLiveEntity
import com.jalnenor.util.LogHelper

class LiveModel : BaseViewModel() {


    /**
     * Only updated when the response is non-null, so a null response leaves the last known
     * location in place.
     */
    var lastLocation = MutableLiveData<LastLocationEntity>()

    var captureRes = MutableLiveData<CaptureResponseEntity>()

    var urlRes = MutableLiveData<String>()

    var stopLiveRes =  MutableLiveData<String>()

    /**
     * Kept apart from stopLiveRes so observers can tell a retried stop from the first one, even
     * though both send the same request.
     */
    var stopLiveResRetry =  MutableLiveData<String>()

    /**
     * Holds only the code field of the start-live response, not the whole body.
     */
    var startLiveRes =  MutableLiveData<Int> ()

    fun getLatestLocation(sn: String) {
        LogHelper.d("getLatestLocation xxx = $sn")
        request({ apiService.getLastLocation(sn) }, {
            LogHelper.e("getLatestLocation = $it")
            LogHelper.d("getLatestLocation xxx res= $sn")
            if (null != it) {
                lastLocation.postValue(it)
            }
        }, false)
    }

    fun goCapture(captureRequestEntity: CaptureRequestEntity) {
        request({ apiService.goCapture(captureRequestEntity) }, {
            LogHelper.e("getLatestLocation = $it")
            if (null != it) {
                captureRes.postValue(it)
            }
        }, true)
    }

    fun startLive(sn: String, channelNo: Int) {
        LogHelper.e("black screen stalk: startLive ***********goood**********")
        LogHelper.e("startLivexxx startLivexxx")
        // The callback reads it.code and posts it without a null check, unlike the request-based
        // methods in this class.
        requestNoCheck({ apiService.startLive(StartLiveEntity(sn, channelNo, 0, 1)) }, {
            LogHelper.e("startLivexxx = $it")
            startLiveRes.postValue(it.code)
        })
    }
    /*
     * 视频流
     * sn 设备sn
     * channelNo 视频通道
     * */
    fun getStreamUrl(sn: String, channelNo: Int){
        request(
            { apiService.getStreamUrl(sn, channelNo) },
            { if (null != it) {
                urlRes.postValue(it)
            } },
            false
        )
    }
    fun stopLive(sn: String, channelNo: Int){
        // Uses the same fixed arguments 2 and 0 as stopLiveRetry, so both methods send an
        // identical stop request.
        val stopLiveEntity = StopLiveEntity(sn, channelNo, 2, 0)
        request({ apiService.stopLive(stopLiveEntity) },
                { LogHelper.e("stopLive = ${it.toString()}")

                    stopLiveRes.postValue(it.toString())

                }, true)
    }

    fun stopLiveRetry(sn: String, channelNo: Int){
        LogHelper.d("stopLiveRetry xxx = $sn")
        val stopLiveEntity = StopLiveEntity(sn, channelNo, 2, 0)
        request({ apiService.stopLive(stopLiveEntity) },
                { LogHelper.e("stopLive = ${it.toString()}")

                    stopLiveResRetry.postValue(it.toString())

                   }, true)
    }


}
