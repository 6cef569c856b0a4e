/*
 * Builds a login request from the account, the password and the string stored under "onRegister",
 * then posts the response to loginInfo for observers. Failures are printed and leave loginInfo
 * unchanged.
 */
package cn.com.jalnenor.module_login.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.LoginRequestEntity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil

class LoginModel : BaseViewModel() {
    val loginInfo = MutableLiveData<LoginResponseEntity>()
    fun login(account:String, password:String){
        // "onRegister" is read once here for logging and again inside block. The !! there throws
        // NullPointerException when nothing is stored under that key, so login depends on the key
        // being set first.
        LogHelper.e("onRegister = ${SpUtil.decodeString("onRegister")}")
        request(
                block = {
                    apiService.login(LoginRequestEntity(account = account, password = password, registrationId = SpUtil.decodeString("onRegister")!!))
                },
                success = { data ->
                    LogHelper.e("data = ${data?.user.toString()}")
                    loginInfo.postValue(data)
                },
                error = {
                    println("exception = ${it} ")
                },
                isShowHud = true
        )
    }
}
