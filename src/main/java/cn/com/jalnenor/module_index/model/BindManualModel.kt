/*
 * Queries a device's binding state by serial number and publishes the non-null result through
 * bindStateResponseEntity.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.BindStateResponseEntity

class BindManualModel : BaseViewModel() {


    var bindStateResponseEntity = MutableLiveData<BindStateResponseEntity>()

    fun getBindState(sn: String) {
        request(
            { getApiService().getBindState(sn) },
            {
                println("BaseResponse = $it")
                if (it != null) {
                    // Assigning value, unlike postValue, must happen on the main thread; a null
                    // result leaves the previous state in place.
                    bindStateResponseEntity.value = it
                }
            }, true


        )

    }
}
