/*
 * Declares a view model with no members, relying entirely on BaseViewModel.
 */
package cn.com.jalnenor.module_user.model

import com.jalnenor.base.base.BaseViewModel

class UserModel : BaseViewModel() {
}
