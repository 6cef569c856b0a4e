/*
 * Runs login, verification-code and registration calls through request and posts each server
 * result into LiveData that callers observe. Phone and email codes share code_data, so an observer
 * cannot tell which call produced a value. Login also sends a string stored under onRegister as
 * its third request field.
 */
package cn.com.jalnenor.module_login.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.LoginRequestEntity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.repository.entity.RegisterInfo
import com.jalnenor.repository.getApiService
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil

class RegisterModel : BaseViewModel() {

    val code_data = MutableLiveData<String>()//验证码

    val register_data =MutableLiveData<String>()//注册 返回
    val loginInfo = MutableLiveData<LoginResponseEntity>()//登陆信息
    fun login(account: String, password: String) {
        // Requires a value saved under onRegister: the !! throws inside the request block when
        // none is stored.
        request({ getApiService().login(
            LoginRequestEntity(
                account,
                password,
                SpUtil.decodeString("onRegister")!!
            )
        ) }, {
            LogHelper.e("data = ${it?.user.toString()}")
            loginInfo.postValue(it)
        }, {
            // Failures are only printed, so loginInfo keeps its old value and observers see no
            // update.
            println("exception = $it ")
        }, isShowHud = true)
    }

    fun  getSms(phone : String){
        request(
            { getApiService().getPhoneCode(phone) },
            { LogHelper.e("data = $it")
                this.code_data.postValue(it)},
            { println("exception = $it ") }, isShowHud = true)
    }

    /**
     * The parameter is passed to getEmailCode as the destination.
     */
    fun  getEmailVerificationCode(email : String){
        request(
            { getApiService().getEmailCode(email) },
            { LogHelper.e("getEmailVerificationCode data = $it")
                // Shares code_data with getSms, so a later result from either call replaces the
                // earlier value.
                this.code_data.postValue(it)},
            { println("exception = $it ") }, isShowHud = true)
    }

    fun  register(registerInfo: RegisterInfo){
        request(
            { getApiService().register(registerInfo) },
            { LogHelper.e("data = $it")
                this.register_data.postValue(it)},
            { println("exception = $it ") }, isShowHud = true)
    }

}
