/*
 * Wraps the password-recovery calls in a view model. Each method passes an apiService call to
 * request as block and posts a successful result into a LiveData field. On failure, it only prints
 * the exception and posts nothing. getSms and getEmailVerificationCode both write to code_data,
 * while getPWD writes to reset_pwd_data. Every call passes isShowHud = true.
 */
package cn.com.jalnenor.module_login.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.GetPasswordRequestEntity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.util.LogHelper

class ForgetPwdModel : BaseViewModel() {
    /**
     * The SMS and email code requests both post here. An observer therefore gets the latest code
     * result from either path but cannot tell which one produced it.
     */
    val code_data = MutableLiveData<String>()
    val reset_pwd_data = MutableLiveData<String>()
    /**
     * A failure only prints, so observers of code_data get no update at all when the SMS request
     * fails.
     */
    fun getSms(phone: String) {
        request(
            block = {
                apiService.getPhoneCode(phone = phone)
            },
            success = { data ->
                LogHelper.e("data = ${data}")
                code_data.postValue(data)
            },
            error = {
                println("exception = ${it} ")
            },
            isShowHud = true
        )
    }

    /**
     * The parameter is sent as the identity for the email code.
     */
    fun getEmailVerificationCode(email: String) {
        request(
            block = {
                apiService.getEmailCode(email = email)
            },
            success = { data ->
                LogHelper.e("getEmailVerificationCode data = ${data}")
                code_data.postValue(data)
            },
            error = {
                println("exception = ${it} ")
            },
            isShowHud = true
        )
    }

    /**
     * The response is posted as its toString() form, so reset_pwd_data carries text rather than the
     * response object. Failures only print and post nothing.
     */
    fun getPWD(getPasswordRequestEntity: GetPasswordRequestEntity){
        request(
            block = {
                apiService.getPwd(getPasswordRequestEntity)
            },
            success = { data ->
                LogHelper.e("data = ${data}")
                reset_pwd_data.postValue(data.toString())
            },
            error = {
                println("exception = ${it} ")
            },
            isShowHud = true
        )
    }

}
