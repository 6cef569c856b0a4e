/*
 * Binds a device to a car name and signals completion through bindRes.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.BindDevRequestResponseEntity

class BindSecModel : BaseViewModel() {
    var bindRes = MutableLiveData<Int>()

    fun bindDevice(sn: String, carName: String) {
        request(
            { getApiService().bindDevice(BindDevRequestResponseEntity(sn, carName)) },
            {
                println("BaseResponse = $it")
                // Posts null whatever the response, so observers get a change notification
                // carrying no data; the response itself is only printed.
                bindRes.postValue(null)
            }, true
        )

    }
}
