/*
 * Fetches the user's profile through request and publishes the returned UserInfoEntity to
 * userInfoRes for observers.
 */
package cn.com.jalnenor.module_user.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.repository.getApiService

class PersonInfoModel : BaseViewModel() {
    var userInfoRes: MutableLiveData<UserInfoEntity> = MutableLiveData() //UserInfo

    fun getUserInfo(){
        request({
            getApiService().getUserInfo()
        },{
            println("BaseResponse = $it")
            // This is the only write to userInfoRes in this class, so observers receive nothing
            // until this callback runs.
            userInfoRes.postValue(it)
        },true,null)
    }
}
