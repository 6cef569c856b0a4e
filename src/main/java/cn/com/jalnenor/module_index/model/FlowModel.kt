/*
 * Fetches flow info for an iccid and device serial from the API service and publishes the response
 * through LiveData for observers to read.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.FlowInfoEntityX
import com.jalnenor.repository.getApiService

class FlowModel : BaseViewModel() {
    var flowInfoRes = MutableLiveData<FlowInfoEntityX>()
    fun getFlowInfo(iccid: String,deviceSn:String) {
        // The success callback uses postValue, so it may run off the main thread; LiveData
        // delivers the value later on the main thread.
        request({getApiService().getFlowInfo(iccid,deviceSn)}, { resp ->
            println("BaseResponse = $resp")
            //请求成功，通过mutable的Live data返回给UI层
            flowInfoRes.postValue(resp)
        },true)
    }
}
