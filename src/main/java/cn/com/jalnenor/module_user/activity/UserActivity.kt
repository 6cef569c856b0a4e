/*
 * Routed user screen whose setup comes entirely from the base activity, except that the base title
 * bar is hidden.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.user
import cn.com.jalnenor.module_user.databinding.ActivityUserBinding
import cn.com.jalnenor.module_user.model.UserModel

import com.jalnenor.base.base.BaseMVActivity

@Route(path = user)
class UserActivity : BaseMVActivity<ActivityUserBinding, UserModel>() {

    override fun initView() {
        super.initView()
    }

    /**
     * 是否显示头部title
     */
    override fun isShowTitleBar(): Boolean {
        return false
    }
}
