/*
 * Shows a detail page with a fixed title and a right-hand icon, and opens DevDetailPopup as a
 * bottom popup as soon as the view is initialized.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.DEV_DETAIL_ACTIVITY
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.databinding.ActivityDevDetailBinding
import cn.com.jalnenor.module_index.model.DevDetailModel
import com.jalnenor.base.base.BaseMVActivity
import com.lxj.xpopup.XPopup

@Route(path = DEV_DETAIL_ACTIVITY)
class DevDetailActivity : BaseMVActivity<ActivityDevDetailBinding, DevDetailModel>() {

    override fun initView() {
        super.initView()
        // The title is a fixed string, not read from the intent.
        pageHead.setTitleText("LD06")
        pageHead.setRightIconResource(R.mipmap.dev_detail)
        showPop()
    }

    fun showPop() {
        XPopup.Builder(this)
            .asCustom(DevDetailPopup(this))
            .show()
    }
}
