/*
 * Checks the main screen reached after sign-in: its two tab fragments, how the tabs swap content,
 * icons and colours, how the notification channels depend on permission, and the phone report sent
 * to the server on each start. openMain signs in, launches and waits for MainActivity, and
 * assertTab checks every visual part of one tab state at once.
 */
package cn.com.jalnenor.neutal

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import cn.com.jalnenor.module_index.fragment.DeviceFragment
import cn.com.jalnenor.module_user.frgment.MineFragment
import cn.com.jalnenor.testing.AppTest
import cn.com.lulushun.drivecam.R
import com.google.gson.JsonParser
import com.jalnenor.widget.R as WidgetR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer

class MainTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched from the application on each use; Robolectric's shadow of this service lets the
     * tests switch notifications off and list the channels.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    private fun openMain(): MainActivity {
        signIn()
        phone.launch()
        assertTrue(phone.await({ phone.front() is MainActivity }, 5000))
        return phone.front() as MainActivity
    }

    private fun assertTab(device: Boolean) {
        val main = phone.front()!!
        // With device true, the device panel shows, its label uses black_333 and its icon is the
        // checked one, while the Me panel is gone and its label uses black_999; false swaps all of
        // these.
        assertEquals(if (device) View.VISIBLE else View.GONE, view<View>(R.id.ll_device).visibility)
        assertEquals(if (device) View.GONE else View.VISIBLE, view<View>(R.id.ll_mine).visibility)
        assertEquals(main.getColor(if (device) R.color.black_333 else R.color.black_999), view<TextView>(R.id.tv_device).currentTextColor)
        assertEquals(main.getColor(if (device) R.color.black_999 else R.color.black_333), view<TextView>(R.id.tv_mine).currentTextColor)
        // createdFromResId gives the mipmap resource that the ImageView's drawable was loaded
        // from.
        assertEquals(if (device) R.mipmap.checked_main_dev_icon else R.mipmap.unchecked_main_dev_icon,
            shadowOf(view<android.widget.ImageView>(R.id.iv_device).drawable).createdFromResId)
    }

    /** J11: both fragments are in place, the tabs switch content, icons and colours; with notifications on the channels exist. */
    @Test
    fun tabsSwitchAndChannelsExist() {
        val main = openMain()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.device_fragment) is DeviceFragment)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.ming_fragment) is MineFragment)
        // Channel ids are compared as sorted strings; for ids 1 to 7 the string order matches the
        // numeric order, so the list must be exactly 1 through 7.
        assertEquals((1..7).map { "$it" }, notifications.notificationChannels.map { it.id }.sorted())
        assertTab(device = true)
        // Both the text and the icon of each tab are clicked, since either one must switch it.
        click(R.id.tv_mine)
        assertTab(device = false)
        click(R.id.iv_device)
        assertTab(device = true)
        click(R.id.iv_mine)
        assertTab(device = false)
    }

    /** J11: with notifications off the tip asks for the permission; once granted, the channels are made. */
    @Test
    fun notificationsOffAskForPermissionThenMakeChannels() {
        // Notifications are switched off before launch, so the main screen shows its tip and
        // creates no channel yet.
        shadowOf(notifications).setNotificationsEnabled(false)
        val main = openMain()
        assertTrue(phone.texts().contains(main.getString(R.string.notice_tip)))
        assertTrue(notifications.notificationChannels.isEmpty())

        click(WidgetR.id.tv_confirm)
        phone.run(300)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric records the permission request but sends no answer, so the permission is
        // granted and the result is passed to the activity by hand.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        phone.run(300)
        assertEquals(7, notifications.notificationChannels.size)
    }

    /** J12: each start of the main screen reports the phone and app to the server. */
    @Test
    fun mainStartUploadsTelemetry() {
        openMain()
        assertTrue(phone.await({ ApiServer.trackingInfos().isNotEmpty() }, 10000))
        // Only the first report is parsed; each field must match the running system, the app
        // version without the leading V, and the id that DeviceIdUtil gives.
        val body = JsonParser.parseString(ApiServer.trackingInfos()[0]).asJsonObject
        assertEquals("Android", body["phoneOs"].asString)
        assertEquals(Build.VERSION.RELEASE, body["osVersion"].asString)
        assertEquals("1.42.12_06_09", body["appVersion"].asString)
        assertEquals(DeviceIdUtil.getDeviceId(app), body["phoneSn"].asString)
    }

    /** J12: a report that can't reach the server is dropped; the app doesn't crash. */
    @Test
    fun failedTelemetryCrashesNothing() {
        // Crashes are recorded before sign-in and before the server stops, so an exception from
        // the failed report during start reaches assertNoCrash.
        recordCrashes()
        signIn()
        server.stop()
        // MainActivity is started directly by intent, with the server already down.
        phone.start(Intent(app, MainActivity::class.java))
        assertNoCrash()
        assertTrue(phone.front() is MainActivity)
    }
}
