/*
 * Empty view model adding no state or requests to its base.
 */
package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

class AddDeviceModel : BaseViewModel() {


}
