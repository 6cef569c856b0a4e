/*
 * Deletes an event by its device serial and id, then publishes the deleted event through
 * deleteEventRes.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.util.LogHelper

class CaptureDetailModel : BaseViewModel() {
    var deleteEventRes = MutableLiveData<EventEntity>()

    /**
     * 删除事件
     */
    fun deleteEvent(eventEntity: EventEntity) {
        request(
            { getApiService().deleteEvent(eventEntity.deviceSn, eventEntity.id) },
            {
                LogHelper.e("deleteEvent = ${it.toString()}")

                // Posts the entity passed in rather than the server response, so observers learn
                // which event was removed whenever this callback runs.
                deleteEventRes.postValue(eventEntity)
            }, true
        )
    }
}
