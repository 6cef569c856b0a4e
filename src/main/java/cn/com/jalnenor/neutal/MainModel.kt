/*
 * A view model whose two methods each send one API call through the shared request helpers and
 * post the textual result to singleLiveEvent for observers to read.
 */
package cn.com.jalnenor.neutal

import androidx.lifecycle.MutableLiveData
import com.jalnenor.base.base.BaseViewModel
import com.jalnenor.base.base.SingleLiveEvent
import com.jalnenor.base.http.request
import com.jalnenor.base.http.requestNoCheck
import com.jalnenor.repository.apiService

class MainModel : BaseViewModel(){

    /**
     * 通用的使用SingleLiveEvent处理
     */
    val singleLiveEvent = SingleLiveEvent<String>()

    val listEvent = MutableLiveData<String>()

    fun testHttp1() {
        requestNoCheck({
            apiService.getData()
        }, {
            // The body is turned into text with string() before posting, because the event carries
            // a String.
            singleLiveEvent.postValue(it.string())
        }, {

        }, true)

    }

    fun testHttp2() {
        // The result is posted unchanged.
        request({ apiService.getPhoneCode("111") }, {
            println("BaseResponse = $it")
            singleLiveEvent.postValue(it)
        }, true)
    }


}
