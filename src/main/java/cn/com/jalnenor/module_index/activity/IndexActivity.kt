/*
 * Activity reached through the `index` route; it hides the title bar and adds nothing to the base
 * class's initView.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.index
import cn.com.jalnenor.module_index.databinding.ActivityIndexBinding
import cn.com.jalnenor.module_index.model.IndexModel

import com.jalnenor.base.base.BaseMVActivity

@Route(path = index)
class IndexActivity : BaseMVActivity<ActivityIndexBinding, IndexModel>() {

    override fun initView() {
        super.initView()

    }

    override fun isShowTitleBar(): Boolean {
        return false
    }

}
