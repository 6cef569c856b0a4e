/*
 * Lets the user edit their nickname. The current user arrives as a UserInfoEntity JSON string in
 * the "userInfoEntity" extra and prefills the field. The header's save action sends the text to
 * the view model, and the activity closes once updateNicknameRes emits.
 */
package cn.com.jalnenor.module_user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.NICKNAME_ACTIVITY
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_user.databinding.ActivityNicknameBinding
import cn.com.jalnenor.module_user.model.NicknameModel
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.toastStr
import com.google.gson.Gson

@Route(path = NICKNAME_ACTIVITY)
class NicknameActivity : BaseMVActivity<ActivityNicknameBinding, NicknameModel>() {

    lateinit var userInfoEntity : UserInfoEntity

    override fun initView() {
        super.initView()
        getPageHead().setTitleText(getString(R.string.edit_nickname))
        getPageHead().setRightText(getString(R.string.save)) {
            // Only a zero-length entry is rejected; a nickname made of spaces passes through
            // unchanged.
            if (binding.etNn.text.toString().isEmpty()) {
                toastStr(this, getString(R.string.nickname_not_empty))
            } else {
                viewModel.updateNickname(binding.etNn.text.toString())
            }
        }
        val userInfoEntityStr: String? = intent.getStringExtra("userInfoEntity")
        LogHelper.d("zzz userInfoEntityStr: $userInfoEntityStr")
        // userInfoEntity is lateinit and is assigned only here, so it must not be read before
        // initView runs.
        userInfoEntity = Gson().fromJson(userInfoEntityStr, UserInfoEntity::class.java)
        binding.etNn.setText(userInfoEntity.nickname)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any emitted value closes the page; the result itself is not inspected.
        viewModel.updateNicknameRes.observe(this) {
            finish()
        }
    }


}
