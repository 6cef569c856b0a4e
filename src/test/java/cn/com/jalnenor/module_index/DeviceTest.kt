package cn.com.jalnenor.module_index

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.module_index.activity.BindManualActivity
import cn.com.jalnenor.module_index.activity.BindSecActivity
import cn.com.jalnenor.module_index.activity.DevInfoActivity
import cn.com.jalnenor.module_index.activity.DevManageActivity
import cn.com.jalnenor.module_index.activity.ScanActivity
import cn.com.jalnenor.neutal.MainActivity
import cn.com.jalnenor.testing.AppTest
import com.baoyz.widget.PullRefreshLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jalnenor.repository.entity.BindDevRequestResponseEntity
import com.jalnenor.repository.entity.PlateNumberEntity
import com.jalnenor.repository.entity.UnbindDevEntity
import com.jalnenor.repository.getApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import cn.com.jalnenor.common_res.R as ResR
import com.jalnenor.widget.R as WidgetR

class DeviceTest : AppTest() {

    /**
     * Granted before every test so the scanner screens start with the camera permission already
     * held.
     */
    @Before
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Reads strings from the app's resources, so the checks follow the current wording rather than
     * fixed text.
     */
    private fun str(res: Int) = RuntimeEnvironment.getApplication().getString(res)

    private fun openMain() {
        signIn()
        phone.launch()
        assertTrue(phone.await({ phone.front() is MainActivity }, 5000))
    }

    /**
     * Waits for the seeded plate so the add icon is tapped on a loaded tab. The 300 ms run lets
     * the scanner come to the front before the cast.
     */
    private fun openScan(): ScanActivity {
        openMain()
        assertTrue(phone.await({ phone.texts().contains("B12345") }, 10000))
        click(id.iv_add_device)
        phone.run(300)
        return phone.front() as ScanActivity
    }

    /** Hands the scanner a camera frame showing a QR code of the device's link (other query parameters first). */
    private fun showQr(sn: String, before: String = "") {
        // The serial is the last query parameter. `before` can put other parameters ahead of it,
        // such as the bare "v&" flag, so deviceSn must be found by name, not by position.
        val m = QRCodeWriter().encode("http://app-server.example:8801/app/download?${before}deviceSn=$sn", BarcodeFormat.QR_CODE, 240, 240)
        val frame = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        // Each set bit of the 240 × 240 matrix becomes one black pixel and every other pixel is
        // white, as a printed code would look to the camera.
        for (x in 0 until m.width) for (y in 0 until m.height) frame.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        (phone.front() as ScanActivity).onFrame(frame)
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen count too.
     */
    private fun items() = view<RecyclerView>(id.recyclerView).adapter!!.itemCount

    /**
     * Changes server state outside the UI; the app must discover the change itself. runBlocking
     * makes the call finish before the next step.
     */
    private fun api(call: suspend () -> Unit) = runBlocking { call() }

    /** J13: the device tab lists the user's devices with their state, polls every 5 s and refreshes on a pull. */
    @Test
    fun deviceListShowsStateAndRefreshes() {
        openMain()
        assertTrue(phone.await({ phone.texts().contains("B12345") }, 10000))
        assertTrue(phone.texts().contains(str(ResR.string.dev_switch_online)))

        // Nothing in the app triggers a reload here, so seeing C67890 within 10 s shows the
        // periodic poll ran.
        api { getApiService().bindDevice(BindDevRequestResponseEntity("SN0002", "C67890")) }
        assertTrue(phone.await({ phone.texts().contains("C67890") }, 10000))
        // Both states must be on screen at once: the seeded device online and the new one offline.
        assertTrue(phone.texts().contains(str(ResR.string.dev_switch_offline)))

        api { getApiService().updatePlateNumber(PlateNumberEntity("D24680", "SN0002")) }
        // The wait below is 2 s, shorter than the 5 s poll, so only the pull can bring in D24680.
        view<PullRefreshLayout>(id.pullRefreshLayout).performRefresh()
        assertTrue(phone.await({ phone.texts().contains("D24680") }, 2000))
    }

    /** J13: with no device the tab shows the "no device" view, whose add button opens the scanner. */
    @Test
    fun emptyListShowsNoDeviceViewWithAdd() {
        signIn()
        // Unbinding the only seeded device before launch makes the tab's first load come back
        // empty.
        api { getApiService().unbindDevice(UnbindDevEntity("SN0001")) }
        phone.launch()
        assertTrue(phone.await({ phone.front() is MainActivity && view<View>(id.cl_no_device).visibility == View.VISIBLE }, 10000))
        assertEquals(View.GONE, view<View>(id.ll_got_device).visibility)
        click(id.btn_add_device)
        assertTrue(phone.run(300) is ScanActivity)
    }

    /** J14: a scanned code of an unbound device shows it as recognised; going on opens the bind screen with it. */
    @Test
    fun scannedUnboundDeviceGoesToBind() {
        openScan()
        showQr("SN0002")
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.recog_device)) }, 10000))
        assertTrue(phone.texts().contains("SN: SN0002"))
        click(id.tv_dev_res_continue)
        val bind = phone.run(500)
        assertTrue(bind is BindSecActivity)
        // The bind screen writes "SN:" with no space, unlike the recognition popup's "SN: ".
        assertEquals("SN:SN0002", view<TextView>(id.tv_dev_sn).text.toString())
        // The link carries only the serial, so the type must come from the lookup.
        assertEquals("LD03", view<TextView>(id.tv_dev_type).text.toString())
    }

    /** J14: a bound device's code shows the "already bound" popup; closing it keeps the scanner open and scanning (a link with a bare flag too). */
    @Test
    fun scannedBoundDeviceShowsAlreadyBound() {
        signIn()
        // Started directly, with nothing beneath it, so after the popup closes the scanner itself
        // must still be in front.
        phone.start(Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java))
        showQr("SN0001")
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.device_already_bind)) }, 10000))
        click(id.tv_dev_res_continue)
        phone.run(500)
        assertTrue(phone.front() is ScanActivity)
        assertFalse(phone.texts().contains(str(ResR.string.device_already_bind)))
        // The same code with a bare flag ahead of deviceSn must be recognised again. This also
        // shows scanning resumed after the popup.
        showQr("SN0001", "v&")
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.device_already_bind)) }, 10000))
    }

    /** J14: a lookup that fails (no network, then an expired session) shows nothing, and scanning goes on. */
    @Test
    fun failedLookupKeepsScanning() {
        signIn()
        val scan = phone.start(Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java)) as ScanActivity
        // With the server stopped the lookup fails at the network. scanTag turning true shows the
        // scanner is ready for another frame.
        server.stop()
        showQr("SN0001")
        assertTrue(phone.await({ scan.scanTag }, 5000))
        // The restarted server answers, but it does not know the earlier session: the
        // expired-session case.
        server = ApiServer.start("stubs/standin/seed.json")
        showQr("SN0001")
        assertTrue(phone.await({ scan.scanTag }, 5000))
        assertFalse(phone.texts().contains(str(ResR.string.device_already_bind)))
        // A fresh sign-in gives the restarted server a session, so the same code now resolves.
        signIn()
        showQr("SN0001")
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.device_already_bind)) }, 10000))
    }

    /** J15: a typed unknown number is refused as an unknown device; an unbound one goes on to the bind screen. */
    @Test
    fun typedSerialIsCheckedThenGoesToBind() {
        openScan()
        click(id.rtv_manual_input)
        assertTrue(phone.run(300) is BindManualActivity)
        type(id.et_sn, "SN9999")
        click(id.btn_next)
        // SN9999 is unknown to the server. The popup's continue only closes it and leaves the
        // entry screen open for another try.
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.unknown_dev_2)) }, 10000))
        click(id.tv_dev_res_continue)
        phone.run(500)
        assertTrue(phone.front() is BindManualActivity)

        type(id.et_sn, "SN0002")
        click(id.btn_next)
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.is_bind_following_dev)) }, 10000))
        click(id.tv_dev_res_continue)
        assertTrue(phone.run(500) is BindSecActivity)
        assertEquals("SN:SN0002", view<TextView>(id.tv_dev_sn).text.toString())
    }

    /** J15: an empty or blank number keeps "next" disabled. */
    @Test
    fun emptySerialKeepsNextDisabled() {
        // Started with no sign-in; enabling "next" depends only on the typed text.
        phone.start(Intent(RuntimeEnvironment.getApplication(), BindManualActivity::class.java))
        assertFalse(view<View>(id.btn_next).isEnabled)
        // Three spaces must still count as empty.
        type(id.et_sn, "   ")
        assertFalse(view<View>(id.btn_next).isEnabled)
        type(id.et_sn, "SN0002")
        assertTrue(view<View>(id.btn_next).isEnabled)
    }

    /** J16: binding with a plate name returns to the main screen, whose list shows the new device; the scan flow is gone. */
    @Test
    fun bindReturnsToMainWithNewDevice() {
        val scan = openScan()
        showQr("SN0002")
        assertTrue(phone.await({ phone.texts().contains(str(ResR.string.recog_device)) }, 10000))
        click(id.tv_dev_res_continue)
        val bind = phone.run(500)
        type(id.et_car_no, "C67890")
        click(id.btn_bind)
        assertTrue(phone.await({ phone.front() is MainActivity && phone.texts().contains("C67890") }, 10000))
        // Both scan-flow screens must be finishing, not just covered, so Back from the main screen
        // cannot return to them.
        assertTrue(scan.isFinishing && bind.isFinishing)
    }

    private fun openManage() {
        signIn()
        openDeviceHome()
        click(id.ll_5)
        // Waits for exactly one item, so later positions and counts are fixed.
        assertTrue(phone.await({ phone.front() is DevManageActivity && items() == 1 }, 10000))
    }

    private fun openInfo() {
        openManage()
        view<RecyclerView>(id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(phone.run(300) is DevInfoActivity)
    }

    /** J27: device management lists the devices (an item opens its details) and its add button opens the scanner. */
    @Test
    fun manageListsDevicesAndAdds() {
        openManage()
        assertTrue(phone.texts().containsAll(listOf("B12345", "LD06", str(ResR.string.dev_switch_online))))
        click(id.btn_add_device)
        assertTrue(phone.run(300) is ScanActivity)
    }

    /** J28: renaming the plate updates the details and, back in the management list, the list. */
    @Test
    fun renamePlateNumber() {
        openInfo()
        assertEquals("SN0001", view<TextView>(id.tv_sn).text.toString())
        click(id.cl_car_no)
        phone.run(300)
        type(WidgetR.id.et_name, "E13579")
        click(WidgetR.id.tv_confirm)
        assertTrue(phone.await({ view<TextView>(id.tv_car_no).text.toString() == "E13579" }, 10000))
        // Finishing the details screen returns to management, which must show the new plate
        // without a manual refresh.
        phone.front()!!.finish()
        assertTrue(phone.await({ phone.front() is DevManageActivity && phone.texts().contains("E13579") }, 10000))
    }

    /** J29: unbinding the only device returns to the main screen, which shows the "no device" view. */
    @Test
    fun unbindLeavesTheList() {
        openInfo()
        click(id.btn_unbind_device)
        phone.run(300)
        click(WidgetR.id.tv_confirm)
        // Unbinding the last device ends on the main screen's empty view, not on the management
        // list.
        assertTrue(phone.await({ phone.front() is MainActivity && view<View>(id.cl_no_device).visibility == View.VISIBLE }, 10000))
    }
}
