/*
 * Sends a nickname update wrapped in UpdateNicknameEntity and signals completion to observers
 * through updateNicknameRes.
 */
package cn.com.jalnenor.module_user.model

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.http.request
import com.jalnenor.repository.entity.UpdateNicknameEntity
import com.jalnenor.repository.getApiService

class NicknameModel : BaseViewModel() {
    var updateNicknameRes: MutableLiveData<String> = MutableLiveData()

    fun updateNickname(nickname : String){
        request({
            getApiService().updateNickname(UpdateNicknameEntity(nickname))
        },{
            println("BaseResponse = $it")
            // Posts an empty string rather than the server result, so observers learn only that
            // this callback ran, not what the server returned.
            updateNicknameRes.postValue("")
        },true,null)
    }
}
