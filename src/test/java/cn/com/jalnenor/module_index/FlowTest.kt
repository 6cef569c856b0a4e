/*
 * Robolectric tests of the SIM data screen: each test signs in, some first bind a device through
 * the API, then FlowActivity is opened with that device as JSON. The tests poll the visible texts
 * until the expected state appears, with timeouts that allow for server round trips.
 */
package cn.com.jalnenor.module_index

import android.content.Intent
import android.webkit.WebView
import cn.com.jalnenor.module_index.R.id
import cn.com.jalnenor.module_index.activity.FlowActivity
import cn.com.jalnenor.module_index.activity.RechargeActivity
import cn.com.jalnenor.testing.AppTest
import com.google.gson.Gson
import com.jalnenor.repository.entity.BindDevRequestResponseEntity
import com.jalnenor.repository.getApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import cn.com.jalnenor.common_res.R as ResR

class FlowTest : AppTest() {

    /**
     * Looks the device up in the signed-in user's list and passes it as the dev_info extra in Gson
     * JSON, so signing in and binding must come first; first throws if the serial is not listed.
     */
    private fun openFlow(sn: String): FlowActivity {
        val device = runBlocking { getApiService().getDeviceList().data!!.first { it.deviceSn == sn } }
        val intent = Intent(RuntimeEnvironment.getApplication(), FlowActivity::class.java)
            .putExtra("dev_info", Gson().toJson(device))
        return phone.start(intent) as FlowActivity
    }

    /** J25 + J26: the SIM's plan, remaining and used data and expiry show; recharge opens the page for the iccid. */
    @Test
    fun dataPlanShowsAndRechargeOpensItsPage() {
        signIn()
        openFlow("SN0001")
        // Waits for the plan name because the data arrives after start; the later checks read one
        // snapshot of the texts.
        assertTrue(phone.await({ phone.texts().contains("10 GB / year") }, 10000))
        val texts = phone.texts()
        assertTrue(texts.contains("89860000000000000001"))
        assertTrue(texts.any { it.contains("2.0 GB") })
        assertTrue(texts.any { it.contains("8.0 GB/10.0 GB") })

        click(id.btn_recharge)
        val recharge = phone.run(300)
        assertTrue(recharge is RechargeActivity)
        val web = recharge!!.findViewById<WebView>(id.webview)
        // Only the end of the URL is checked: the SIM's iccid must be passed as the query
        // parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("?iccid=89860000000000000001"))
    }

    /** J25: a SIM not yet activated offers the WeChat mini program; with no WeChat installed nothing opens. */
    @Test
    fun inactiveSimOffersWeChatBranch() {
        signIn()
        runBlocking { getApiService().bindDevice(BindDevRequestResponseEntity("SN0005", "C777")) }
        openFlow("SN0005")
        val tip = RuntimeEnvironment.getApplication().getString(ResR.string.deactivated)
        assertTrue(phone.await({ phone.texts().contains(tip) }, 10000))
        click(com.jalnenor.widget.R.id.tv_confirm)
        phone.run(300)
        assertTrue(phone.front() is FlowActivity)
        // With no WeChat installed, confirming leaves FlowActivity in front and phone.outside
        // stays empty.
        assertTrue(phone.outside.isEmpty())
    }

    /** J25: a device whose SIM the carrier doesn't know shows the server's message and no plan. */
    @Test
    fun deviceWithoutSimDataShowsNoPlan() {
        signIn()
        runBlocking { getApiService().bindDevice(BindDevRequestResponseEntity("SN0002", "B000")) }
        openFlow("SN0002")
        assertTrue(phone.await({ lastToast()?.contains("iccid") == true }, 10000))
        // The toast carries the server's message, and the SIM number field stays empty.
        assertEquals("", view<android.widget.TextView>(id.tv_sim_no).text.toString())
    }
}
