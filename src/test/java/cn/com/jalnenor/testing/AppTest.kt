package cn.com.jalnenor.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.activity.DevHomePageActivity
import com.jalnenor.repository.entity.LoginRequestEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.SpUtil
import com.jalnenor.util.md5
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.ApiServer

/** Base of the tests that talk to the stand-in server: it runs for each test from the seed file. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh back stack.
     */
    val phone = Phone()
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        // The seed is read again for each test, so data written by one test does not reach the
        // next.
        server = ApiServer.start("stubs/standin/seed.json")
        // Stores consent as already given, so a launch goes past the splash's dialog.
        SpUtil.encode("is_agreed", true)
        // The same registration value is sent by signIn.
        SpUtil.encode("onRegister", "test-registration")
        // A new app process: the debounce clock shared by all clicks starts afresh.
        cn.com.jalnenor.module_index.previousTime = 0L
    }

    @After
    fun stopServer() = server.stop()

    /** Signs the seed account in over the app's own API and stores the session as LoginActivity does. */
    fun signIn(account: String = SEED_ACCOUNT, password: String = SEED_PASSWORD) {
        // login is a suspend call. This blocks the test thread until the server answers, and !!
        // fails at once if data is null.
        val login = runBlocking {
            getApiService().login(LoginRequestEntity(account, password.md5(), "test-registration")).data!!
        }
        SpUtil.encode("logined_one_time", true)
        SpUtil.encode("user", Gson().toJson(login))
        SpUtil.encode("token", login.token)
    }

    /** The text of the latest toast, whatever view the toast uses. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        // A plain toast gives its text directly. A toast with a custom view has none, so the
        // TextViews inside it are joined with spaces.
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val texts = ArrayList<String>()
        fun collect(v: View?) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(toast.view)
        return texts.joinToString(" ")
    }

    private val crashes = ArrayList<Throwable>()

    /** Puts a recorder in place of the crash handler, for [assertNoCrash]. */
    fun recordCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }

    /** Waits up to 3 s for a crash and fails on any that the recorder caught. */
    fun assertNoCrash() {
        // The result is ignored on purpose: timing out with no crash is the passing case, so a
        // pass always takes the full 3 s.
        phone.await({ crashes.isNotEmpty() }, 3000)
        assertEquals(listOf<Throwable>(), crashes)
    }

    /**
     * Throws a NullPointerException when no screen is in front.
     */
    fun <T : View> view(id: Int): T = phone.front()!!.findViewById(id)

    /** Starts the app (signed in), taps the device list's row [row] and waits for the device home page to hold its device. */
    fun openDeviceHome(row: Int = 0): DevHomePageActivity {
        phone.launch()
        val list = { phone.front()?.findViewById<RecyclerView>(cn.com.jalnenor.module_index.R.id.recyclerView) }
        // row counts from 0, so the list needs more than row children. Only rows that are laid out
        // count.
        assertTrue(phone.await({ (list()?.childCount ?: 0) > row }, 10000))
        list()!!.getChildAt(row).performClick()
        // The page opening is not enough; its device must also be set before the test goes on.
        assertTrue(phone.await({ (phone.front() as? DevHomePageActivity)?.device != null }, 10000))
        return phone.front() as DevHomePageActivity
    }

    fun click(id: Int) {
        view<View>(id).performClick()
    }

    fun type(id: Int, text: String) {
        // Sets the text directly, with no key events; text watchers still fire.
        view<TextView>(id).text = text
    }

    companion object {
        const val SEED_ACCOUNT = "13800000000"
        const val SEED_PASSWORD = "abc12345"
    }
}
