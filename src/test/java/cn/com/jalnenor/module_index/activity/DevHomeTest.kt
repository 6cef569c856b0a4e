package cn.com.jalnenor.module_index.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.testing.AppTest
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.ApiServer
import cn.com.jalnenor.common_res.R as ResR

class DevHomeTest : AppTest() {
    /**
     * Read through a getter on each use rather than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in, opens the device list and taps the row [row]: the device home page opens. */
    private fun openHome(account: String = SEED_ACCOUNT, row: Int = 0): DevHomePageActivity {
        signIn(account)
        return openDeviceHome(row)
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** J17: the last location (converted to map coordinates, rotated by heading), address, online state and alarm dot. */
    @Test
    fun homeShowsLastLocationStateAndAlarmDot() {
        val home = openHome()
        // The address text holds a comma only once the location has come, so the other checks wait
        // on it.
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        val map = home.binding.map.map
        // The map is centred on the location converted from GPS coordinates, so the expected value
        // goes through the same converter.
        val gcj = CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS).coord(LatLng(22.53, 113.955)).convert()
        // 1e-9 allows only floating error; an unconverted latitude would be well off.
        assertEquals(gcj.latitude, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(1, map.markers.size)
        // The car marker takes the location's heading unchanged.
        assertEquals(170f, map.markers[0].rotateAngle, 0f)
        // The address shown is the converted coordinates, five decimals each, joined by a comma
        // and space.
        assertEquals(String.format("%.5f, %.5f", gcj.latitude, gcj.longitude), text(id.tv_addr))
        assertEquals("B12345", text(id.tv_car_no))
        assertEquals(app.getString(ResR.string.dev_switch_online), text(id.btn_dev_status))
        // The alarm dot has its own wait.
        assertTrue(phone.await({ view<View>(id.iv_red_dot).visibility == View.VISIBLE }, 5000))
    }

    /** J17: the switcher shows the other device; one with no location yet takes its state from the status call. */
    @Test
    fun switcherShowsDeviceWithoutLocation() {
        // Row 1 of this account is D40004, which is offline.
        openHome("13700000000", row = 1)
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        assertEquals("D40004", text(id.tv_car_no))
        assertEquals(app.getString(ResR.string.dev_switch_offline), text(id.btn_dev_status))
        click(id.tv_car_no)
        val rows = { phone.front()!!.findViewById<RecyclerView>(id.rv_car_no) }
        // The switcher lists both devices of this account; its rows exist only once the list is
        // laid out.
        assertTrue(phone.await({ rows()?.childCount == 2 }, 10000))
        // Row 0 is the other device, C30003.
        rows().getChildAt(0).performClick()
        click(id.tv_confirm)
        // The state comes from the status call, so wait for it before reading the rest.
        assertTrue(phone.await({ text(id.btn_dev_status) == app.getString(ResR.string.dev_switch_online) }, 10000))
        assertEquals("C30003", text(id.tv_car_no))
        // No location yet: the placeholder address and no marker.
        assertEquals("--", text(id.tv_addr))
        assertTrue((phone.front() as DevHomePageActivity).binding.map.map.markers.isEmpty())
    }

    /** J17: the location polling stops while the page is covered, also after a device list came while it was stopped. */
    @Test
    fun pollingStopsWhenCovered() {
        val home = openHome()
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        click(id.ll_1)
        assertTrue(phone.await({ phone.front() is TrackActivity }, 10000))
        home.viewModel.getDeviceList() // answered while the page is stopped; delivered on its restart
        // Awaiting false just lets the app run for the given time.
        phone.await({ false }, 1000)
        phone.front()!!.onBackPressed()
        assertTrue(phone.await({ phone.front() is DevHomePageActivity }, 5000))
        phone.await({ false }, 1000)
        click(id.ll_1)
        assertTrue(phone.await({ phone.front() is TrackActivity }, 10000))
        // Lets the track screen settle before counting starts.
        phone.await({ false }, 500)
        var polls = 0
        home.viewModel.lastLocation.observeForever { polls++ } // 1 for the current location
        // Any poll while the page is covered would post a location and raise the count above 1.
        phone.run(11000)
        phone.await({ false }, 1000)
        assertEquals(1, polls)
    }

    /** J18: a snapshot is taken and its photos open in the capture detail, once; Back returns to the device home. */
    @Test
    fun snapshotOpensCaptureDetail() {
        val home = openHome()
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        click(id.ll_capture)
        assertTrue(phone.await({ phone.front() is CaptureDetailActivity }, 10000))
        val detail = phone.front() as CaptureDetailActivity
        assertEquals("SN0001", detail.eventEntity.deviceSn)
        assertEquals(2, detail.eventEntity.mediaInfo.size)
        // the answer to a query that was still in flight when the detail opened
        home.viewModel.getCaptureResult(home.curDevSn, detail.eventEntity.id)
        // A late answer must not open the detail again; after Back the device home stays in front.
        phone.run(1000)
        detail.onBackPressed()
        assertTrue(phone.await({ phone.front() is DevHomePageActivity }, 5000))
        // Runs on, so a second opening would show up.
        phone.run(1000)
        assertTrue(phone.front() is DevHomePageActivity)
    }

    /** J18: no photo within the polling limit ends in the time-out tip, and the popup goes. */
    @Test
    fun snapshotTimesOut() {
        openHome()
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        // Photos take 10 minutes to appear, far past the polling limit.
        ApiServer.setPhotoDelayMs(600_000)
        click(id.ll_capture)
        val capturing = app.getString(ResR.string.capture_tip)
        assertTrue(phone.await({ phone.texts().contains(capturing) }, 5000))
        // Runs the app past the snapshot polling, so it gives up.
        phone.run(16000)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.capture_timeout) }, 10000))
        assertTrue(phone.front() is DevHomePageActivity)
        // The capturing popup goes with the time-out tip.
        assertTrue(capturing !in phone.texts())
    }

    /** J18: an offline device is not asked for a snapshot. */
    @Test
    fun offlineDeviceRefusesSnapshot() {
        openHome("13700000000", row = 1)
        assertTrue(phone.await({ text(id.tv_addr).contains(",") }, 10000))
        click(id.ll_capture)
        assertTrue(phone.await({ lastToast() == app.getString(ResR.string.device_offline) }, 5000))
        // One more second shows that no capture screen opens after the tip.
        phone.run(1000)
        assertTrue(phone.front() is DevHomePageActivity)
    }
}
