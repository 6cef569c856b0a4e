package com.jalnenor.logmanager

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import cn.com.jalnenor.testing.AppTest
import com.jalnenor.logmanager.guide.LocationGuideAty
import com.jalnenor.logmanager.guide.MobileDataAty
import com.jalnenor.logmanager.guide.OpenMobilePop
import com.jalnenor.logmanager.guide.PowerGuideAty
import com.jalnenor.logmanager.guide.WifiGuideAty
import com.jalnenor.logmanager.util.SimpleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

class GuideTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clicks, then runs the phone for 300 so the screen the click starts is at the front before
     * the next assertion.
     */
    private fun step(id: Int) {
        click(id)
        phone.run(300)
    }

    /** J41: the test screen's guide leads power -> location (GPS settings while off) -> Wi-Fi, which counts a finish. */
    @Test
    fun guideLeadsThroughPowerLocationAndWifi() {
        // With GPS off, the location guide sends the user to the location settings instead of
        // moving on.
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val test = phone.start(Intent(app, TestActivity::class.java)) as TestActivity
        step(R.id.btn_guide)
        test.errorPop!!.binding.tvConnectErrorNext.performClick()
        phone.run(300)
        assertTrue(phone.front() is PowerGuideAty)
        // Tapping the row ticks cb_power_keep, as the check after the Wi-Fi click shows; the guide
        // moves on only after that.
        click(R.id.ll_power_ll)
        step(R.id.btn_power_go2)
        assertTrue(phone.front() is LocationGuideAty)
        step(R.id.btn_power_go2)
        // phone.outside records the intents that left the app; the last one must be the settings
        // screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, phone.outside.last().action)

        // Turning GPS on lets the same button lead on to the Wi-Fi guide.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        step(R.id.btn_power_go2)
        assertTrue(phone.front() is WifiGuideAty)
        step(R.id.btn_power_go2)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, phone.outside.last().action)

        // A connection with an SSID counts as connected, so the button finishes the guide instead
        // of opening settings.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        val connected = phone.start(Intent(app, WifiGuideAty::class.java))
        click(R.id.ll_power_ll)
        assertTrue(view<CheckBox>(R.id.cb_power_keep).isChecked)
        step(R.id.btn_power_go2)
        assertTrue(connected.isDestroyed)
        // open_link_num reads as 1 when unset; one finished guide makes it 2.
        assertEquals(2, SimpleConfig.getParam(app, "open_link_num", 1))
    }

    /** J41: with mobile data on, the pop (hidden until shown) leads to the mobile-data guide, whose button opens the roaming settings. */
    @Test
    fun mobilePopLeadsToMobileSettings() {
        // Without a resolver for this action, the roaming settings intent would have no activity
        // to start.
        val roaming = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        shadowOf(app.packageManager).addResolveInfoForIntent(roaming, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.phone"; name = "Roaming" }
        })
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // Points the default data subscription at this manager so the data-enabled flag below is
        // the one the pop sees.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony)
        shadowOf(telephony).setDataEnabled(true)
        val test = phone.start(Intent(app, TestActivity::class.java))
        // Creating the pop must leave the status bar colour as it was and add no visible child to
        // the content view.
        val bar = test.window.statusBarColor
        val content = test.findViewById<ViewGroup>(android.R.id.content)
        val pop = OpenMobilePop(test)
        assertEquals(bar, test.window.statusBarColor)
        assertEquals(1, (0 until content.childCount).count { content.getChildAt(it).visibility == View.VISIBLE })
        pop.setNextButtonText()
        assertEquals(app.getString(R.string.go_setting), pop.binding.tvConnectErrorNext.text.toString())
        pop.showAtBottom(view(R.id.btn_log))
        pop.binding.tvConnectErrorNext.performClick()
        phone.run(300)
        assertTrue(phone.front() is MobileDataAty)
        step(R.id.btn_power_go1)
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, phone.outside.last().action)
        // Going out to the roaming settings also closes MobileDataAty, which leaves TestActivity
        // in front.
        assertTrue(phone.front() is TestActivity)
    }
}
