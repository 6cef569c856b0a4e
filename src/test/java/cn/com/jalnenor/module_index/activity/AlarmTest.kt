package cn.com.jalnenor.module_index.activity

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.module_index.getTodayDate
import cn.com.jalnenor.testing.AppTest
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.baoyz.widget.PullRefreshLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.jalnenor.repository.getApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.com.jalnenor.common_res.R as ResR
import com.jalnenor.base.R as BaseR
import com.jalnenor.widget.R as WidgetR

class AlarmTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** From the device list to the device home page (once it has its device), then its alarms button: today's two alarms, newest first. */
    private fun openAlarms(): EventAlarmActivity {
        signIn()
        openDeviceHome()
        click(id.ll_2)
        // The pause keeps a test's first row click from landing within 1 s of the ll_2 click.
        assertTrue(phone.await({ (phone.front() as? EventAlarmActivity)?.events?.size == 2 }, 10000))
        pause()
        return phone.front() as EventAlarmActivity
    }

    /**
     * Indexes laid-out children, valid only while every row fits on screen.
     */
    private fun row(i: Int) = view<RecyclerView>(id.recyclerView).getChildAt(i)

    /**
     * -1 when there is no front screen or list, so it never equals a real count.
     */
    private fun rows() = phone.front()?.findViewById<RecyclerView>(id.recyclerView)?.childCount ?: -1

    private fun dot(i: Int) = row(i).findViewById<View>(id.iv_red_dot).visibility

    /**
     * Reads the server's copy, so read state and deletes are checked where they are stored, not in
     * the screen's list.
     */
    private fun serverEvents() =
        runBlocking { getApiService().getEventList("SN0001", 0, getTodayDate(), 50, 1).data!!.pageRecords!! }

    /** The app's row and play buttons ignore a click within 1 s (real time) of the last one. */
    private fun pause() = phone.await({ false }, 1000)

    /**
     * The URI of the first item queued in the view's player.
     */
    private fun url(v: StyledPlayerView?) =
        (v!!.player as SimpleExoPlayer).getMediaItemAt(0).localConfiguration!!.uri.toString()

    /** J21: unread alarms show a dot; download saves both videos and marks read; delete removes one; a pull reloads. */
    @Test
    fun downloadMarksReadDeleteRemoves() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val alarms = openAlarms()
        assertEquals(View.VISIBLE, dot(0))
        assertEquals(View.VISIBLE, dot(1))
        // Newest first, so row 1 is the older alarm, the one with two videos.
        row(1).findViewById<View>(id.iv_download).performClick()
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.save_successfully_tip) }, 10000))
        assertEquals(View.GONE, dot(1))
        assertEquals(1, serverEvents()[1].readState)
        // One insert per channel: two videos saved for one alarm.
        val saved = shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI }
        assertEquals(2, saved.size)
        // The second video, read back as row 2, must be as long as the file size the event lists.
        val bytes = app.contentResolver.openInputStream(ContentUris.withAppendedId(saved[1].uri, 2))!!.readBytes()
        assertEquals(alarms.events[1].mediaInfo[1].fileSize, bytes.size)

        pause()
        // The pause above lets this click pass the 1 s guard after the download click.
        row(0).findViewById<View>(id.iv_delete).performClick()
        click(WidgetR.id.tv_confirm)
        assertTrue(phone.await({ rows() == 1 }, 10000))
        assertEquals(app.getString(ResR.string.delete_tip2), lastToast())
        view<PullRefreshLayout>(id.pullRefreshLayout).performRefresh()
        phone.run(500)
        // After the pull only the two-video alarm remains, so the delete reached the server.
        assertTrue(phone.await({ alarms.events.size == 1 && rows() == 1 }, 10000))
        assertEquals(2, alarms.events[0].mediaInfo.size)
    }

    /** J21: a row bound again to an alarm without media shows that alarm; download has nothing to save and delete removes that alarm. */
    @Test
    fun rowOfAlarmWithoutMediaActsOnIt() {
        val alarms = openAlarms()
        val (newer, older) = alarms.events.toList()
        // Swaps the list behind the adapter for the older alarm without media. The row must show
        // that alarm's time, so it is bound afresh.
        alarms.events.clear()
        alarms.events.add(older.copy(mediaInfo = emptyList()))
        view<RecyclerView>(id.recyclerView).adapter!!.notifyDataSetChanged()
        phone.run(200)
        assertEquals(older.eventTime, row(0).findViewById<TextView>(id.tv_date).text.toString())
        row(0).findViewById<View>(id.iv_download).performClick()
        pause()
        row(0).findViewById<View>(id.iv_delete).performClick()
        click(WidgetR.id.tv_confirm)
        // Only the newer alarm stays on the server, so delete used the rebound row's alarm.
        assertTrue(phone.await({ serverEvents().map { it.id } == listOf(newer.id) }, 10000))
    }

    /** J21: with the network down, a video save closes the spinner without claiming success, and a list opened then can be scrolled. */
    @Test
    fun networkDownSaveAndScroll() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openAlarms()
        server.stop()
        row(1).findViewById<View>(id.iv_download).performClick()
        val saving = app.getString(ResR.string.video_saving)
        assertTrue(phone.await({ saving !in phone.texts() }, 10000))
        // The spinner closing must not be taken for success.
        assertTrue(lastToast() != app.getString(ResR.string.save_successfully_tip))
        phone.front()!!.finish()
        pause()
        click(id.ll_2)
        assertTrue(phone.await({ phone.front() is EventAlarmActivity }, 5000))
        // A list loaded while the network was down must survive a scroll.
        view<RecyclerView>(id.recyclerView).smoothScrollBy(0, 1000)
        phone.run(500)
        assertTrue(phone.front() is EventAlarmActivity)
    }

    /** J21: the bin deletes the whole day on the server, shows the empty view and unmarks the day in the calendar. */
    @Test
    fun deleteDayEmptiesList() {
        val alarms = openAlarms()
        // Today is the only day marked in the calendar.
        assertEquals(1, alarms.calendarList.size)
        click(BaseR.id.ivRightSecIcon)
        click(WidgetR.id.tv_confirm)
        assertTrue(phone.await({ view<View>(id.cl_no_device).visibility == View.VISIBLE }, 10000))
        assertEquals(View.GONE, view<View>(id.ll_got_device).visibility)
        assertTrue(serverEvents().isEmpty())
        assertTrue(alarms.calendarList.isEmpty())
    }

    /** J22: a two-channel alarm plays both videos (right one muted), the map follows the device's last location, the event is read. */
    @Test
    fun detailPlaysTwoChannels() {
        val event = openAlarms().events[1]
        row(1).findViewById<View>(id.iv_more).performClick()
        assertTrue(phone.await({ phone.front() is AlarmDetailActivity }, 10000))
        val detail = phone.front() as AlarmDetailActivity
        phone.run(100)
        // Left plays the first media item, right the second.
        assertEquals(event.mediaInfo.map { it.mediaUrl }, listOf(url(detail.exoLeft), url(detail.exoRight)))
        assertEquals(Player.STATE_READY, detail.exoLeft!!.player!!.playbackState)
        assertEquals(0f, (detail.exoRight!!.player as SimpleExoPlayer).volume, 0f)
        assertNull(detail.exoOne)
        val last = runBlocking { getApiService().getLastLocation("SN0001").data!! }
        // The screen converts the device's GPS fix with AMap before use. The label shows the
        // converted pair at five decimals.
        val gcj = CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS).coord(LatLng(last.latitude, last.longitude)).convert()
        val addr = String.format("%.5f, %.5f", gcj.latitude, gcj.longitude)
        assertTrue(phone.await({ view<TextView>(id.tv_addr).text.toString() == addr }, 10000))
        // The single marker sits at the converted latitude, not the raw GPS one.
        assertEquals(gcj.latitude, detail.binding.map.map.markers.single().position.latitude, 1e-9)
        assertEquals(event.eventTime, view<TextView>(id.tv_time).text.toString())
        assertTrue(phone.await({ serverEvents()[1].readState == 1 }, 10000))
        detail.finish()
        phone.run(500)
        // Back in the list, the row's dot reflects the read state set by the detail screen.
        assertEquals(View.GONE, dot(1))
    }

    /** J22: a one-channel alarm plays in the single player; the play button pauses and resumes it, and after the end replays it in a new player. */
    @Test
    fun detailPlaysOneVideo() {
        val event = openAlarms().events[0]
        row(0).findViewById<View>(id.iv_pic).performClick()
        assertTrue(phone.await({ phone.front() is AlarmDetailActivity }, 10000))
        val detail = phone.front() as AlarmDetailActivity
        phone.run(100)
        assertEquals(event.mediaInfo.single().mediaUrl, url(detail.exoOne))
        assertEquals(View.VISIBLE, view<View>(id.exo_one).visibility)
        assertNull(detail.exoLeft)
        val player = detail.exoOne!!.player!!
        assertEquals(Player.STATE_READY, player.playbackState)
        pause()
        // Each click is paced by pause() to pass the 1 s guard. Clicks alternate: pause, then
        // resume.
        click(id.iv_play)
        assertFalse(player.playWhenReady)
        pause()
        click(id.iv_play)
        assertTrue(player.playWhenReady)
        pause()
        // Pauses again. Ending the progress job next puts the screen in its end-of-clip state.
        click(id.iv_play)
        detail.cancelTimeJob() // as at the clip's end, which the stand-in player never reaches
        pause()
        click(id.iv_play)
        // After the end a click builds a new player instead of resuming the released one.
        assertTrue(detail.exoOne!!.player !== player)
        assertEquals(Player.STATE_IDLE, player.playbackState) // released
    }

    /** J22: an alarm without videos opens with no player, and its progress loop keeps running. */
    @Test
    fun detailWithoutVideos() {
        signIn()
        val event = serverEvents()[0].copy(mediaInfo = emptyList())
        val detail = phone.start(Intent(app, AlarmDetailActivity::class.java).putExtra("eventEntity", Gson().toJson(event))) as AlarmDetailActivity
        // A second of running: the progress loop must keep going with no player to read.
        phone.run(1000)
        assertTrue(detail.timerJob!!.isActive)
    }
}
