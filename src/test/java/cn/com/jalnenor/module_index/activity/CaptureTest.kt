package cn.com.jalnenor.module_index.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.testing.AppTest
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.baoyz.widget.PullRefreshLayout
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.jalnenor.repository.entity.CaptureRequestEntity
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.getApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cn.com.jalnenor.common_res.R as ResR
import com.jalnenor.base.R as BaseR
import com.jalnenor.widget.R as WidgetR

class CaptureTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** From the device list to the device home page, then its captures button: the records of the latest day. */
    private fun openCaptures(): CaptureActivity {
        openDeviceHome()
        click(id.ll_3)
        // Waits until the day's records arrive; the 200 ms run lays out their rows.
        assertTrue(phone.await({ (phone.front() as? CaptureActivity)?.events?.isNotEmpty() == true }, 10000))
        phone.run(200)
        return phone.front() as CaptureActivity
    }

    private fun rows() = phone.front()?.findViewById<RecyclerView>(id.recyclerView)?.childCount ?: -1

    /**
     * Taken from the front screen each call, so it works after the list screen is reopened.
     */
    private fun row(i: Int) = phone.front()!!.findViewById<RecyclerView>(id.recyclerView).getChildAt(i)

    private fun confirm() = click(WidgetR.id.tv_confirm)

    private fun refresh() = view<PullRefreshLayout>(id.pullRefreshLayout).performRefresh()

    /** The app's buttons ignore a click within 1 s (real time) of the last one. */
    private fun pause() = phone.await({ false }, 1000)

    private val saving get() = app.getString(ResR.string.pic_saving)

    private val saved get() = app.getString(ResR.string.save_successfully_tip)

    /** J23: delete one record, refresh (the server agrees), delete the whole day. */
    @Test
    fun deleteOneRefreshDeleteDay() {
        signIn()
        val captures = openCaptures()
        // The latest seeded day has two records.
        assertEquals(2, rows())
        row(0).findViewById<View>(id.iv_delete).performClick()
        confirm()
        assertTrue(phone.await({ rows() == 1 }, 10000))
        refresh()
        phone.run(500)
        assertTrue(phone.await({ captures.events.size == 1 && rows() == 1 }, 10000))
        click(BaseR.id.ivRightSecIcon)
        confirm()
        assertTrue(phone.await({ view<View>(id.cl_no_device).visibility == View.VISIBLE }, 10000))
        refresh()
        phone.run(1000)
        // After a pull the view stays empty, so the day's delete reached the server.
        assertEquals(View.VISIBLE, view<View>(id.cl_no_device).visibility)
        assertEquals(0, captures.events.size)
    }

    /** J23: a row bound again to a record without photos shows that record, and its delete removes that record. */
    @Test
    fun rowOfRecordWithoutPhotosActsOnIt() {
        signIn()
        val captures = openCaptures()
        val (newer, older) = captures.events.toList()
        captures.events.clear()
        captures.events.add(older.copy(mediaInfo = emptyList()))
        view<RecyclerView>(id.recyclerView).adapter!!.notifyDataSetChanged()
        phone.run(200)
        assertEquals(older.eventTime, row(0).findViewById<TextView>(id.tv_date).text.toString())
        row(0).findViewById<View>(id.iv_delete).performClick()
        confirm()
        // The swapped-in record is removed from the list on screen.
        assertTrue(phone.await({ rows() == 0 }, 10000))
        refresh()
        // After a pull only the newer record remains, so the delete targeted the rebound row's
        // record.
        assertTrue(phone.await({ captures.events.map { it.id } == listOf(newer.id) }, 10000))
    }

    /** J23: scrolling to the end of a full page adds the next page below it. */
    @Test
    fun scrollingAddsNextPage() {
        signIn()
        // These 51 captures make today the latest day, one record more than the first page of 50.
        runBlocking { repeat(51) { getApiService().goCapture(CaptureRequestEntity(0, "SN0001", 1)) } }
        val captures = openCaptures()
        assertEquals(50, captures.events.size)
        // Scrolls far past the end to reach the last row and trigger the next page.
        view<RecyclerView>(id.recyclerView).smoothScrollBy(0, 1_000_000)
        assertTrue(phone.await({ captures.events.size == 51 }, 10000))
    }

    /** J23: with the network down, a record's save closes the spinner without claiming success, and a list opened then can be scrolled. */
    @Test
    fun networkDownSaveAndScroll() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signIn()
        openCaptures()
        server.stop()
        // The pause lets the row click pass the 1 s guard after the ll_3 click in openCaptures.
        pause()
        row(0).findViewById<View>(id.iv_download).performClick()
        assertTrue(phone.await({ saving !in phone.texts() }, 10000))
        assertTrue(lastToast() != saved)
        phone.front()!!.finish()
        pause()
        click(id.ll_3)
        assertTrue(phone.await({ phone.front() is CaptureActivity }, 5000))
        view<RecyclerView>(id.recyclerView).smoothScrollBy(0, 1000)
        phone.run(500)
        assertTrue(phone.front() is CaptureActivity)
    }

    /** J23: a day picked in the calendar that has no records shows the empty view. */
    @Test
    fun dayWithoutRecordsShowsEmpty() {
        signIn()
        openCaptures()
        click(BaseR.id.ivRightIcon)
        phone.run(200)
        val dialog = ShadowDialog.getLatestDialog()
        // The left arrow must leave day 1 selected. Confirming that day, which has no records,
        // must show the empty view.
        dialog.findViewById<View>(WidgetR.id.iv_arrow_left).performClick()
        assertEquals(1, dialog.findViewById<CalendarView>(WidgetR.id.calendarView).selectedCalendar.day)
        dialog.findViewById<View>(WidgetR.id.tv_confirm).performClick()
        assertTrue(phone.await({ view<View>(id.cl_no_device).visibility == View.VISIBLE }, 10000))
        assertEquals(View.GONE, view<View>(id.ll_got_device).visibility)
    }

    /** J24: a record opens with its photos and the map of where it was taken; deleting it returns to a shorter list. */
    @Test
    fun detailShowsRecordAndDeletes() {
        signIn()
        val captures = openCaptures()
        val event = captures.events[0]
        row(0).findViewById<View>(id.iv_pic).performClick()
        assertTrue(phone.await({ phone.front() is CaptureDetailActivity }, 10000))
        val detail = phone.front() as CaptureDetailActivity
        assertEquals(event.eventTime, view<TextView>(id.tv_time).text.toString())
        // Both of the record's photos are in the banner.
        assertEquals(2, detail.binding.banner.realCount)
        val gcj = CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS)
            .coord(LatLng(event.latitude, event.longitude)).convert()
        assertEquals(gcj.latitude, detail.binding.map.map.markers.single().position.latitude, 1e-9)
        // Only a comma is checked, not the exact address text.
        assertTrue(phone.await({ view<TextView>(id.tv_addr).text.contains(",") }, 5000))
        click(BaseR.id.ivRightIcon)
        confirm()
        assertTrue(phone.await({ phone.front() is CaptureActivity && rows() == 1 }, 10000))
        assertTrue(captures.events.none { it.id == event.id })
    }

    /** J24: download does nothing for a record without photos; a refused permission or photos that can't be loaded close the spinner without claiming success. */
    @Test
    fun detailDownloadFailures() {
        signIn()
        val event = openCaptures().events[0]
        // Starts the detail screen straight from a record as JSON under "eventEntity", so records
        // can be altered first.
        fun open(e: EventEntity) = phone.start(
            Intent(app, CaptureDetailActivity::class.java).putExtra("eventEntity", Gson().toJson(e)))
        open(event.copy(mediaInfo = emptyList()))
        click(BaseR.id.ivRightSecIcon)
        // With no photos the spinner never appears, so this is checked at once with no wait.
        assertTrue(saving !in phone.texts())
        val detail = open(event)
        click(BaseR.id.ivRightSecIcon)
        val request = shadowOf(detail).lastRequestedPermission
        // Answers the screen's own permission request with a denial, matched by request code, as
        // the system dialog would.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        phone.run(200)
        assertTrue(saving !in phone.texts())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The ".missing" suffix makes every photo fail to load while the rest of the record stays
        // valid.
        open(event.copy(mediaInfo = event.mediaInfo.map { it.copy(mediaUrl = it.mediaUrl + ".missing") }))
        click(BaseR.id.ivRightSecIcon)
        assertTrue(phone.await({ saving !in phone.texts() }, 10000))
        assertTrue(lastToast() != saved)
    }
}
