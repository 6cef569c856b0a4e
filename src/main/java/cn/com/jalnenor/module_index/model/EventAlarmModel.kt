/*
 * Wraps five event API calls, each sent through request, and publishes every result in its own
 * LiveData field. A screen can then observe calendar markers, event lists, deletions and read
 * updates separately, calling a method and reacting when the matching field changes.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.EventResponseEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.LogHelper

class EventAlarmModel : BaseViewModel() {
    var calendarSpotsRes=MutableLiveData<Map<String,Boolean>>()
    var getEventListRes=MutableLiveData<EventResponseEntity>()
    var deleteEventRes=MutableLiveData<EventEntity>()
    var readRes=MutableLiveData<EventEntity>()
    var deleteEventByTimeRes=MutableLiveData<String>()

    fun getEventCalendar(deviceSn:String,startDate:String,endDate:String){
        request({ getApiService().getEventCalendar(deviceSn,0,startDate,endDate) }, {
            LogHelper.e("getEventCalendar = ${it?.toString()}")
            calendarSpotsRes.postValue(it)
        }, true)
    }

    fun getEventList(deviceSn:String,date:String,pageNumber:Int){
        LogHelper.e("getEventListx = ${deviceSn}, ${date}, ${pageNumber}")
        // Passes a fixed 0 and 50 along with pageNumber, and each new result replaces the earlier
        // value, so any joining of pages is up to the observer.
        request({ getApiService().getEventList(deviceSn,0,date,50,pageNumber) }, {
            getEventListRes.postValue(it)
        }, true)
    }

    fun deleteEvent(eventEntity: EventEntity){
        request({ getApiService().deleteEvent(eventEntity.deviceSn,eventEntity.id) }, {
            LogHelper.e("deleteEvent = ${it?.toString()}")
            // Posts the entity the caller passed in rather than the response, so observers know
            // which event was removed.
            deleteEventRes.postValue(eventEntity)
        }, true)
    }

    fun readEvent(deviceSn:String,eventId:Int){
        request({ getApiService().readEvent(deviceSn,eventId) }, {
            LogHelper.e("readEvent = ${it?.toString()}")
            readRes.postValue(it)
        }, false)
    }

    fun deleteEventByTime(deviceSn:String,date:String){
        request({ getApiService().deleteEventByTime(deviceSn,date,0) }, {
            LogHelper.e("deleteEvent = ${it?.toString()}")
            // Ignores the response and posts a fixed value, so observers can only treat a change
            // as completion.
            deleteEventByTimeRes.postValue("")
        }, true)
    }
}
