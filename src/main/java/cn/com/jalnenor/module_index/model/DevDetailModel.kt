package cn.com.jalnenor.module_index.model

import com.jalnenor.base.base.BaseViewModel

/**
 *描述: 设备详情
 */
class DevDetailModel : BaseViewModel(){

}
