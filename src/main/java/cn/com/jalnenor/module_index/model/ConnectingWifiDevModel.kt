package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

/**
 * 描述:链接wifi设备
 */

class ConnectingWifiDevModel : BaseViewModel() {
}
