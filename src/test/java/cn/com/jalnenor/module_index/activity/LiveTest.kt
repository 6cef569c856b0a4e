package cn.com.jalnenor.module_index.activity

import android.Manifest
import android.view.View
import android.widget.TextView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.module_index.previousTime
import cn.com.jalnenor.testing.AppTest
import com.dueeeke.videoplayer.player.IjkVideoView
import com.jalnenor.repository.entity.StartLiveEntity
import com.jalnenor.repository.getApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.com.jalnenor.common_res.R as ResR
import com.jalnenor.widget.R as WidgetR

class LiveTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** From the device list to the device home page, then its live button. */
    private fun openLive(account: String = SEED_ACCOUNT): LiveActivity {
        signIn(account)
        openDeviceHome()
        click(id.ll_ctrl)
        assertTrue(phone.await({ phone.front() is LiveActivity }, 10000))
        return phone.front() as LiveActivity
    }

    /** The player plays the stream URL the server gave for [channel]. */
    private fun awaitPlaying(live: LiveActivity, channel: Int) = assertTrue(phone.await({
        // The URL ends with the device serial and channel, so a stream left over from the other
        // channel doesn't match.
        live.channelNo == channel && live.video_view!!.url.orEmpty().endsWith("/live/${live.device.deviceSn}/$channel.flv") &&
            live.video_view!!.currentPlayState == IjkVideoView.STATE_PLAYING
    }, 10000))

    /** Clicks a button that ignores clicks closer than a few seconds (real time) to the previous one. */
    private fun tap(id: Int) {
        // previousTime holds the last click time; zeroing it lets every tap through whatever the
        // real clock says.
        previousTime = 0L
        click(id)
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** J19: front stream and last location, switch to rear, snapshot, recording, full screen; leaving closes the channel. */
    @Test
    fun liveSwitchSnapshotRecordAndLeave() {
        // Snapshot and recording save to the album, which needs storage permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val live = openLive()
        awaitPlaying(live, 1)
        assertEquals(app.getString(ResR.string.front), text(id.tv_fr))
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 5000))
        // The last location's speed, with one decimal.
        assertEquals("38.0", text(id.tv_speed))
        assertEquals(1, live.binding.map.map.markers.size)
        tap(id.iv_live_switch)
        awaitPlaying(live, 2)
        assertEquals(app.getString(ResR.string.back), text(id.tv_fr))
        tap(id.iv_live_capture)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.pic_saved_to_album) }, 5000))
        tap(id.iv_live_record)
        // The countdown shows at once; the recording then ends on its own and is saved.
        assertEquals(View.VISIBLE, view<View>(id.rl_count_down).visibility)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.video_saved_to_album) }, 5000))
        click(id.iv_live_fullscreen)
        assertTrue(live.video_view!!.isFullScreen)
        live.onBackPressed()
        // Back from the live screen leaves it and returns to the device home.
        assertTrue(phone.await({ phone.front() is DevHomePageActivity }, 5000))
        // channel 2 was closed on leaving, so it opens afresh (3004 while it is still open)
        assertTrue(phone.await({ runBlocking { getApiService().startLive(StartLiveEntity("SN0001", 2, 0, 1)).code } == 200 }, 5000))
    }

    /** J19: a device without a rear camera answers 3005 to the switch; the tip's button goes back to the front stream. */
    @Test
    fun noRearCameraGoesBackToFront() {
        val live = openLive("13700000000") // first row: SN0003, online, no rear camera
        awaitPlaying(live, 1)
        tap(id.iv_live_switch)
        // The tip is a dialog, so its text is looked for among all shown texts.
        assertTrue(phone.await({ app.getString(ResR.string.have_no_back_cam) in phone.texts() }, 10000))
        phone.run(1000)
        click(WidgetR.id.tv_confirm) // as a user would, within the switch's 3 s
        awaitPlaying(live, 1)
        assertEquals(app.getString(ResR.string.front), text(id.tv_fr))
    }
}
