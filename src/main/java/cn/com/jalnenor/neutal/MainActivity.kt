/*
 * Main screen of the app: it switches between a device tab and a mine tab by toggling the
 * visibility of their layouts and the look of their tab buttons. At startup it checks whether
 * notifications are enabled. If they are not, it shows a tip popup that leads to a runtime
 * permission request; if they are, it registers the app's notification channels. It also gathers
 * app and device details on the main thread and uploads them once on an IO coroutine. Each resume
 * clears the launcher badge, and Back sends the whole task to the background.
 */
package cn.com.jalnenor.neutal

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.MAIN
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import cn.com.jalnenor.neutal.databinding.ActivityMainBinding
import cn.com.lulushun.drivecam.R
import com.jalnenor.base.BaseApplication
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.TrackingInfoEntity
import com.jalnenor.util.LogHelper
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopup
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = MAIN)
class MainActivity : BaseMVActivity<ActivityMainBinding, MainModel>() {
    override fun initView() {
        // The status bar is made transparent with dark icons, and the content draws behind it
        // because fitsSystemWindows is false.
        ImmersionBar.with(this, false).let {
            it.statusBarColor(android.R.color.white)
            it.fitsSystemWindows(false)
            it.transparentStatusBar()
            it.statusBarDarkFont(true)
            it.init()
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge count is reset to 0 every time this screen becomes visible again.
        setHuaweiBadge(0, this)

    }

    /**
     * @param num 这里的num参数，是打算显示到图标上的数字
     */
    private fun setHuaweiBadge(
        num: Int,
        context: Context?
    ): Boolean {
        // A null context fails at the !! with a NullPointerException, and a launcher without this
        // provider makes call() throw. The catch turns both cases into a false result instead of a
        // crash.
        try {
            val bundle = Bundle()
            bundle.putString("package", context!!.packageName)
            // The badge is tied to the activity class named in this string, not to MainActivity.
            bundle.putString("class", "cn.com.jalnenor.neutal.SplashActivity")
            bundle.putInt("badgenumber", num)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun setListener() {
        super.setListener()

        // The text and the icon of each tab have identical listeners. The device pair shows
        // llDevice, and the mine pair shows llMine. Any change to one tab's look must be made in
        // both of its listeners to keep them consistent.
        binding.tvDevice.setOnClickListener(View.OnClickListener {
            binding.llDevice.visibility = View.VISIBLE
            binding.llMine.visibility = View.GONE

            binding.ivDevice.setImageResource(R.mipmap.checked_main_dev_icon)
            binding.ivMine.setImageResource(R.mipmap.unchecked_main_mine_icon)
            binding.tvDevice.setTextColor(resources.getColor(R.color.black_333))
            binding.tvMine.setTextColor(resources.getColor(R.color.black_999))
            binding.ivBgDev.visibility = View.VISIBLE
            binding.ivBgMine.visibility = View.GONE

        })

        binding.ivDevice.setOnClickListener(View.OnClickListener {
            binding.llDevice.visibility = View.VISIBLE
            binding.llMine.visibility = View.GONE
            binding.ivDevice.setImageResource(R.mipmap.checked_main_dev_icon)
            binding.ivMine.setImageResource(R.mipmap.unchecked_main_mine_icon)
            binding.tvDevice.setTextColor(resources.getColor(R.color.black_333))
            binding.tvMine.setTextColor(resources.getColor(R.color.black_999))
            binding.ivBgDev.visibility = View.VISIBLE
            binding.ivBgMine.visibility = View.GONE

        })

        binding.tvMine.setOnClickListener(View.OnClickListener {
            binding.llDevice.visibility = View.GONE
            binding.llMine.visibility = View.VISIBLE
            binding.ivDevice.setImageResource(R.mipmap.unchecked_main_dev_icon)
            binding.ivMine.setImageResource(R.mipmap.checked_main_mine_icon)
            binding.tvDevice.setTextColor(resources.getColor(R.color.black_999))
            binding.tvMine.setTextColor(resources.getColor(R.color.black_333))
            binding.ivBgDev.visibility = View.GONE
            binding.ivBgMine.visibility = View.VISIBLE

        })


        binding.ivMine.setOnClickListener(View.OnClickListener {
            binding.llDevice.visibility = View.GONE
            binding.llMine.visibility = View.VISIBLE
            binding.ivDevice.setImageResource(R.mipmap.unchecked_main_dev_icon)
            binding.ivMine.setImageResource(R.mipmap.checked_main_mine_icon)
            binding.tvDevice.setTextColor(resources.getColor(R.color.black_999))
            binding.tvMine.setTextColor(resources.getColor(R.color.black_333))
            binding.ivBgDev.visibility = View.GONE
            binding.ivBgMine.visibility = View.VISIBLE

        })
    }

    fun requestNotificationPermission(context: Context) {
        // Opens this app's system details page, where the user can change notification settings by
        // hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    override fun initViewObservable() {


    }

    override fun isShowTitleBar(): Boolean {
        return false
    }


    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below API 26 (O) this reports true without asking the system. On those versions initData
        // never shows the tip and goes to setChannels, which then does nothing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
    }

    override fun initData() {
        super.initData()

        // Notification state is checked first. Only one branch runs: either the tip, whose grant
        // path also calls setChannels, or setChannels directly.
        LogHelper.d("isNotificationEnabled = ${isNotificationEnabled(this)}")
        if (!isNotificationEnabled(this)) {
            showTip()
        } else {
            setChannels()
        }

        val versionName = getAppVersion()

        val countryCode = Locale.getDefault().country
        // The true argument requests an IPv4 address.
        val ipAddress = NetworkUtils.getIPAddress(true)

        val androidVersion = Build.VERSION.RELEASE
        val phoneModel = Build.MODEL
        val deviceId = DeviceIdUtil.getDeviceId(this)

        // The values above are read on the main thread. The network check and the upload run on
        // Dispatchers.IO, so nothing is sent when no network is available.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                val isNetAvailable = NetworkUtils.isAvailable()
                if (isNetAvailable) {
                    val request = TrackingInfoEntity(
                        appVersion = versionName,
                        countryCode = countryCode,
                        ipAddress = ipAddress,
                        osVersion = androidVersion,
                        phoneModel = phoneModel,
                        phoneOs = "Android",
                        phoneSn = deviceId,
                    )
                    // A failed upload (timeout, server error) is dropped as well.
                    runCatching { getApiService().uploadTrack(request) }
                }
            }
        }


    }

    fun showTip() {
        // Confirming the popup runs openNotification, which leads to setChannels if permission is
        // granted.
        val tipPopup =
            TipPopup(this@MainActivity, getString(R.string.delete_tip_title), getString(R.string.notice_tip)) {
                openNotification()
            }
        XPopup.Builder(this).asCustom(tipPopup).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.d("main onDestroy")
    }

    fun getAppVersion(): String {
        // The package name comes from the application instance. The !! throws if packageManager is
        // null, so this version lookup has no fallback.
        return packageManager?.getPackageInfo(
            BaseApplication.getInstance().packageName,
            0
        )!!.versionName
    }

    override fun onStop() {
        super.onStop()
        LogHelper.d("x main onStop")
    }

    override fun onBackPressed() {
        // The task is moved to the background instead of finishing the activity, so pressing Back
        // leaves this screen alive for the next launch.
        LogHelper.d("x main onBackPressed")
        moveTaskToBack(true)
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_in_left
        )
    }

    fun openNotification() {
        // On denial only a log line is written and no channels are created. On full grant, the
        // same setChannels used by initData runs.
        XXPermissions.with(this@MainActivity)
            .permission(Permission.POST_NOTIFICATIONS)
            .request { permissions: List<String>, allGranted: Boolean ->
                if (!allGranted) {
                    LogHelper.d("*** allGranted ***")
                    return@request
                }
                setChannels()
            }
    }

    fun setChannels() {
        // Channels exist only from API 26, so on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelsList = mutableListOf<NotificationChannel>()
            // The keys "1" to "7" are the channel ids, and the values are the user-visible channel
            // names. Code that posts notifications must use these same ids. Because mutableMapOf
            // keeps insertion order, channels are built from "1" to "7".
            val channels = mutableMapOf<String, String>()
            channels["1"] = "解绑提醒"
            channels["2"] = "震动提醒"
            channels["3"] = "抓拍视频提醒"
            channels["4"] = "抓拍图片提醒"
            channels["5"] = "空间已满提醒"
            channels["6"] = "空间不足提醒"
            channels["7"] = "流量预警提醒"
            channels.forEach { (key, value) ->
                channelsList.add(
                    NotificationChannel(
                        key, value, NotificationManager.IMPORTANCE_HIGH
                    )
                )
                println("goood key = $key, value = $value")
            }
            // Registering ids that already exist does not add duplicates. Calling this on each
            // launch re-registers the same seven channels.
            notificationManager.createNotificationChannels(channelsList)
        }
    }
}
