/*
 * Fetches the device list through the shared request helper and publishes the result in
 * deviceList, where observers pick it up.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.LogHelper

class DeviceFragmentModel : BaseViewModel() {
    var deviceList = MutableLiveData<List<DeviceListItemEntity>>()
    fun getDeviceList() {
        LogHelper.d("lag stalk getDeviceList")
        request({ getApiService().getDeviceList() }, {
            println("BaseResponse = ${it?.size}")
            LogHelper.d("lag stalk getDeviceList res")
            // postValue works from any thread, and if results arrive quickly in a row, main-thread
            // observers see only the latest one.
            deviceList.postValue(it)
        }, false)
    }
}
