package cn.com.jalnenor.module_index.activity

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import cn.com.jalnenor.module_index.GpsMoveInstance
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.testing.AppTest
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import cn.com.jalnenor.common_res.R as ResR
import com.jalnenor.widget.R as WidgetR

class TrackTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** From the device list to the device home page, then its track button: the latest day's track is drawn. */
    private fun openTrack(account: String = SEED_ACCOUNT, row: Int = 0): TrackActivity {
        signIn(account)
        openDeviceHome(row)
        click(id.ll_1)
        assertTrue(phone.await({ phone.front() is TrackActivity }, 10000))
        val track = phone.front() as TrackActivity
        // A drawn polyline shows the latest day's track has loaded.
        assertTrue(phone.await({ track.binding.map.map.polylines.isNotEmpty() }, 10000))
        return track
    }

    /** Picks [day] in the calendar dialog (or the previous month's first day when null) and confirms, [beforeConfirm] just before. */
    private fun pickDay(day: LocalDate?, beforeConfirm: () -> Unit = {}) {
        click(id.track_calendar)
        // Lets the calendar dialog show before it is looked up.
        phone.run(200)
        val dialog = ShadowDialog.getLatestDialog()
        // The left arrow goes back one month, to its first day; that day has no track here.
        if (day == null) dialog.findViewById<View>(WidgetR.id.iv_arrow_left).performClick()
        else dialog.findViewById<CalendarView>(WidgetR.id.calendarView).scrollToCalendar(day.year, day.monthValue, day.dayOfMonth)
        // Runs between picking and confirming, e.g. to leave a lookup pending.
        beforeConfirm()
        dialog.findViewById<View>(WidgetR.id.tv_confirm).performClick()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun replayThreads() =
        Thread.getAllStackTraces().values.count { st -> st.any { it.className.startsWith(GpsMoveInstance::class.java.name) } }

    /** Lets the app run until [done], noting the seek bar's step and the time shown each time the step changes. */
    private fun follow(seen: MutableList<Pair<Int, String>>, done: () -> Boolean) {
        // A real-time limit of 10 s, so a replay that never ends fails the checks instead of
        // hanging.
        val end = System.currentTimeMillis() + 10000
        do {
            phone.run(10)
            val step = view<SeekBar>(id.seek_bar).progress
            // Only changes are noted, so a step shows once however long it lasts; step 0 is before
            // play.
            if (step > 0 && step != seen.lastOrNull()?.first) seen += step to text(id.tv_time)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** J20: today's track comes first; yesterday's is drawn when picked, and the car replays it to the end, as it does a day of two points. */
    @Test
    fun pickedDayIsDrawnAndReplayed() {
        val track = openTrack()
        val map = track.binding.map.map
        // Today's track has 3 points.
        assertEquals(3, map.polylines.single().points.size)
        assertEquals("20.0km/h", text(id.tv_speed))
        val yesterday = LocalDate.now().minusDays(1)
        pickDay(yesterday)
        // Yesterday's track has 5 points.
        assertTrue(phone.await({ map.polylines.singleOrNull()?.points?.size == 5 }, 10000))
        assertEquals("$yesterday 17:30:00", text(id.tv_start_time))
        assertEquals("$yesterday 17:45:00", text(id.tv_end_time))
        // The car is the last marker added.
        val car = map.markers.last()
        val start = car.position
        click(id.track_player)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.play_complete) }, 10000))
        phone.run(500)
        // At the end the time shown is the last segment's start, 17:42, not the track's end,
        // 17:45.
        assertEquals("30.0km/h", text(id.tv_speed))
        assertEquals("$yesterday 17:42:00", text(id.tv_time))
        assertTrue(car.position != start)
        assertEquals(map.polylines.single().points.last(), car.position)
        // Once the car is at the end, the current address is the end address.
        assertEquals(text(id.tv_addr_end), text(id.tv_current_addr))
        // the replay's thread ends with it
        val replaying = { Thread.getAllStackTraces().values.any { st -> st.any { it.className.startsWith(GpsMoveInstance::class.java.name) } } }
        assertTrue(phone.await({ !replaying() }, 3000))

        // Two days ago has a track of two points: a single segment.
        pickDay(yesterday.minusDays(1))
        assertTrue(phone.await({ map.polylines.singleOrNull()?.points?.size == 2 }, 10000))
        // Clears the first replay's toast, so only a new one matches.
        ShadowToast.reset()
        click(id.track_player)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.play_complete) }, 10000))
        assertEquals(map.polylines.single().points.last(), map.markers.last().position)
        assertTrue(phone.await({ !replaying() }, 3000))
    }

    /** J20: play, pause and play again goes on from the segment not yet begun, with one replay thread, also when play comes at once. */
    @Test
    fun pausedReplayGoesOnWhereItStopped() {
        val map = openTrack().binding.map.map
        val yesterday = LocalDate.now().minusDays(1)
        pickDay(yesterday)
        assertTrue(phone.await({ map.polylines.singleOrNull()?.points?.size == 5 }, 10000))
        // 5 points give 4 segments; step i starts at point i, e.g. step 4 at 17:42.
        val steps = listOf("17:30", "17:34", "17:38", "17:42").mapIndexed { i, t -> i + 1 to "$yesterday $t:00" }
        // First with a wait for the paused thread to end, then with play clicked right after
        // pause.
        for (playAtOnce in listOf(false, true)) {
            val seen = mutableListOf<Pair<Int, String>>()
            ShadowToast.reset()
            click(id.track_player)
            // Stops once the first step is seen, then pauses.
            follow(seen) { seen.isNotEmpty() }
            click(id.track_player)
            if (!playAtOnce) assertTrue(phone.await({ replayThreads() == 0 }, 3000))
            click(id.track_player)
            follow(seen) { lastToast() == app.getString(ResR.string.play_complete) }
            // Each step seen once and in order: playing after a pause neither repeats nor skips a
            // segment.
            assertEquals(steps, seen)
        }
    }

    /** J20: a day of a single location is drawn with the car on it. */
    @Test
    fun dayOfOnePointIsDrawn() {
        val map = openTrack("13700000000", row = 1).binding.map.map // D40004: one location today
        // A single point still gives a polyline, of one point.
        assertEquals(1, map.polylines.single().points.size)
        assertEquals(map.polylines.single().points.single(), map.markers.last().position)
    }

    /** J20: an address lookup that fails, or that answers after another day was picked, leaves the screen as it is. */
    @Test
    fun failedOrLateAddressLookupIsDropped() {
        val track = openTrack()
        assertTrue(phone.await({ text(id.tv_addr_start).contains(",") }, 5000))
        val start = text(id.tv_addr_start)
        track.onRegeocodeSearched(null, 1804) // what the geocoder reports without network
        assertEquals(start, text(id.tv_addr_start))
        // the start lookup of the shown day is still pending when a day without track is picked
        pickDay(null) { track.geoCoder.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(22.545, 113.96), 200f, GeocodeSearch.GPS)) }
        // The pending lookup answers within these 2 s and must not overwrite the cleared start
        // address.
        phone.run(2000)
        assertEquals("--", text(id.tv_addr_start))
    }

    /** J20: a day without locations clears the screen, and play says there is no track. */
    @Test
    fun dayWithoutTrackSaysSo() {
        val track = openTrack()
        pickDay(null)
        // Time for the empty day's answer and any late lookup.
        phone.run(2000)
        assertTrue(track.binding.map.map.polylines.isEmpty())
        assertEquals("--", text(id.tv_start_time))
        click(id.track_player)
        // Play answers at once, as there is no track to load.
        assertEquals(app.getString(ResR.string.do_not_have_track_data), lastToast())
    }
}
