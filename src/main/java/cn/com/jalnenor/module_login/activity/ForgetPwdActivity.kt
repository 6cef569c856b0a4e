/*
 * Runs the password-reset screen. The user enters a phone number, or an email address when isCN()
 * is false, requests a verification code, then submits a new password. Click listeners check the
 * fields and call the view model, and initView subscribes to its two LiveData results. A code
 * result locks the code button for 60 seconds through timer, which onDestroy cancels. A reset
 * result shows a toast, opens LoginActivity and finishes this screen.
 */
package cn.com.jalnenor.module_login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_FORGET
import android.content.Intent
import android.os.CountDownTimer
import android.text.InputType
import androidx.lifecycle.Observer
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_login.databinding.ActivityForgetPwdBinding
import cn.com.jalnenor.module_login.model.ForgetPwdModel
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.GetPasswordRequestEntity
import com.jalnenor.util.limitWhiteSpace
import com.jalnenor.util.md5
import com.jalnenor.util.toastStr

@Route(path = APP_FORGET)
class ForgetPwdActivity : BaseMVActivity<ActivityForgetPwdBinding, ForgetPwdModel>() {
    override fun initView() {
        super.initView()
        // limitWhiteSpace is applied to all three inputs here, before any listener reads their
        // text.
        limitWhiteSpace(binding.etPhone)
        limitWhiteSpace(binding.etPwd)
        limitWhiteSpace(binding.etVerificationCode)
        pageHead.setTitleText(getString(R.string.reset_pwd_title))
        // In the non-isCN() case the same etPhone field takes an email, so only its hint changes.
        if (!isCN()) {
            binding.etPhone.setHint(R.string.email_tip)
        }

        // The countdown starts only when code_data emits, not on the click, so the button stays
        // enabled until the view model publishes a result.
        viewModel.code_data.observe(this, Observer {
            println(" goood code_data = $it")
            countDown()
        })

        viewModel.reset_pwd_data.observe(this, Observer {
            println(" goood register_data = $it")
            toastStr(this, getString(R.string.update_successfully))
            // Starting LoginActivity and then calling finish takes this screen off the back stack.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        })
    }

    /**
     * Holds the running countdown so onDestroy can cancel it. It is null until the first code
     * result arrives.
     */
    var timer: CountDownTimer? = null

    // Disables the "get code" button for 60 seconds and shows the remaining seconds on it
    fun countDown() {
        binding.tvGetVerificationCode.isEnabled = false
        // The onTick text uses integer division, so 42500 ms left shows as "42s".
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetVerificationCode.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                binding.tvGetVerificationCode.setText(getString(R.string.get_verification_code))
                binding.tvGetVerificationCode.isEnabled = true
            }

        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onTick and onFinish from writing to the binding after the activity
        // is destroyed.
        timer?.cancel()
    }

    override fun setListener() {
        super.setListener()


        binding.tvNoCode.setOnClickListener {
            startActivity(Intent(this@ForgetPwdActivity, NoSmsActivity::class.java))
        }




        binding.tvGetVerificationCode.setOnClickListener {
            // These checks match the ones in btnSubmit's listener. Email mode needs a non-empty
            // value containing "@", and phone mode needs exactly 11 characters, with no check that
            // they are digits. The first check that fails shows a toast and returns without
            // sending a request.
            if (!isCN()) {
                if (binding.etPhone.text.toString().isEmpty()) {
                    toastStr(this, getString(R.string.qsryxh))
                    return@setOnClickListener
                }
                if (!binding.etPhone.text.toString().contains("@")) {
                    toastStr(this, getString(R.string.qsrzqyxh))
                    return@setOnClickListener
                }
                viewModel.getEmailVerificationCode(
                    binding.etPhone.text.toString()
                )
            } else {
                if (binding.etPhone.text.toString().isEmpty()) {
                    toastStr(this, getString(R.string.qsrsjh))
                    return@setOnClickListener
                }

                if (binding.etPhone.text.toString().length != 11) {
                    toastStr(this, getString(R.string.qsrzqsjh))
                    return@setOnClickListener
                }

                viewModel.getSms(
                    binding.etPhone.text.toString()
                )
            }
        }



        binding.btnSubmit.setOnClickListener {
            if (!isCN()) {
                if (binding.etPhone.text.toString().isEmpty()) {
                    toastStr(this, getString(R.string.qsryxh))
                    return@setOnClickListener
                }
                if (!binding.etPhone.text.toString().contains("@")) {
                    toastStr(this, getString(R.string.qsrzqyxh))
                    return@setOnClickListener
                }
            } else {
                if (binding.etPhone.text.toString().isEmpty()) {
                    toastStr(this, getString(R.string.qsrsjh))
                    return@setOnClickListener
                }

                if (binding.etPhone.text.toString().length != 11) {
                    toastStr(this, getString(R.string.qsrzqsjh))
                    return@setOnClickListener
                }
            }

            // Checks run in a fixed order: account, then code, then password. So only the first
            // missing field is reported.
            if (binding.etVerificationCode.text.toString().isEmpty()) {
                toastStr(this, getString(R.string.input_verification_code))
                return@setOnClickListener
            }
            if (binding.etPwd.text.toString().isEmpty()) {
                toastStr(this, getString(R.string.pwd_tip))
                return@setOnClickListener
            }
            // The password is sent as its md5 string, while the account and the code are sent
            // exactly as typed.
            viewModel.getPWD(
                GetPasswordRequestEntity(
                    binding.etPhone.text.toString(),
                    binding.etPwd.text.toString().md5(),
                    binding.etVerificationCode.text.toString()
                )
            )
        }
        binding.ivEye.setOnClickListener {
            // Only the exact TEXT plus PASSWORD value counts as hidden. Any other inputType,
            // including the multi-line visible one, is switched back to hidden with the closed-eye
            // icon.
            if (binding.etPwd.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                binding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.ivEye.setImageResource(R.mipmap.eye_open)
            } else {
                binding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.ivEye.setImageResource(R.mipmap.eye_close)
            }
        }
    }

}
