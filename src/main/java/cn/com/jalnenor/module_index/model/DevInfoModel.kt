/*
 * Holds device-info actions: unbinding a device by its SN and changing its plate number, each sent
 * through request with its arguments wrapped in an entity. On success each method posts null to
 * its LiveData, so observers react to the event itself rather than to a value and must accept
 * null.
 */
package cn.com.jalnenor.module_index.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.PlateNumberEntity
import com.jalnenor.repository.entity.UnbindDevEntity
import com.jalnenor.util.LogHelper

/**
 *描述: 设备信息
 */
class DevInfoModel : BaseViewModel(){

    var unbindDevRes = MutableLiveData<String>()
    var updatePlateNumberRes = MutableLiveData<String>()

    /**
     * sn解绑
     */
    fun unbindDevice(sn: String) {
        request({
            apiService.unbindDevice(UnbindDevEntity(sn))
        }, {
            unbindDevRes.postValue(null)
        }, true)
    }

    /**
     * 修改车牌号
     */
    fun changeCarName(carName: String, sn: String){
        request({
            apiService.updatePlateNumber(PlateNumberEntity(carName, sn))
        }, {
            LogHelper.d("updatePlateNumberRes")
            updatePlateNumberRes.postValue(null)
        }, true)
    }

}
