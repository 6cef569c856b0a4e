/*
 * Fetches user info and version info from the server through request and exposes each result to
 * observers. Each method posts its callback result into its own LiveData, so observers should
 * subscribe before the call.
 */
package cn.com.jalnenor.module_login.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.repository.entity.VersionInfoEntity
import com.jalnenor.repository.getApiService

class MineFragmentModel : BaseViewModel() {
    var userInfoRes: MutableLiveData<UserInfoEntity> = MutableLiveData()
    var getVersionInfoRes: MutableLiveData<VersionInfoEntity> = MutableLiveData()
    fun getUserInfo() {
        request({ getApiService().getUserInfo()
        }, {
            // postValue hands the result to observers on the main thread, even when the callback
            // runs elsewhere.
            userInfoRes.postValue(it)
        }, isShowHud = true)
    }

    fun getVersionInfo() {
        request({ getApiService().getVersionInfo()
        }, {
            getVersionInfoRes.postValue(it)
        }, isShowHud = true)
    }
}
