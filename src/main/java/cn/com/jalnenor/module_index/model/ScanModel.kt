/*
 * Asks the API for the bind state of a device serial number and publishes any non-null result
 * through LiveData for observers.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.BindStateResponseEntity
import com.jalnenor.repository.getApiService

class ScanModel : BaseViewModel() {
    var bindStateResponseEntity: MutableLiveData<BindStateResponseEntity> = MutableLiveData()
    fun getBindState(sn:String){
        request({ getApiService().getBindState(sn) } , {
            println("BaseResponse = $it")
            // A null response is skipped, so observers keep the previous bind state.
            it?.apply {
                bindStateResponseEntity.value = it
            }
        },true)
    }
}
