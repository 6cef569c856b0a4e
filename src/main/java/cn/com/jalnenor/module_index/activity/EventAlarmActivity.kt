/*
 * Shows a device's alarm events one day at a time in a paged list. It also offers a calendar
 * filter, deletion of one event or of a whole day, and saving of an event's media to the gallery.
 * On resume with no day chosen, it asks the view model for marked days between
 * getNinetyDaysAgoDate() and getTodayDate(). The calendar observer picks the latest marked day and
 * requests its first page, and each list response is appended to events, the list object the
 * adapter holds. initData must parse the device before onResume uses deviceSn, and lastDateStr and
 * pageNumber carry the current day and page between the calendar, refresh, scroll and delete
 * paths.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.EVENT_ALARM_ACTIVITY
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.adapter.AlarmAdapter
import cn.com.jalnenor.module_index.convertTimestampToDateString
import cn.com.jalnenor.module_index.getNinetyDaysAgoDate
import cn.com.jalnenor.module_index.getTodayDate
import cn.com.jalnenor.module_index.saveNetworkVideoToGallery
import cn.com.jalnenor.module_index.databinding.ActivityEventAlarmBinding
import cn.com.jalnenor.module_index.model.EventAlarmModel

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
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.calendar.CalendarDialogUtil
import com.selrivia.calendar.CalendarListener
import com.selrivia.widget.LoadingPopup
import com.selrivia.widget.TipPopup
import com.selrivia.widget.TipPopupWithoutCancel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Route(path = EVENT_ALARM_ACTIVITY)
class EventAlarmActivity : BaseMVActivity<ActivityEventAlarmBinding, EventAlarmModel>(),
    CalendarListener {
    /**
     * Parsed from the "dev_info" extra in initData; its deviceSn keys every view model request.
     */
    lateinit var device: DeviceListItemEntity
    /**
     * Latest marked day in milliseconds, where 0 means none found yet; it only ever grows across
     * calendar responses.
     */
    var lastDate: Long = 0
    /**
     * Latest list response, kept so the scroll listener can compare pageNumber with totalPage.
     */
    lateinit var eventRes: EventResponseEntity
    lateinit var loadingPopup: LoadingPopup
    /**
     * The same list object is handed to AlarmAdapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    var events: MutableList<EventEntity> = ArrayList()
    /**
     * Days marked in the calendar dialog; each calendar response appends to it, and a delete by
     * time removes the current day.
     */
    val calendarList = java.util.ArrayList<Calendar>()
    val dateFormat = "yyyy-MM-dd"
    /**
     * Current day as a date string; empty means nothing has loaded yet, which makes onResume fetch
     * the calendar.
     */
    var lastDateStr: String = ""
    var dataList: List<DeviceListItemEntity> = ArrayList()
    /**
     * One-based page of the current day; firstLoad resets it and the scroll listener raises it.
     */
    var pageNumber: Int = 1
    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        pageHead.setTitleText(R.string.event_alarm)
        pageHead.setRightIconResource(R.mipmap.filter_icon)
            .setOnClickListener {
                LogHelper.e("onRightIconClick")
                // The dialog opens on the current day with the marked days, and a pick comes back
                // through onDateSelected.
                CalendarDialogUtil.showCalendar(this, lastDateStr, this, calendarList)
            }
        pageHead.setRightSecIconResource(R.mipmap.delete_plus).setOnClickListener {
            // Confirming deletes every event of lastDateStr; the screen updates only when
            // deleteEventByTimeRes emits.
            val popup = TipPopup(
                this,
                getString(R.string.dialog_title),
                getString(R.string.delete_confirm) + "(" + lastDateStr + ")"
            ) {
                viewModel.deleteEventByTime(
                    device.deviceSn, lastDateStr
                )
            }
            XPopup.Builder(this).dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(popup)
                .show()
        }
        // A one-column grid lays the events out as a plain vertical list.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.adapter = AlarmAdapter(events,
            { event ->
                event.readState = 1
                // The event is marked read locally before the detail screen opens, and onResume
                // redraws the list to show it; the detail gets the event as JSON under
                // "eventEntity".
                val bundle = Bundle()
                bundle.putString("eventEntity", Gson().toJson(event))
                val intent = Intent(this, AlarmDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            },
            { event ->
                viewModel.readEvent(event.deviceSn, event.id)
                // An event without media has nothing to save.
                if (event.mediaInfo.isEmpty()) return@AlarmAdapter
                // The loading popup is created before the permission request, so loadingPopup is
                // set by the time the save coroutine or a refused permission dismisses it.
                showLoading()
                // Only exactly two media entries save both URLs; one or three entries save just
                // the first, and the empty second URL is skipped in the save coroutine.
                if (event.mediaInfo.size == 2) {
                    requestStoragePermission(event.mediaInfo[0].mediaUrl, event.mediaInfo[1].mediaUrl)
                } else {
                    requestStoragePermission(event.mediaInfo[0].mediaUrl, "")
                }
            }, { event ->
                viewModel.readEvent(event.deviceSn, event.id)
                // The event is reported as read before the confirmation, so cancelling still marks
                // it read.
                val popup = TipPopup(
                    this,
                    getString(R.string.delete_tip_title),
                    getString(R.string.delete_tip)
                ) {
                    viewModel.deleteEvent(event)
                }
                XPopup.Builder(this).asCustom(popup).show()

            })
        // Pull to refresh reloads page 1 of the same day; the spinner is cleared at once rather
        // than when the response arrives.
        binding.pullRefreshLayout.setOnRefreshListener {
            firstLoad()
            binding.pullRefreshLayout.isRefreshing = false
        }
        //当滑动到底可以请求分页http
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom, and waiting for the idle
                // state sends one request per settled scroll.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Before the first list response (getEventListRes sets eventRes) there is no
                    // next page. Pages are requested one at a time up to totalPage.
                    if (::eventRes.isInitialized && pageNumber < eventRes.totalPage) {
                        pageNumber += 1
                        LogHelper.e("getEventListxxx ")
                        viewModel.getEventList(device.deviceSn, lastDateStr, pageNumber)
                    }
                }
            }
        })
    }

    /**
     * url is always saved, and url2 only when it is non-empty.
     */
    fun requestStoragePermission(url: String, url2: String) {

        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)

            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {

                    if (all) {

                        // Saves run one after another; the toast and dismiss come only after both
                        // finish. The saves end with the screen, and a failed save only closes the
                        // popup.
                        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> loadingPopup.dismiss() }) {
                            saveNetworkVideoToGallery(
                                this@EventAlarmActivity,
                                url
                            )
                            // 第二个地址为空时跳过
                            if (url2.isNotEmpty()) {
                                saveNetworkVideoToGallery(
                                    this@EventAlarmActivity,
                                    url2
                                )
                            }
                            toastStr(
                                this@EventAlarmActivity,
                                getString(R.string.save_successfully_tip)
                            )
                            loadingPopup.dismiss()
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Only a permanent denial shows the storage tip; either way the loading popup
                    // closes.
                    loadingPopup.dismiss()
                    if (never) {

                        showPop()

                    }

                }
            })
    }

    /**
     * A tip with only a confirm button whose action is empty, so it just closes.
     */
    fun showPop() {

        val popup = TipPopupWithoutCancel(
            this,
            getString(R.string.dialog_title),
            getString(R.string.storage_permission_tip)
        ) {

        }

        XPopup.Builder(this).dismissOnTouchOutside(true)
            .enableDrag(false)
            .asCustom(popup)
            .show()


    }

    /**
     * Hardware bitmaps are turned off so the returned Bitmap is a software one whose pixels can be
     * read; a failed request yields an ErrorResult, and the cast then throws.
     */
    suspend fun Context.getImageBitmapByUrl(url: String): Bitmap {
        val request = ImageRequest.Builder(this)
            .data(url)
            .allowHardware(false) // Disable hardware bitmaps.
            .build()

        val result = Coil.imageLoader(this).execute(request) as SuccessResult
        return (result.drawable as BitmapDrawable).bitmap
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each entry maps a year-month-day key to a flag. Only true entries become calendar marks,
        // and a key split into "Y","MM","DD" parses "07" as 7.
        viewModel.calendarSpotsRes.observe(this) {
            LogHelper.e("calendarSpotsRes = $it")
            for (data in it) {
                if (data.value) {
                    val items = data.key.split("-")
                    val day = Calendar()
                    day.year = items[0].toInt()
                    day.month = items[1].toInt()
                    day.day = items[2].toInt()
                    calendarList.add(day)
                        // The first marked day seeds lastDate and later ones replace it only when
                        // larger; days at 100 and 300 ms leave 300.
                        if (lastDate == 0L) {
                            lastDate = day.timeInMillis
                        } else {
                            if (lastDate < day.timeInMillis) {
                                lastDate = day.timeInMillis
                            }
                        }
                }
            }
            LogHelper.e("lastDate = $lastDate")
            lastDateStr = lastDate.convertTimestampToDateString()
            LogHelper.e("getEventListxxx ")
            // Uses pageNumber as it stands, which is 1 unless the scroll listener has raised it.
            viewModel.getEventList(
                device.deviceSn,
                lastDateStr,
                pageNumber
            )
        }
        viewModel.getEventListRes.observe(this) {
            LogHelper.e("getEventListRes = $it")
            if (it != null) {
                eventRes = it
                // An empty page switches to the empty view and sets lastDateStr to today, so the
                // filter dialog and day delete target today and onResume will not refetch the
                // calendar.
                if (it.pageRecords?.size == 0) {
                    //暂无事件
                    binding.clNoDevice.visibility = View.VISIBLE
                    binding.llGotDevice.visibility = View.GONE
                    lastDateStr = getTodayDate()
                } else {
                    binding.clNoDevice.visibility = View.GONE
                    binding.llGotDevice.visibility = View.VISIBLE
                    // Pages accumulate here; firstLoad clears the list before page 1 so days don't
                    // mix.
                    events.addAll(it.pageRecords!!)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        // The response is the deleted event; remove drops the first element equal to it by
        // EventEntity equality.
        viewModel.deleteEventRes.observe(this) {
            LogHelper.e("deleteEventRes = $it")
            if (it != null) {
                toastStr(this, getString(R.string.delete_tip2))
                events.remove(it)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        // The first event with the returned id is marked read and the list redrawn; a null
        // response changes nothing.
        viewModel.readRes.observe(this) {
            for (event in events) {
                val found = it != null && event.id == it.id
                if (found) {
                    event.readState = 1
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    break
                }
            }
        }
        // After a delete by time the list is emptied and that day's mark removed, and lastDateStr
        // keeps its value, so onResume only redraws.
        viewModel.deleteEventByTimeRes.observe(this) {
            events.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            calendarList.remove(Calendar().getCalendarFromString(lastDateStr))
            binding.clNoDevice.visibility = View.VISIBLE
            binding.llGotDevice.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()

        // The device arrives as a JSON string in the "dev_info" extra.
        val devInfo = intent.getStringExtra("dev_info")
        LogHelper.e("devInfo = $devInfo")

        device = Gson().fromJson(devInfo, DeviceListItemEntity::class.java)
    }

    override fun onResume() {
        super.onResume()
        LogHelper.e("xx lastDateStr:" + lastDateStr)
        // An empty day means first entry, so the list is cleared and the calendar fetched.
        // Otherwise only a redraw runs, which shows read states set before opening the detail
        // screen.
        if (lastDateStr.isEmpty()) {
            events.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            viewModel.getEventCalendar(
                device.deviceSn,
                getNinetyDaysAgoDate(),
                getTodayDate()
            )
        } else {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The picked day becomes the current day and its first page is loaded.
     */
    override fun onDateSelected(calendar: Calendar?) {
        LogHelper.e("calendar = $calendar")
        lastDateStr = calendar?.timeInMillis!!.convertTimestampToDateString()
        firstLoad()
    }

    /**
     * Shared by pull to refresh and date selection: it clears the list, resets to page 1 and
     * requests that page for lastDateStr.
     */
    fun firstLoad() {
        events.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()
        pageNumber = 1
        LogHelper.e("getEventListxxx ")
        viewModel.getEventList(device.deviceSn, lastDateStr, pageNumber)
    }

    /**
     * Each call creates a new popup and overwrites loadingPopup. Outside touches can't close it,
     * so only a finished or failed save or a denied permission dismisses it.
     */
    fun showLoading() {
        loadingPopup = LoadingPopup(this, getString(R.string.video_saving))
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(loadingPopup)
            .show()
    }
}
