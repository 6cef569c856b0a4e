/*
 * Runs the registration screen, where the user enters a phone number (or an email address when
 * isCN() is false), a password and a verification code, then ticks the agreement checkbox.
 * Requests for a code and for registration go to RegisterModel, and each LiveData result starts
 * the next step. A code result starts the 60-second countdown, a successful registration logs in
 * at once with the same credentials, and the login result is saved to SpUtil before the app jumps
 * to the main screen. Text watchers keep the register button enabled only while all three fields
 * hold non-blank text. The agreement text carries two clickable spans that open the agreement and
 * privacy pages.
 */
package cn.com.jalnenor.module_login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.REGISTER
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_login.databinding.ActivityRegisterBinding
import cn.com.jalnenor.module_login.model.RegisterModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.base.getCountryCode
import com.jalnenor.base.getLocaleCode
import com.jalnenor.repository.entity.RegisterInfo
import com.jalnenor.util.SpUtil
import com.jalnenor.util.limitWhiteSpace
import com.jalnenor.util.md5
import com.jalnenor.util.toastStr
import com.google.gson.Gson

/**
 * 注册页面
 */
@Route(path = REGISTER)
class RegisterActivity : BaseMVActivity<ActivityRegisterBinding, RegisterModel>() {
    /**
     * Kept so onDestroy can cancel a running countdown; it stays null until the first code result
     * arrives, and each later call to countDown replaces it.
     */
    var timer: CountDownTimer?=null
    override fun initView() {
        super.initView()

        limitWhiteSpace(binding.etPwd)
        limitWhiteSpace(binding.etPhone)
        limitWhiteSpace(binding.etVerificationCode)


        // When isCN() is false, the phone field takes an email address instead: only its icon and
        // hint change, and the click handlers send the same etPhone text as the email.
        if (!isCN()){
            binding.ivPhoneOrEmail.setImageResource(R.mipmap.email)
            binding.etPhone.hint=getString(R.string.email_tip)

        }


        // The countdown starts when the model publishes a code result, not when the button is
        // tapped, so the button stays clickable until that result arrives.
        viewModel.code_data.observe(this@RegisterActivity){
            println(" goood code_data = $it")

            countDown()


        }

        // Registration success is reported only through this observer; nothing else in this screen
        // reacts to the register call.
        viewModel.register_data.observe(this@RegisterActivity){
            println(" goood register_data = $it")
            toastStr(this@RegisterActivity, getString(R.string.register_successfully))
            // Logs in straight after registering, reusing the field values and the same md5
            // hashing as the register call, so both calls send identical credentials.
            viewModel.login(binding.etPhone.text.toString(), binding.etPwd.text.toString().md5())

        }
        viewModel.loginInfo.observe(
            this@RegisterActivity) {

            println(" goood login_data = $it")
            // Saves a first-login flag, the whole login result as Gson JSON and its token, all
            // before navigating to the main route and finishing the tracked activities.
            SpUtil.encode("logined_one_time", true)
            SpUtil.encode("user", Gson().toJson(it))
            SpUtil.encode("token", it.token)
            ARouter.getInstance().build("/main/activity").navigation()
            ActivityManager.getInstance().finishAllActivity()

    }

        setColorAndClick()
        // Runs after setColorAndClick and overrides the blue highlight set there, so a tapped link
        // shows no highlight.
        binding.cb.highlightColor=Color.TRANSPARENT

        // Starts disabled; only the three text watchers below can enable it, once every field has
        // non-blank text.
        binding.btnRegister.isEnabled = false

        // The three watchers share the same check: whichever field changes, all three are read
        // again, so filling phone and password while the code is still blank keeps the button gray
        // and disabled.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!(binding.etPhone.text.toString().isBlank()
                            || binding.etPwd.text.toString().isBlank()
                            || binding.etVerificationCode.text.toString().isBlank())

                ) {
                    binding.btnRegister.setBgColor(
                        getColor(
                            R.color.main_red
                        )
                    )

                    binding.btnRegister.isEnabled = true
                } else {

                    binding.btnRegister.setBgColor(getColor(R.color.main_gray))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        // Same check as the phone watcher, so editing the password alone can enable or disable the
        // button.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!(binding.etPhone.text.toString().isBlank()
                            || binding.etPwd.text.toString().isBlank()
                            || binding.etVerificationCode.text.toString().isBlank())

                ) {
                    binding.btnRegister.setBgColor(
                        getColor(
                            R.color.main_red
                        )
                    )

                    binding.btnRegister.isEnabled = true
                } else {

                    binding.btnRegister.setBgColor(getColor(R.color.main_gray))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        // Same check again, so the button reacts to the code field as well.
        binding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!(binding.etPhone.text.toString().isBlank()
                            || binding.etPwd.text.toString().isBlank()
                            || binding.etVerificationCode.text.toString().isBlank())

                ) {
                    binding.btnRegister.setBgColor(
                        getColor(
                            R.color.main_red
                        )
                    )

                    binding.btnRegister.isEnabled = true
                } else {

                    binding.btnRegister.setBgColor(getColor(R.color.main_gray))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * 60秒倒计时
     */
    fun countDown(){
        // Disabled for the whole 60 seconds to block repeat code requests; onFinish restores the
        // label and enables it again.
        binding.tvGetVerificationCode.isEnabled=false
        timer=object :CountDownTimer(60000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so for example 42 500 ms remaining shows as
                // 42s.
                binding.tvGetVerificationCode.text = "${millisUntilFinished/1000}s"
            }

            override fun onFinish() {
                binding.tvGetVerificationCode.text = getString(R.string.get_verification_code)
                binding.tvGetVerificationCode.isEnabled=true
            }

        }
        timer!!.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the timer no longer writes to the binding after the activity is
        // destroyed.
        timer?.cancel()
    }

    override fun setListener() {
        super.setListener()
        // Opens the no-SMS help screen directly, without going through the router.
        binding.tvNoCode.setOnClickListener {
            startActivity(Intent(this, NoSmsActivity::class.java))
        }
        // Only the identity field is checked before a code is requested: an email must be
        // non-empty and contain @, and a phone number must be exactly 11 characters. Any failure
        // shows a toast and sends nothing.
        binding.tvGetVerificationCode.setOnClickListener {
            if (!isCN()){
                if (binding.etPhone.text.toString().isEmpty()){
                    toastStr(this,getString(R.string.qsryxh))
                    return@setOnClickListener
                }
                if (!binding.etPhone.text.toString().contains("@")){
                    toastStr(this,getString(R.string.qsrzqyxh))
                    return@setOnClickListener
                }
                viewModel.getEmailVerificationCode(binding.etPhone.text.toString())

            }else{
                if (binding.etPhone.text.toString().isEmpty()){
                    toastStr(this,getString(R.string.qsrsjh))
                    return@setOnClickListener
                }
                // Only the length is checked, so any 11 characters pass.
                if (binding.etPhone.text.toString().length!=11){
                    toastStr(this,getString(R.string.qsrzqsjh))
                    return@setOnClickListener
                }
                viewModel.getSms(binding.etPhone.text.toString())
            }
        }
        // The checks run in this order and the first failure returns, so only one toast appears:
        // identity field, agreement checkbox, code, empty password, then password pattern.
        binding.btnRegister.setOnClickListener {
            if (!isCN()){
                if (binding.etPhone.text.toString().isEmpty()){
                    toastStr(this,getString(R.string.qsryxh))
                    return@setOnClickListener
                }
                if (!binding.etPhone.text.toString().contains("@")){
                    toastStr(this,getString(R.string.qsrzqyxh))
                    return@setOnClickListener
                }
            }else{
                if (binding.etPhone.text.toString().isEmpty()){
                    toastStr(this,getString(R.string.qsrsjh))
                    return@setOnClickListener
                }
                if (binding.etPhone.text.toString().length!=11){
                    toastStr(this,getString(R.string.qsrzqsjh))
                    return@setOnClickListener
                }
            }

            // Registration is refused until the agreement checkbox is ticked, even when every
            // field is valid.
            if (!binding.cb.isChecked){
                toastStr(this,getString(R.string.plz_check_privacy))
                return@setOnClickListener
            }
            if (binding.etVerificationCode.text.toString().isEmpty()){
                toastStr(this,getString(R.string.input_verification_code))
                return@setOnClickListener
            }
            if (binding.etPwd.text.toString().isEmpty()){
                toastStr(this,getString(R.string.pwd_tip))
                return@setOnClickListener
            }
            if (!validatePassword(binding.etPwd.text.toString())){
                toastStr(this,getString(R.string.pwd_tip_x))
                return@setOnClickListener
            }

            // The password is md5-hashed before it leaves the screen; the country and locale codes
            // are added alongside the code the user typed.
            viewModel.register(
                RegisterInfo(
                    binding.etPhone.text.toString(),
                    binding.etPwd.text.toString().md5(),
                    binding.etVerificationCode.text.toString(),
                    getCountryCode(),getLocaleCode()

                )
            )

        }
        binding.ivEye.setOnClickListener {
            // Only 129 is compared, so any other input type counts as visible and switches to 129
            // with the closed-eye icon.
            if (binding.etPwd.inputType==129){
                binding.etPwd.inputType=131073
                binding.ivEye.setImageResource(R.mipmap.eye_open)
            }else{
                binding.etPwd.inputType=129
                binding.ivEye.setImageResource(R.mipmap.eye_close)

            }
        }

    }

    /**
     * 设置颜色和点击
     */
    fun setColorAndClick(){
        // The spans use fixed character offsets into protocol_tip: [5,11) opens the agreement and
        // [12,18) the privacy policy. Every translation must put its link words at those positions
        // and be at least 18 characters long, or setSpan throws.
        val spannableString = SpannableString(resources.getString(R.string.protocol_tip))
        val agreementSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {

                startActivity(Intent(this@RegisterActivity, UserAgreementActivity::class.java))

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE // 设置链接颜色为蓝色

                ds.isUnderlineText = false //不显示下划线
            }
        }


        val privacySpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                startActivity(Intent(this@RegisterActivity, PrivacyPolicyActivity::class.java))

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //设置点击字体颜色
                ds.color = Color.BLUE // 设置链接颜色为蓝色
                //设置被点击字体是否有下划线
                ds.isUnderlineText = false //不显示下划线
            }
        }


        spannableString.setSpan(agreementSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacySpan, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        with(binding.cb){
            text=spannableString

            // Without LinkMovementMethod the ClickableSpans would draw but never receive clicks.
            movementMethod = LinkMovementMethod.getInstance()  // 启用 TextView 的链接功能

            highlightColor=Color.BLUE  //点击后的颜色
        }

        // Stops a tap on a link from also toggling the checkbox: on ACTION_UP, if the movement
        // method handles the touch on a span, the event is rewritten to ACTION_CANCEL before the
        // checkbox processes it.
        binding.cb.setOnTouchListener(View.OnTouchListener { widget, event ->
            if (widget is TextView) {
                val text = widget.text
                if (widget.movementMethod != null) {
                    if (text is Spannable) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            if (widget.movementMethod.onTouchEvent(widget, text, event)) {
                                event.action = MotionEvent.ACTION_CANCEL
                            }
                        }
                    }
                }
            }
            // Returning false lets the checkbox handle the event itself, now cancelled whenever a
            // link consumed it.
            false
        })


    }

    /**
     * Accepts 8 to 16 ASCII letters and digits with at least one of each: abc12345 passes,
     * abcdefgh fails for lack of a digit, and abc_1234 fails on the underscore.
     */
    fun validatePassword(password: String): Boolean {
        val passwordPattern = "^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,16}$"
        return password.matches(Regex(passwordPattern))
    }


}
