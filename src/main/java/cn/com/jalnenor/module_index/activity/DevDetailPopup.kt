/*
 * Bottom popup whose content comes from popup_dev_detail through getImplLayoutId; onCreate binds
 * popupImplView, the view XPopup inflates from that layout.
 */
package cn.com.jalnenor.module_index.activity

import android.content.Context
import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.databinding.PopupDevDetailBinding
import com.lxj.xpopup.core.BottomPopupView

class DevDetailPopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_dev_detail
    }

    override fun onCreate() {
        super.onCreate()
        PopupDevDetailBinding.bind(popupImplView)
    }
}
