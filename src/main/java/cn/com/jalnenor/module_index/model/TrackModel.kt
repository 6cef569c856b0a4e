/*
 * Fetches a device's calendar markers and single-day track from the API and publishes each result
 * to its own LiveData for observers.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.repository.entity.LastLocationEntity
import com.jalnenor.repository.entity.TrackEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.LogHelper

class TrackModel : BaseViewModel() {
    var lastLocation: MutableLiveData<LastLocationEntity> = MutableLiveData()
    var captureRes: MutableLiveData<CaptureResponseEntity> = MutableLiveData()
    var urlRes: MutableLiveData<String> = MutableLiveData()
    // 轨迹数据
    var trackData: MutableLiveData<List<TrackEntity>> = MutableLiveData()
    // 日历打点数据 (日期 -> 是否有数据)
    var calendarSpotsRes: MutableLiveData<Map<String, Boolean>> = MutableLiveData()

    /**
     * Requests which dates between startDate and endDate have data, keyed by date, so the calendar
     * can mark them.
     */
    fun getCalendarSpotsMap(deviceSn: String, startDate: String, endDate: String) {
        request({ getApiService().getCalendarSpotsMap(deviceSn, startDate, endDate) }, {
            LogHelper.e("getCalendarSpots = ${it.toString()}")
            // postValue may be called off the main thread; if several posts arrive before the main
            // thread runs, observers see only the latest.
            calendarSpotsRes.postValue(it)
        }, true)
    }

    fun getDayTrack(deviceSn: String, date: String) {
        request({ getApiService().getDayTrack(deviceSn, date) }, {
            LogHelper.e("getDayTrack = ${it.toString()}")

            // The result is posted as is, null included, unlike the null check in the bind-state
            // request.
            trackData.postValue(it)
        }, true)
    }
}
