/*
 * Shows the no-SMS help page under the no_sms title. When isCN() returns false, the reason text
 * becomes the email version; otherwise the layout's own text stays.
 */
package cn.com.jalnenor.module_login.activity

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_login.databinding.ActivityNoSmsBinding
import cn.com.jalnenor.module_login.model.ForgetPwdModel

import com.jalnenor.base.base.BaseMVActivity

class NoSmsActivity : BaseMVActivity<ActivityNoSmsBinding, ForgetPwdModel>() {

    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(R.string.no_sms))
        isCN().let{
            if(it == false){
                binding.tvNoSmsReason.setText(getString(R.string.no_email_reason))
            }
        }
    }

}
