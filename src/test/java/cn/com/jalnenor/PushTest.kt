package cn.com.jalnenor

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.com.jalnenor.module_index.activity.AlarmDetailActivity
import cn.com.jalnenor.module_index.activity.CaptureDetailActivity
import cn.com.jalnenor.module_index.activity.FlowActivity
import cn.com.jalnenor.neutal.MainActivity
import cn.com.jalnenor.testing.AppTest
import cn.com.lulushun.drivecam.R
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.jalnenor.repository.entity.UnbindDevEntity
import com.jalnenor.repository.getApiService
import com.jalnenor.util.SpUtil
import com.jalnenor.widget.R as WidgetR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.ApiServer

class PushTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Hands a custom message with the given extra JSON to the app, as the push service would
     * deliver it.
     */
    private fun message(extra: String) =
        JPushInterface.deliverMessage(app, CustomMessage().apply { this.extra = extra })

    /**
     * Delivers a tap on a notification that carries the given extras JSON.
     */
    private fun opened(extras: String) =
        JPushInterface.deliverNotificationOpened(app, NotificationMessage().apply { notificationExtras = extras })

    private fun openMain(): Activity {
        signIn()
        return phone.start(Intent(app, MainActivity::class.java))
    }

    /** J8: the start registers with the push service; the id is stored and sent every 3 s until the server accepts it, then no more. */
    @Test
    fun registrationIdIsUploadedUntilAccepted() {
        signIn()
        ApiServer.setRegistrationIdRefused(true)
        phone.launch()
        val id = JPushInterface.getRegistrationID(app)
        // Counts only the uploads of this device's registration id.
        fun uploads() = ApiServer.registrationIds().count { it == id }
        // The first upload is refused, yet the id must already be stored under "onRegister".
        assertTrue(phone.await({ uploads() == 1 }, 8000))
        assertEquals(id, SpUtil.decodeString("onRegister"))
        ApiServer.setRegistrationIdRefused(false)
        // Once the server accepts, the next 3 s retry makes the second upload.
        assertTrue(phone.await({ uploads() == 2 }, 8000))
        assertEquals(id, runBlocking { getApiService().getUserInfo().data!!.registrationId })
        // Waits 4 s, more than one retry interval, so that any extra upload after acceptance would
        // be seen.
        phone.await({ uploads() > 2 }, 4000)
        assertEquals(2, uploads())
    }

    /** J8: an upload that fails on the network is retried like a refused one, so the id gets there once the server is back. */
    @Test
    fun registrationIdUploadOutlastsNetworkError() {
        signIn()
        // With the server down, the upload fails on the network rather than being refused.
        server.stop()
        MyJPushMessageService().onRegister(app, "reg-offline")
        // Long enough for at least one 3 s retry to fail.
        Thread.sleep(4000)
        server = ApiServer.start("stubs/standin/seed.json")
        // The restarted server starts again from the seed file, so the sign-in is repeated.
        signIn()
        assertTrue(phone.await({ "reg-offline" in ApiServer.registrationIds() }, 8000))
    }

    /** J9: a vibration alarm while the app is open asks first; OK reads the event and opens its alarm detail. */
    @Test
    fun vibrationAlarmPopupOpensAlarmDetail() {
        openMain()
        message("""{"contentType":0,"deviceSn":"SN0001","eventId":1}""")
        // Gives the popup time to appear.
        phone.run(300)
        assertTrue(phone.texts().contains(app.getString(R.string.shake_tip)))
        click(WidgetR.id.tv_confirm)
        assertTrue(phone.await({ phone.front() is AlarmDetailActivity }, 10000))
        val event = (phone.front() as AlarmDetailActivity).eventEntity
        assertEquals(1, event.id)
        // Opening the detail has marked the event as read.
        assertEquals(1, event.readState)
    }

    /** J9: "device unbound" while the app is open has only OK, which opens a fresh main screen and closes the others. */
    @Test
    fun unbindMessageReturnsToFreshMain() {
        val main = openMain()
        message("""{"contentType":4,"deviceSn":"SN0001"}""")
        phone.run(300)
        assertTrue(phone.texts().contains(app.getString(R.string.unbind_tip)))
        assertEquals(View.GONE, view<View>(WidgetR.id.tv_cancel).visibility)
        click(WidgetR.id.tv_confirm)
        phone.run(500)
        assertTrue(main.isFinishing)
        assertTrue(phone.front() is MainActivity)
        assertNotSame(main, phone.front())
    }

    /** An alarm for a device that is no longer bound: the server refuses the read and no screen opens. */
    @Test
    fun alarmForUnboundDeviceOpensNothing() {
        openMain()
        // Unbinds the device first, so the following alarm points at a device that is no longer
        // bound.
        assertEquals(200, runBlocking { getApiService().unbindDevice(UnbindDevEntity("SN0001")).code })
        message("""{"contentType":0,"deviceSn":"SN0001","eventId":1}""")
        phone.run(300)
        click(WidgetR.id.tv_confirm)
        // The wait is expected to time out: nothing but MainActivity comes to the front within 3
        // s.
        assertFalse(phone.await({ phone.front() !is MainActivity }, 3000))
    }

    /** A push the app can't act on is dropped, not a crash: a message before any login, an opened alarm with no event data or while offline. */
    @Test
    fun unservablePushesCrashNothing() {
        recordCrashes()
        // Delivered before signIn, while no user is logged in.
        message("""{"contentType":0,"deviceSn":"SN0001","eventId":1}""")
        signIn()
        // The server returns no event for id 99.
        opened("""{"contentType":0,"deviceSn":"SN0001","eventId":99}""")
        assertNoCrash()
        // With the server stopped, the event read fails on the network.
        server.stop()
        opened("""{"contentType":0,"deviceSn":"SN0001","eventId":1}""")
        assertNoCrash()
    }

    /** J10: an opened notification goes by its type: 3 main, 0/1 the event's detail, 5 the SIM data screen. */
    @Test
    fun openedNotificationsRouteByType() {
        signIn()
        // Type 3 carries no device or event, only the route to main.
        opened("""{"contentType":3}""")
        assertTrue(phone.await({ phone.front() is MainActivity }, 3000))
        opened("""{"contentType":0,"deviceSn":"SN0001","eventId":1}""")
        assertTrue(phone.await({ phone.front() is AlarmDetailActivity }, 10000))
        opened("""{"contentType":1,"deviceSn":"SN0001","eventId":2}""")
        assertTrue(phone.await({ phone.front() is CaptureDetailActivity }, 10000))
        assertEquals(2, (phone.front() as CaptureDetailActivity).eventEntity.id)
        // Type 5 carries an iccid instead of an eventId.
        opened("""{"contentType":5,"deviceSn":"SN0001","iccid":"89860000000000000001"}""")
        assertTrue(phone.await({ phone.front() is FlowActivity }, 10000))
        // The plan text arrives after the screen opens, hence a second wait.
        assertTrue(phone.await({ phone.texts().contains("10 GB / year") }, 10000))
    }
}
