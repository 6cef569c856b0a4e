/*
 * Runs two server calls, account deletion and logout, through request, and posts each success
 * result into its own LiveData for observers.
 */
package cn.com.jalnenor.module_user.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.getApiService

class AppSettingModel  : BaseViewModel() {
    val deleteRes: MutableLiveData<String> = MutableLiveData()
    val loginOutRes: MutableLiveData<String> = MutableLiveData()

    fun deleteAcc(){
        request({
            getApiService().deleteAcc()
        },{
            println("BaseResponse = $it")
            // postValue can be called from a background thread, and if several values are posted
            // before the main thread runs, observers see only the latest.
            deleteRes.postValue(it)
        },true,null)
    }

    fun loginOut(){
        request({
            getApiService().loginOut()
        },{
            println("BaseResponse = $it")
            loginOutRes.postValue(it)
        },true,null)
    }
}
