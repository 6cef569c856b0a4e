/*
 * Lists one device's capture events for a single date, one page at a time, and lets the user open,
 * save, delete or filter them. initData parses the device from the intent. The first onResume asks
 * the view model for the marked dates of the last ninety days. The observer marks those dates,
 * picks the latest and requests page 1 of its events. Pages are appended to the events list, which
 * the adapter holds by reference, and scrolling to the bottom fetches the next page until
 * totalPage. Picking a date, pulling to refresh and later resumes all go through firstLoad, which
 * clears the list and resets pageNumber.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.CAPTURE_ACTIVITY
import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.convertTimestampToDateString
import cn.com.jalnenor.module_index.getNinetyDaysAgoDate
import cn.com.jalnenor.module_index.getTodayDate
import cn.com.jalnenor.module_index.saveImageToGallery
import cn.com.jalnenor.module_index.adapter.CaptureAdapter
import cn.com.jalnenor.module_index.databinding.ActivityCaptureBinding
import cn.com.jalnenor.module_index.model.CaptureModel
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.EventResponseEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.toastStr
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.calendar.CalendarDialogUtil
import com.selrivia.calendar.CalendarListener
import com.selrivia.widget.LoadingPopup
import com.selrivia.widget.TipPopup
import com.selrivia.widget.TipPopupWithoutCancel
import kotlinx.coroutines.launch

/**
 * ARouter maps CAPTURE_ACTIVITY to this class, so other modules can open it by path.
 */
@Route(path = CAPTURE_ACTIVITY)
class CaptureActivity : BaseMVActivity<ActivityCaptureBinding, CaptureModel>(), CalendarListener {

    /**
     * Epoch millis of the latest marked date; 0 means none seen yet. It is never reset, so later
     * calendar results can only move it forward.
     */
    var lastDate: Long = 0

    lateinit var device: DeviceListItemEntity

    /**
     * Last page response; the scroll listener checks isInitialized before reading totalPage, since
     * no page may have arrived yet.
     */
    lateinit var eventRes: EventResponseEntity

    /**
     * Permissions refused in onDenied, kept so showPop can send the user to settings for exactly
     * those.
     */
    lateinit var permissions: List<String>

    /**
     * The adapter receives this same list object, so the screen updates by mutating it and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    var events: MutableList<EventEntity> = mutableListOf()

    /**
     * Assigned in showLoading; the save coroutine dismisses it, and showLoading always runs before
     * that coroutine starts.
     */
    lateinit var loadingPopup: LoadingPopup

    /**
     * Dates that have events, handed to the calendar dialog to be marked; every calendar result
     * appends to it.
     */
    val calendarList: ArrayList<Calendar> = ArrayList()

    val dateFormat = "yyyy-MM-dd" // 日期格式

    /**
     * Date currently shown, as text; empty only until the first date is chosen, which is how
     * onResume knows to load the calendar first.
     */
    var lastDateStr = ""

    var dataList: MutableList<DeviceListItemEntity> = mutableListOf()

    override fun isShowTitleBar(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()

        getPageHead().setTitleText(cn.com.jalnenor.common_res.R.string.capture_record)

        getPageHead().setRightIconResource(cn.com.jalnenor.common_res.R.mipmap.filter_icon)?.setOnClickListener {
            LogHelper.e("onRightIconClick")
            // The dialog opens on the shown date with the marked dates; the pick comes back
            // through onDateSelected because this activity is the listener.
            CalendarDialogUtil.showCalendar(this, lastDateStr, this, calendarList)
        }

        getPageHead().setRightSecIconResource(cn.com.jalnenor.common_res.R.mipmap.delete_plus)?.setOnClickListener{
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(TipPopup(this, getString(cn.com.jalnenor.common_res.R.string.dialog_title), getString(cn.com.jalnenor.common_res.R.string.delete_confirm) + "(" + lastDateStr + ")") {
                    // Deletes every event of this device on the shown date; the
                    // deleteEventByTimeRes observer then empties the screen.
                    getViewModel().deleteEventByTime(device.deviceSn, lastDateStr)
                })
                .show()
        }

        // One span makes the grid a single-column list.
        var layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.layoutManager = layoutManager
        // The three callbacks open an event's detail, save its media and delete it, in that order.
        var adapter = CaptureAdapter(events, {
            val context: Context = this
            val bundle = Bundle()
            // The detail screen gets the whole event as JSON under the "eventEntity" key.
            bundle.putString("eventEntity", Gson().toJson(it))
            val intent = Intent(context, CaptureDetailActivity::class.java)
            intent.putExtras(bundle)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }, {
            // Only the first one or two entries of mediaInfo are saved, and an empty string as the
            // second URL means "skip it". An event with an empty mediaInfo list saves nothing.
            if(it.mediaInfo.size == 2){
                requestStoragePermission(it.mediaInfo[0].mediaUrl, it.mediaInfo[1].mediaUrl)
            }else if(it.mediaInfo.isNotEmpty()){
                requestStoragePermission(it.mediaInfo[0].mediaUrl, "")
            }

        }, {
            XPopup.Builder(this)
                .asCustom(TipPopup(this, getString(cn.com.jalnenor.common_res.R.string.delete_tip_title), getString(cn.com.jalnenor.common_res.R.string.delete_tip)){
                    // The deleteEventRes observer removes the returned entity from events.
                    getViewModel().deleteEvent(it)

                }).show()
        })
        binding.recyclerView.adapter = adapter;

        // 刷新
        binding.pullRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, not when the new page arrives.
            firstLoad()
            binding.pullRefreshLayout.isRefreshing = false
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 判断是否已经滑动到底部
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                    && ::eventRes.isInitialized && pageNumber < eventRes.totalPage) {
                    // 到达底部，触发加载更多数据的逻辑
                    pageNumber++
                    LogHelper.e("getEventListxxx ")
                    getViewModel().getEventList(device.deviceSn, lastDateStr, pageNumber)
                }
            }
        })
    }

    // 当需要申请的权限已经全部允许后会回调 onGranted
    // onDenied 当申请的某个权限被拒绝时会回调，并且会返回已经允许的权限和被拒绝的权限
    // 当权限被永久拒绝时，需要引导用户手动去系统设置开启

    fun requestStoragePermission(url: String, url2: String) {
        XXPermissions.with(this)
            // 申请单个权限
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant saves nothing.
                    if (!allGranted) {
                        return
                    }
                    // 保存截图
                    showLoading()
                    // The two images load and save one after the other, so the success toast shows
                    // only once both have been handled. The save ends with the screen.
                    lifecycleScope.launch {
                        // saved is true only when the bitmap loaded and the result of
                        // saveImageToGallery is not null.
                        var saved = getImageBitmapByUrl(this@CaptureActivity,url)?.let {
                            saveImageToGallery(this@CaptureActivity, it)
                        } != null
                        if(url2.isNotEmpty()){
                            saved = getImageBitmapByUrl(this@CaptureActivity,url2)?.let {
                                saveImageToGallery(this@CaptureActivity, it)
                            } != null && saved
                        }
                        // The toast appears only when every image was loaded and saved.
                        if (saved) {
                            toastStr(this@CaptureActivity, getString(cn.com.jalnenor.common_res.R.string.save_successfully_tip))
                        }
                        // The popup closes whether or not the save worked.
                        loadingPopup.dismiss()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // Kept for showPop, which opens the settings page only when the refusal is
                    // permanent.
                    this@CaptureActivity.permissions = permissions
                    if (doNotAskAgain) {
                        showPop()
                    }
                }
            })
    }

    suspend fun getImageBitmapByUrl(context: Context, url: String): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()

        val imageLoader = Coil.imageLoader(context)
        // Coil runs the request itself. A failed load or a non-bitmap drawable gives null.
        val drawable = (imageLoader.execute(request) as? SuccessResult)?.drawable as? BitmapDrawable
        return drawable?.bitmap
    }

    override fun initViewObservable() {
        super.initViewObservable()
        getViewModel().calendarSpotsRes.observe(this){
            LogHelper.e("calendarSpotsRes = ${it.toString()}")
            // Each key is a "yyyy-MM-dd" string; only dates mapped to true are marked. The key is
            // split on "-" into year, month and day numbers.
            for ((key, value) in it.entries) {
                if(value){
                    val calendar = Calendar()
                    val datePart = key.split("-")
                    calendar.year = datePart[0].toInt()
                    calendar.month = datePart[1].toInt()
                    calendar.day = datePart[2].toInt()
                    calendarList.add(calendar)
                    // lastDate ends as the largest timeInMillis among the marked dates, so the
                    // newest date with events is shown first.
                    if(lastDate == 0L){
                        lastDate = calendar.timeInMillis
                    }else{
                        if(lastDate < calendar.timeInMillis){
                            //更新最近时间
                            lastDate = calendar.timeInMillis;
                        }
                    }
                }
            }
            LogHelper.e("lastDate = $lastDate")
            lastDateStr = lastDate.convertTimestampToDateString()
            LogHelper.e("getEventListxxx ")
            // With the latest marked date chosen, the first request for its events goes out here.
            getViewModel().getEventList(device.deviceSn, lastDateStr, pageNumber)
        }
        getViewModel().getEventListRes.observe(this){
            LogHelper.e("getEventListRes = ${it.toString()}")
            it?.let {
                eventRes = it
                // An empty page shows the empty view and resets the shown date to today, so delete
                // and the date filter then refer to today.
                if( it.pageRecords?.size == 0){
                    // 事件列表为空
                    binding.clNoDevice.visibility = View.VISIBLE
                    binding.llGotDevice.visibility = View.GONE
                    lastDateStr = getTodayDate()
                }else{
                    binding.clNoDevice.visibility = View.GONE
                    binding.llGotDevice.visibility = View.VISIBLE
                    // Pages are appended; firstLoad has already emptied the list before page 1 is
                    // requested.
                    events.addAll(it.pageRecords!!)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        getViewModel().deleteEventRes.observe(this){
            LogHelper.e("deleteEventRes = ${it.toString()}")
            it?.let {
                toastStr(this@CaptureActivity, getString(cn.com.jalnenor.common_res.R.string.delete_tip2))
                // remove matches by equals, so the emitted entity must equal one in the list for
                // its row to go.
                events.remove(it)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        getViewModel().deleteEventByTimeRes.observe(this){
            events.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // Unmarks the deleted date in the dialog; the removal matches by the Calendar's
            // equals.
            calendarList.remove(Calendar().getCalendarFromString(lastDateStr))
            binding.clNoDevice.visibility = View.VISIBLE
            binding.llGotDevice.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        // The caller passes the device as JSON under "dev_info"; onResume and the observers read
        // device.deviceSn, so it must be parsed before them.
        var devInfo = intent.getStringExtra("dev_info")
        LogHelper.e("devInfo = $devInfo")
        device = Gson().fromJson(devInfo, DeviceListItemEntity::class.java)
    }

    /**
     * 查询页面数据
     * 首先查询时间列表，如果有时间列表则查询最后一天的抓拍数据，并且有数据的时候选中该时间点
     * 如果没有时间列表，则代表没有抓拍数据，显示一些这里没有事件数据
     */
    override fun onResume() {
        super.onResume()
        LogHelper.e("xx lastDateStr:${lastDateStr}")
        // No date chosen yet, so the calendar query decides which date to load.
        if(lastDateStr.isEmpty()){
            events.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            getViewModel().getEventCalendar(device.deviceSn, getNinetyDaysAgoDate(), getTodayDate())
        }else{
            firstLoad()
        }
    }

    override fun onDateSelected(calendar: Calendar?) {
        LogHelper.e("calendar = $calendar")
        // The picked date replaces the shown date, and its list reloads from page 1.
        lastDateStr = calendar?.timeInMillis!!.convertTimestampToDateString()
        firstLoad()
    }

    /**
     * Last page requested; firstLoad sets it back to 1 and the scroll listener raises it.
     */
    var pageNumber = 1

    fun firstLoad(){
        events.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()
        pageNumber = 1
        LogHelper.e("getEventListxxx ")
        // The result arrives through the getEventListRes observer.
        getViewModel().getEventList(device.deviceSn, lastDateStr, pageNumber)
    }

    /**
     * 需要用户授权了，弹授权弹窗，然后设置中手动开启
     */
    fun showPop(){
        // 手动开启权限
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(TipPopupWithoutCancel(this, getString(cn.com.jalnenor.common_res.R.string.dialog_title), getString(cn.com.jalnenor.common_res.R.string.storage_permission_tip)){
                //授权
                XXPermissions.startPermissionActivity(this, permissions)
            })
            .show()
    }

    fun showLoading() {
        // Each save makes a new popup, and the reference is replaced. When a save coroutine
        // finishes, it dismisses whichever popup the field then holds.
        loadingPopup = LoadingPopup(this, getString(cn.com.jalnenor.common_res.R.string.pic_saving))
        // The popup can't be closed by tapping outside it while the images are being saved.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(loadingPopup)
            .show()
    }
}
