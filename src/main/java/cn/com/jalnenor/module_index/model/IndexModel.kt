/*
 * Declares an empty ViewModel that adds nothing to BaseViewModel's behavior.
 */
package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

class IndexModel() : BaseViewModel() {
}
