/*
 * Adds nothing of its own beyond what BaseViewModel provides.
 */
package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

class RechargeModel : BaseViewModel() {

}
