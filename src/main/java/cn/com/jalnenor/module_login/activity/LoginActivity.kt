/*
 * Drives the sign-in screen. initView pre-fills the account, picks phone or email input from
 * isCN(), sets up the agreement links, and keeps the login button enabled only while both fields
 * hold non-blank text. The button's click handler validates the input and passes the account and
 * md5() of the password to viewModel.login. The loginInfo observer then saves the session to
 * SpUtil, including the "f_acc" account that pre-fills the next visit, and moves to the main
 * route.
 */
package cn.com.jalnenor.module_login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.APP_LOGIN
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_login.databinding.ActivityLoginBinding
import cn.com.jalnenor.module_login.model.LoginModel

import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.jalnenor.util.limitWhiteSpace
import com.jalnenor.util.md5
import com.jalnenor.util.toastStr
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.selrivia.widget.NoNetPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = APP_LOGIN)
class LoginActivity : BaseMVActivity<ActivityLoginBinding, LoginModel>() {
    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        // Reads the account that the success observer below saved under "f_acc"; a null result
        // leaves the field empty. This runs before the watchers are attached, and the button is
        // disabled afterwards, so a pre-filled account still needs an edit before login is
        // enabled.
        SpUtil.decodeString("f_acc").let {
            it?.run { binding.etPhone.setText(it) }
        }
        pageHead.hideIvBack(true)
        setColorAndClick()
        binding.cb.highlightColor = Color.TRANSPARENT
        binding.etPwd.limitWhiteSpace()

        // Any result other than false keeps phone mode with digits-only input. False switches the
        // icon and hint to email, and the click handler applies the matching checks.
        isCN().let{
            if(it == false){
                binding.ivPhoneOrEmail.setImageResource(R.mipmap.email)
                binding.etPhone.setHint(R.string.email_tip)
            }else{
                setEditTextOnlyNumeric(binding.etPhone)
            }
        }

        // Each result is stored as Gson JSON along with its token, and the typed account is saved
        // for the next pre-fill. The activity then opens "/main/activity" and finishes.
        viewModel.loginInfo.observe(this) {
            System.out.println(" goood login_data")
            toastStr(getString(R.string.login_successfully))
            SpUtil.encode("logined_one_time", true)
            SpUtil.encode("user", Gson().toJson(it))
            SpUtil.encode("token", it.token)
            SpUtil.encode("f_acc", binding.etPhone.text.toString())

            ARouter.getInstance().build("/main/activity").navigation()
            finish()
        }

        binding.btnLogin.setEnabled(false)

        // Both watchers test both fields, so the button state is right whichever field changes
        // last. For example, phone "1" with an empty password stays gray, and typing one password
        // character turns it red and enabled. Text made only of whitespace counts as blank.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (binding.etPhone.text.toString().isBlank() || binding.etPwd.text.toString().isBlank()) {
                    binding.btnLogin.setBgColor(getColor(R.color.main_gray))
                    binding.btnLogin.setEnabled(false)

                } else {
                    binding.btnLogin.setBgColor(getColor(R.color.main_red))
                    binding.btnLogin.setEnabled(true)
                }
            }

        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (binding.etPhone.text.toString().isBlank() || binding.etPwd.text.toString().isBlank()) {
                    binding.btnLogin.setBgColor(getColor(R.color.main_gray))
                    binding.btnLogin.setEnabled(false)

                }else {
                    binding.btnLogin.setBgColor(getColor(R.color.main_red))
                    binding.btnLogin.setEnabled(true)
                }
            }

        })


    }


    /**
     * protocol_tip must be at least 18 characters long in every locale, or setSpan throws. Both
     * spans are drawn blue without underline.
     */
    fun setColorAndClick() {
        val colorStr = resources.getString(R.string.protocol_tip)
        val spannableString = SpannableString(colorStr)
        var agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@LoginActivity.startActivity(
                    Intent(
                        this@LoginActivity,
                        UserAgreementActivity::class.java
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@LoginActivity.startActivity(
                    Intent(
                        this@LoginActivity,
                        PrivacyPolicyActivity::class.java
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        // End offsets are exclusive, so each link covers six characters, with index 11 left plain
        // between them.
        spannableString.setSpan(agreementSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacySpan, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cb.text = spannableString
        binding.cb.movementMethod = LinkMovementMethod.getInstance()
        binding.cb.highlightColor = Color.BLUE
        // On ACTION_UP the touch is first offered to the link handler. If a span takes it, the
        // event becomes ACTION_CANCEL, so the checkbox's own handling does not toggle the box;
        // that handling still runs because the listener returns false. Taps outside the links
        // toggle it normally.
        binding.cb.setOnTouchListener { widget, event ->
            if (widget is TextView) {
                val method = widget.movementMethod
                if (method != null && widget.text is Spannable) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val isHandlingTouch = method.onTouchEvent(
                            widget,
                            widget.text as Spannable,
                            event
                        )
                        if (isHandlingTouch) {
                            event.action = MotionEvent.ACTION_CANCEL
                        }
                    }
                }
            }
            false
        }
    }

    override fun setListener() {
        super.setListener()

        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, ForgetPwdActivity::class.java))
        }

        // The network check runs on a background dispatcher, then the view checks and the login
        // call switch to the main thread. Checks stop at the first failure. In phone mode: an
        // empty field, then any length other than 11, so 10 digits fails. In email mode: an empty
        // field, then text without "@". In both modes an unchecked agreement box stops the login.
        binding.btnLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            MainScope().launch(Dispatchers.Default) {

                if (!NetworkUtils.isAvailable()) {
                    toastStr(getString(R.string.network_unavailable))
                    return@launch
                }


                withContext(Dispatchers.Main) {
                    isCN().let{

                        if(it == false){
                            if (binding.etPhone.text.toString().isEmpty()) {
                                toastStr(getString(R.string.qsryxh))
                                return@withContext
                            }
                            if (!binding.etPhone.text.toString().contains("@")) {
                                toastStr(getString(R.string.qsrzqyxh))
                                return@withContext
                            }

                        }else{
                            if (binding.etPhone.text.toString().isEmpty()) {
                                toastStr(getString(R.string.qsrsjh))
                                return@withContext
                            }

                            if (binding.etPhone.text.toString().length != 11) {
                                toastStr(getString(R.string.qsrzqsjh))
                                return@withContext
                            }

                        }
                    }

                    if (!binding.cb.isChecked) {
                        toastStr(getString(R.string.plz_check_privacy))
                        return@withContext
                    }

                    // The result arrives through the loginInfo observer set up in initView.
                    viewModel.login(
                        binding.etPhone.text.toString(),
                        binding.etPwd.text.toString().md5()
                    )

                }
            }

        }

        // An input type of 129 becomes 131073 with the open eye; any other value becomes 129 with
        // the closed eye.
        binding.ivEye.setOnClickListener {
            if(binding.etPwd.getInputType() == 129){
                binding.etPwd.inputType = 131073
                binding.ivEye.setImageResource(R.mipmap.eye_open)
            }else{
                binding.etPwd.inputType = 129
                binding.ivEye.setImageResource(R.mipmap.eye_close)
            }

        }
    }


    /**
     * After the default handling finishes the activity, System.exit(0) ends the whole process.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LogHelper.e("onBackPressed")
        System.exit(0)
    }


    /**
     * This replaces every filter already on the field, such as a length limit. An inserted chunk
     * containing any non-digit is dropped whole: pasting "12a" inserts nothing, while "123" is
     * kept.
     */
    fun setEditTextOnlyNumeric(editText: EditText) {

        // 设置输入类型为纯数字
        editText.inputType = InputType.TYPE_CLASS_NUMBER


        // 设置输入过滤器，禁止输入非数字字符
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source != null && !source.toString().matches("[0-9]*".toRegex())) {
                // 如果输入的不是数字，则返回空字符串，禁止输入
                ""
            } else null
            // 正常输入
        }

        // 将输入过滤器应用到EditText上
        editText.filters = arrayOf(inputFilter)
    }



    /**
     * The popup can't be closed by tapping outside or by dragging, and its callback does nothing.
     */
    fun showNoNetworkTip() {
        val dialog = NoNetPopup(this){  }
        XPopup.Builder(this).dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(dialog)
            .show()
    }



}
