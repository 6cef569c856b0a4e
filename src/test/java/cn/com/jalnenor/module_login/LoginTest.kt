package cn.com.jalnenor.module_login

import android.content.Intent
import android.widget.TextView
import cn.com.jalnenor.module_login.R.id
import cn.com.jalnenor.module_login.activity.ForgetPwdActivity
import cn.com.jalnenor.module_login.activity.LoginActivity
import cn.com.jalnenor.module_login.activity.NoSmsActivity
import cn.com.jalnenor.module_login.activity.RegisterActivity
import cn.com.jalnenor.neutal.MainActivity
import cn.com.jalnenor.testing.AppTest
import com.jalnenor.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.ApiServer
import cn.com.jalnenor.common_res.R as ResR

class LoginTest : AppTest() {

    private fun openLogin() {
        phone.launch()
        // The launch screens pass within 1.5 s; login must be in front by then.
        phone.run(1500)
        assertTrue(phone.front() is LoginActivity)
    }

    private fun logIn(account: String, password: String) {
        type(id.et_phone, account)
        type(id.et_pwd, password)
        // Ticked on every attempt, so only the account and password decide the outcome.
        view<android.widget.CheckBox>(id.cb).isChecked = true
        click(id.btn_login)
    }

    /** J4: a right password stores the session and opens the main screen. */
    @Test
    fun logInOpensMainAndStoresSession() {
        openLogin()
        logIn(SEED_ACCOUNT, SEED_PASSWORD)
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
        assertFalse(SpUtil.decodeString("token").isNullOrEmpty())
        // Marks that a login took place; expiredTokenReturnsToLogin sets it by hand to skip login
        // on launch.
        assertEquals(true, SpUtil.decodeBoolean("logined_one_time"))
        assertEquals(SEED_ACCOUNT, SpUtil.decodeString("f_acc"))
        assertTrue(SpUtil.decodeString("user")!!.contains(SEED_ACCOUNT))
        val token = SpUtil.decodeString("token")!!
        // No log line may contain the token.
        assertFalse(ShadowLog.getLogs().any { it.msg.contains(token) })
    }

    /** J4: a wrong password shows the server's message and stays; a short number never reaches the server. */
    @Test
    fun wrongPasswordAndBadNumberAreRefused() {
        openLogin()
        logIn(SEED_ACCOUNT, "wrong999")
        // Any non-empty message counts, as the text comes from the server.
        assertTrue(phone.await({ lastToast()?.isNotEmpty() == true }, 10000))
        assertTrue(phone.front() is LoginActivity)
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())

        // Seven digits: refused with the enter-phone-number tip.
        logIn("1380000", SEED_PASSWORD)
        assertTrue(phone.await({ lastToast() == phone.front()!!.getString(ResR.string.qsrzqsjh) }, 5000))
    }

    /** J4: with a field empty the login button stays disabled, so nothing is sent. */
    @Test
    fun emptyFieldKeepsLoginDisabled() {
        openLogin()
        type(id.et_phone, SEED_ACCOUNT)
        assertFalse(view<TextView>(id.btn_login).isEnabled)
        type(id.et_pwd, SEED_PASSWORD)
        // The button is enabled only while both fields are non-empty; clearing either disables it
        // again.
        assertTrue(view<TextView>(id.btn_login).isEnabled)
        type(id.et_pwd, "")
        assertFalse(view<TextView>(id.btn_login).isEnabled)
    }

    private fun register(account: String, code: String?) {
        type(id.et_phone, account)
        click(id.tv_get_verification_code)
        // The server keeps the last code it sent to each number; lastCode is null until one is
        // sent.
        assertTrue(phone.await({ ApiServer.lastCode(account) != null }, 10000))
        // A null code means using the one the server sent.
        type(id.et_verification_code, code ?: ApiServer.lastCode(account))
        type(id.et_pwd, "newpass123")
        view<android.widget.CheckBox>(id.cb).isChecked = true
        click(id.btn_register)
    }

    /** J5: get a code, register with it, and be logged in on the main screen. */
    @Test
    fun registerWithCodeLogsIn() {
        openLogin()
        click(id.tv_register)
        phone.run(300)
        assertTrue(phone.front() is RegisterActivity)
        register("13900000001", null)
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
        assertFalse(SpUtil.decodeString("token").isNullOrEmpty())
    }

    /** J5: a wrong code is refused by the server; a letters-only password gets the rule's text; no session is stored. */
    @Test
    fun registerWithWrongCodeIsRefused() {
        // Opened straight from an intent; the way from login is covered by registerWithCodeLogsIn.
        phone.start(Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java))
        register("13900000002", "000000")
        assertTrue(phone.await({ lastToast()?.isNotEmpty() == true }, 10000))
        phone.run(500)
        assertTrue(phone.front() is RegisterActivity)
        assertTrue(SpUtil.decodeString("token").isNullOrEmpty())

        // Same screen, other fields still filled; the rule text is checked word for word.
        type(id.et_pwd, "lettersonly")
        click(id.btn_register)
        assertEquals("The password needs 8 to 16 characters with both letters and digits.", lastToast())
    }

    /** J6: reset the password with a code, then log in with the new one. */
    @Test
    fun resetPasswordThenLogInWithIt() {
        openLogin()
        click(id.tv_forget_pwd)
        phone.run(300)
        assertTrue(phone.front() is ForgetPwdActivity)
        type(id.et_phone, SEED_ACCOUNT)
        click(id.tv_get_verification_code)
        assertTrue(phone.await({ ApiServer.lastCode(SEED_ACCOUNT) != null }, 10000))
        type(id.et_verification_code, ApiServer.lastCode(SEED_ACCOUNT))
        type(id.et_pwd, "changed123")
        click(id.btn_submit)
        // A reset goes back to login rather than signing in.
        assertTrue(phone.await({ phone.front() is LoginActivity }, 10000))
        logIn(SEED_ACCOUNT, "changed123")
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
    }

    /** J7: the no-code help opens from the register screen and shows its reason. */
    @Test
    fun noSmsHelpShows() {
        phone.start(Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java))
        click(id.tv_no_code)
        phone.run(300)
        assertTrue(phone.front() is NoSmsActivity)
        // ifEmpty turns an empty reason into null, so assertNotNull fails on it.
        assertNotNull(view<TextView>(id.tv_no_sms_reason).text.toString().ifEmpty { null })
    }

    /** A stale token: the main screen's first call gets the expiry code, the tip shows, and OK goes to login. */
    @Test
    fun expiredTokenReturnsToLogin() {
        // Marks an earlier login, so launch goes straight to the main screen, whose first call
        // meets the stale token.
        SpUtil.encode("logined_one_time", true)
        SpUtil.encode("token", "stale-token")
        phone.launch()
        val expired = RuntimeEnvironment.getApplication().getString(ResR.string.dialog_token_expired)
        assertTrue(phone.await({ phone.texts().contains(expired) }, 10000))
        click(com.jalnenor.widget.R.id.tv_confirm)
        assertTrue(phone.await({ phone.front() is LoginActivity }, 5000))
    }
}
