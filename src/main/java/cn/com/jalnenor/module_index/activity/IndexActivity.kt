package cn.com.jalnenor.module_index.activity

import cn.com.jalnenor.module_index.databinding.ActivityIndexBinding
import cn.com.jalnenor.module_index.model.IndexModel

import com.jalnenor.base.base.BaseMVActivity

/**
 * No title bar and no setup beyond the base class.
 */
class IndexActivity : BaseMVActivity<ActivityIndexBinding, IndexModel>() {

    override fun initView() {
        super.initView()

    }

    override fun isShowTitleBar(): Boolean {
        return false
    }

}
