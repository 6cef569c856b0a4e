/*
 * Signs in, then starts in turn each screen that no other screen launches, straight from an
 * intent, checking that each shows its expected content or state; the last step taps through from
 * the add-device screen to the scanner.
 */
package cn.com.jalnenor.module_index.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.module_user.activity.UserActivity
import cn.com.jalnenor.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.com.jalnenor.common_res.R as ResR

class OrphanTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(screen: Class<out Activity>) {
        phone.start(Intent(app, screen))
        // Lets the app run for 500 ms after the start so the new screen can lay out before the
        // caller's checks run.
        phone.run(500)
    }

    /** J42: the screens nothing in the app starts open from an intent and do their part. */
    @Test
    fun orphanScreensOpenAndWork() {
        // The index and user screens below are checked for the seed account's data, so the sign-in
        // comes first.
        signIn()
        open(IndexActivity::class.java)
        assertTrue(phone.await({ phone.texts().contains("B12345") }, 10000))
        open(UserActivity::class.java)
        assertTrue(phone.await({ phone.texts().contains("Account: $SEED_ACCOUNT") }, 10000))

        open(ConnectingWifiDevActivity::class.java)
        // The progress image's animation should already be running as soon as the connecting
        // screen opens.
        assertTrue((view<ImageView>(id.iv_progress).drawable as AnimationDrawable).isRunning)

        open(DevDetailActivity::class.java)
        assertTrue(phone.texts().containsAll(listOf("LD06", app.getString(ResR.string.dev_detail_info_1))))

        // The camera permission is granted before the add-device screen opens, because the tap
        // below is expected to land on the scanner screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        open(AddDeviceActivity::class.java)
        assertTrue(phone.texts().contains(app.getString(ResR.string.add_device)))
        click(id.rl_wifi_cam)
        phone.run(300)
        assertTrue(phone.front() is ScanActivity)
    }
}
