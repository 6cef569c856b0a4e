package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

/**
 * 描述:设备列表
 */
class DevManageModel : BaseViewModel() {
}
