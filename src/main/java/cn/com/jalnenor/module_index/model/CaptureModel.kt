/*
 * Backs the screenshot and recording screens: each public method sends one apiService call through
 * request and, on success, posts the outcome to its own LiveData for the UI to observe. The four
 * LiveData fields are independent and no method reads another's result, so calls can come in any
 * order. The delete results carry the caller's entity or an empty string rather than server data,
 * so observers learn only that the call succeeded.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.EventResponseEntity
import com.jalnenor.util.LogHelper

/**
 * 描述:截图、录视频模块公用的model
 */
class CaptureModel : BaseViewModel() {

    var calendarSpotsRes = MutableLiveData<Map<String, Boolean>>()//记录截图、录像时间的日历，row:string=时间，boolean=有无数据
    var getEventListRes = MutableLiveData<EventResponseEntity>()//截图、录像列表
    var deleteEventRes = MutableLiveData<EventEntity>()//删除截图、录像返回
    var deleteEventByTimeRes = MutableLiveData<String>()//删除所有截图

    /**
     * 获取截图、录像日历
     * @param deviceSn 设备SN码
     * @param startDate 开始年月
     * @param endDate 结束年月
     */
    fun getEventCalendar(deviceSn: String, startDate: String, endDate: String) {
        request(
            {
                apiService.getEventCalendar(deviceSn, 1, startDate, endDate)
            },
            {
                LogHelper.e("getEventCalendar = ${it?.toString()}")
                // postValue is used because the success callback may run off the main thread;
                // several quick posts can merge, so observers may see only the latest map.
                calendarSpotsRes.postValue(it)
            },
            true
        )
    }


    /**
     * 获取截图、录像列表
     * @param deviceSn 设备SN
     * @param date 图片年月
     */
    fun getEventList(deviceSn: String, date: String, pageNumber: Int) {
        LogHelper.e("getEventListx = $deviceSn, $date, $pageNumber")
        request(
            {
                // Each page holds 50 entries, and pageNumber is passed through unchanged, so the
                // caller keeps track of which page comes next.
                apiService.getEventList(
                    deviceSn,
                    1,
                    date,
                    50,
                    pageNumber
                )
            }, {
                getEventListRes.postValue(it)
            }, true
        )
    }

    /**
     * 删除图片、录像
     */
    fun deleteEvent(eventEntity: EventEntity) {
        request(
            {
                apiService.deleteEvent(eventEntity.deviceSn, eventEntity.id)
            }, {
                LogHelper.e("deleteEvent = ${it?.toString()}")
                // Posts the argument rather than the server reply, so observers receive the same
                // entity that was asked to be deleted.
                deleteEventRes.postValue(eventEntity)
            }, true
        )
    }

    /**
     * 删除全部图片、录像
     */
    fun deleteEventByTime(deviceSn: String, date: String) {
        request(
            {
                apiService.deleteEventByTime(deviceSn, date, 1)
            }, {
                LogHelper.e("deleteEvent = ${it?.toString()}")
                deleteEventByTimeRes.postValue("")
            }, true
        )
    }
}
