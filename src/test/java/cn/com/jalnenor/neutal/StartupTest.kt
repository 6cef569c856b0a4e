/*
 * Checks how the app starts before any sign-in: the Application setup, the chain of crash
 * handlers, and the splash screen's consent flow with its two document links. It runs on the plain
 * Robolectric runner instead of AppTest and creates its own Phone for each launch. Values stored
 * in SpUtil carry over between Phones within one test, which the second launch in the consent test
 * relies on.
 */
package cn.com.jalnenor.neutal

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import cn.com.jalnenor.module_login.activity.LoginActivity
import cn.com.jalnenor.module_login.activity.PrivacyPolicyActivity
import cn.com.jalnenor.module_login.activity.UserAgreementActivity
import cn.com.jalnenor.testing.Phone
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.BaseApplication
import com.jalnenor.util.SpUtil
import com.jalnenor.widget.R as WidgetR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The title that the consent dialog must show on a first start; it is matched against all texts on
 * screen.
 */
private const val CONSENT_TITLE = "个人隐私保护指引"

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /** J1: the manifest's Application runs its whole start: store, routes. */
    @Test
    fun applicationStartsWhole() {
        val app = RuntimeEnvironment.getApplication()
        // Both references must be the running instance, which shows the Application's start has
        // set them.
        assertSame(app, App.app)
        assertSame(app, BaseApplication.instance)
        SpUtil.encode("f_acc", "13800000000")
        assertEquals("13800000000", SpUtil.decodeString("f_acc"))
        // ARouter must already be set up: navigating to /app/privacy must start
        // PrivacyPolicyActivity, seen as the next started activity on the shadow application.
        ARouter.getInstance().build("/app/privacy").navigation()
        assertEquals(PrivacyPolicyActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** J1: an uncaught exception goes on from the app's handler to the crash handler it replaced. */
    @Test
    fun uncaughtExceptionReachesCrashHandler() {
        // Calls the installed default handler directly; a LogHelper log entry with this prefix
        // shows the exception was passed on.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        assertTrue(ShadowLog.getLogsForTag("LogHelper").any { it.msg.startsWith("Exceptionhandlerthread:") })
    }

    /** J2: closing the splash within its first second ends the start there: no next screen opens. */
    @Test
    fun closingSplashEarlyOpensNothing() {
        // With consent stored and no earlier login, the splash would go on without a dialog;
        // closing it at 300 ms and then waiting 1500 ms must leave no activity at all.
        SpUtil.encode("is_agreed", true)
        SpUtil.encode("logined_one_time", false)
        val phone = Phone()
        phone.launch()
        phone.run(300)
        phone.front().finish()
        phone.run(1500)
        assertNull(phone.front())
    }

    /** J2: the first start asks for consent; agreeing stores it and opens Login; the next start skips it. */
    @Test
    fun firstStartAsksConsentOnceThenOpensLogin() {
        val phone = Phone()
        phone.launch()
        phone.run(1500)
        assertTrue(phone.front() is SplashActivity)
        // On a first launch with an empty store, the splash must still be in front after 1500 ms,
        // showing the consent title.
        assertTrue(phone.texts().contains(CONSENT_TITLE))

        phone.front().findViewById<TextView>(WidgetR.id.tv_confirm).performClick()
        phone.run(500)
        assertTrue(phone.front() is LoginActivity)
        assertEquals(true, SpUtil.decodeBoolean("is_agreed"))

        // A new Phone launched in the same test sees the stored consent and reaches login without
        // the dialog.
        val again = Phone()
        again.launch()
        again.run(1500)
        assertTrue(again.front() is LoginActivity)
    }

    /** J2: declining the consent closes the app without going on. */
    @Test
    fun decliningConsentLeavesTheApp() {
        val phone = Phone()
        phone.launch()
        phone.run(1500)
        // Declining must close every screen and leave is_agreed reading false.
        phone.front().findViewById<TextView>(WidgetR.id.tv_cancel).performClick()
        phone.run(500)
        assertNull(phone.front())
        assertEquals(false, SpUtil.decodeBoolean("is_agreed"))
    }

    /** J3: the two links in the consent text open the user agreement and the privacy policy pages. */
    @Test
    fun consentLinksOpenAgreementAndPrivacyPages() {
        val phone = Phone()
        phone.launch()
        phone.run(1500)
        val tip = phone.front().findViewById<TextView>(WidgetR.id.tv_tip)
        val text = tip.text as Spanned
        // The spans are sorted by start, so links[0] is the earlier link in the tip and links[1]
        // the later one.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals("《用户协议》", text.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).trim())

        links[0].onClick(tip)
        // phone.run returns the activity then in front, which is checked as the page the link
        // opened.
        val agreement = phone.run(300)
        assertTrue(agreement is UserAgreementActivity)
        assertEquals("file:///android_asset/sample.html",
            shadowOf(agreement.findViewById<WebView>(cn.com.jalnenor.module_login.R.id.webview)).lastLoadedUrl)
        assertTrue(phone.texts().contains(agreement.getString(cn.com.jalnenor.common_res.R.string.user_agreement)))
        // Opening the asset throws if sample.html is not packaged, so this confirms a file exists
        // behind the loaded URL.
        agreement.assets.open("sample.html").close()

        // The agreement is closed and given time to go, so the splash and its tip are in front
        // again before the second link is clicked.
        agreement.finish()
        phone.run(300)
        links[1].onClick(tip)
        val privacy = phone.run(300)
        assertTrue(privacy is PrivacyPolicyActivity)
        assertEquals("file:///android_asset/privacy_policy.html",
            shadowOf(privacy.findViewById<WebView>(cn.com.jalnenor.module_login.R.id.webview)).lastLoadedUrl)
    }
}
