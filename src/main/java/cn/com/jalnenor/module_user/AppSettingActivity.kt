/*
 * Shows the account settings page. It fills the account label from the login record saved under
 * "user" and wires rows for password reset, account deletion and logout. Deletion and logout each
 * go through a TipPopup confirmation whose callback calls the view model. The matching LiveData
 * observers then clear the stored session, open the login route and finish the activities held by
 * ActivityManager.
 */
package cn.com.jalnenor.module_user

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_SETTING
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_user.databinding.ActivityAppSettingBinding
import cn.com.jalnenor.module_user.model.AppSettingModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.jalnenor.util.toastStr
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopup

/**
 *App设置页面
 */
@Route(path = APP_SETTING)
class AppSettingActivity : BaseMVActivity<ActivityAppSettingBinding, AppSettingModel>() {

    override fun initView() {
        super.initView()
        getPageHead().setTitleText(R.string.app_setting)
        // The "user" entry holds a LoginResponseEntity as JSON. After logout or deletion it is an
        // empty string, so this check skips parsing and the label keeps its layout default.
        var data = SpUtil.decodeString("user")
        if(!data.isNullOrEmpty()){
            Gson().fromJson(data, LoginResponseEntity::class.java).apply {
                // If user is null, account resolves to null and the label shows empty text.
                binding.tvAcc.text = this.user?.account
            }
        }
        binding.clResetPwd.setOnClickListener {
            ARouter.getInstance().build("/app/forget")
                .navigation()
        }
        binding.clDeleteAcc.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(TipPopup(this, getString(R.string.dialog_delete_acc), getString(R.string.dialog_delete_acc_tip), {
                    // The lambda is handed to TipPopup, so deletion runs only if the popup invokes
                    // it.
                    viewModel.deleteAcc()
                }))
                .show()
        }
        binding.rlLogOut.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(TipPopup(this, getString(R.string.dialog_title), getString(R.string.dialog_login_out_tip), {
                    viewModel.loginOut()
                }))
                .show()
        }
        // 获取viewModel的deleteRes，并观察其变化
        viewModel.deleteRes.observe(this) {
            // 显示Toast，提示用户删除账号成功
            toastStr(this, getString(R.string.delete_tip2))
            // 将用户信息和登录token从SharedPreferences中清除
            SpUtil.encode("token", "")
            SpUtil.encode("user", "")
            // 跳转到登录页面
            ARouter.getInstance().build("/app/login").navigation()
            // 关闭所有页面
            ActivityManager.getInstance().finishAllActivity()
        }
        // This repeats the deletion teardown with a different toast. Both write empty strings
        // instead of removing the keys, and the isNullOrEmpty check in initView depends on that.
        viewModel.loginOutRes.observe(this) {
            toastStr(this, getString(R.string.exit_successfully))
            SpUtil.encode("token", "")
            SpUtil.encode("user", "")
            ARouter.getInstance().build("/app/login").navigation()
            ActivityManager.getInstance().finishAllActivity()
        }
    }


    override fun onStop() {
        super.onStop()
        LogHelper.d("main onStop")
    }
}
