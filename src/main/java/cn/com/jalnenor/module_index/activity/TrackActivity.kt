/*
 * Shows a device's recorded track on an AMap map and replays it with a moving car marker. The
 * device comes from the "dev_info" JSON extra. A 90-day calendar query yields the dates that have
 * data, and the latest of them is loaded as a day track. Each loaded track is sampled, converted
 * from GPS to map coordinates into mGpsEntities, drawn as a red polyline with start, end and car
 * markers, and labelled with times, speed and reverse-geocoded start and end addresses.
 * GpsMoveInstance drives playback and reports progress back through SeekBarListener, which updates
 * speed, time, the seek bar and, every tenth step, the current address.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.TRACK_ACTIVITY
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle


import cn.com.jalnenor.module_index.BitmapUtils
import cn.com.jalnenor.module_index.DataUtil
import cn.com.jalnenor.module_index.GpsEntity
import cn.com.jalnenor.module_index.GpsMoveInstance
import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.SeekBarListener
import cn.com.jalnenor.module_index.convertLocation
import cn.com.jalnenor.module_index.convertTimestampToDateString
import cn.com.jalnenor.module_index.getNinetyDaysAgoDate
import cn.com.jalnenor.module_index.getTodayDate
import cn.com.jalnenor.module_index.translateTimestamp
import cn.com.jalnenor.module_index.databinding.ActivityTrackBinding
import cn.com.jalnenor.module_index.model.TrackModel
import cn.com.jalnenor.common_res.R as CommonR

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.TrackEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.convertTimestampToDateTime
import com.jalnenor.util.toastStr
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.lxj.xpopup.XPopup
import com.selrivia.calendar.CalendarDialogUtil
import com.selrivia.calendar.CalendarListener

/**
 * The activity also acts as the reverse-geocode listener and as the calendar dialog's date
 * listener, so both callback streams land in this class and share the same fields.
 */
@Route(path = TRACK_ACTIVITY)
class TrackActivity : BaseMVActivity<ActivityTrackBinding, TrackModel>(),
    GeocodeSearch.OnGeocodeSearchListener, CalendarListener {
    private var selectDate: String? = null
    private var miccid: String? = null
    private val ICCID_KEY = "iccid"
    private var token: String? = null
    /**
     * Set from the intent extra in initView; initData and both track requests read deviceSn from
     * it, so it must be initialised before initData runs.
     */
    lateinit var device: DeviceListItemEntity
    override fun initView() {
        super.initView()
        pageHead.setTitleText(getString(CommonR.string.dev_track))
        val devInfo = intent.getStringExtra("dev_info")
        LogHelper.e("devInfo = $devInfo")
        // The extra is parsed as a DeviceListItemEntity with Gson; the parsed object is the only
        // source of the device serial used for every request.
        device = Gson().fromJson(devInfo, DeviceListItemEntity::class.java)
        viewModel.calendarSpotsRes.observe(this) {
            LogHelper.e("calendarSpotsRes = $it")
        }

        // Runs for each day-track result; an empty list leaves the previous labels and map
        // untouched.
        viewModel.trackData.observe(this) { list ->
            if (list.isEmpty()) return@observe
            LogHelper.e("trackData = $list")
            // trackEntities keeps the full, unsampled and unconverted list; onRegeocodeSearched
            // compares reverse-geocode results against its first and last raw latitudes, so it
            // must be set before the two lookups below are issued.
            trackEntities = list.toMutableList()
            // 点数超过1500时按间隔抽样
            var dividend = if (list.size > 1500) (list.size / 1500) else 1
            LogHelper.e("dividend = $dividend")
            // Only indices divisible by the dividend are kept. 4000 raw points give a dividend of
            // 2 and 2000 sampled points, and 2999 raw points give a dividend of 1 and keep all
            // 2999, so the sampled count can exceed 1500.
            for ((index, item) in list.withIndex()) {
                if (index % dividend != 0) continue
                var entity = GpsEntity()
                // Sampled entities hold map-converted coordinates, while trackEntities keeps the
                // raw GPS values, so the two lists never share coordinate values.
                val converted = convertLocation(
                    this@TrackActivity,
                    LatLng(item.latitude, item.longitude),
                    CoordinateConverter.CoordType.GPS
                )

                entity.latitude = converted.latitude
                entity.longitude = converted.longitude
                entity.speed = item.speed
                entity.bearing = item.direction
                entity.latLng = LatLng(converted.latitude, converted.longitude)
                entity.time = item.time
                mGpsEntities.add(entity)
            }

            // The seek bar range is the sampled point count, not the raw list size, because onSeek
            // indexes mGpsEntities with the position it reports.
            binding.seekBar.max = mGpsEntities.size

            LogHelper.e("trackData = ${list.size}")
            // Start and end times, the first speed and the first time come from the raw list, so
            // the first and last raw points are shown even when sampling drops them.
            binding.tvStartTime.text = convertTimestampToDateTime(list.get(0).time)
            binding.tvEndTime.text = convertTimestampToDateTime(list.get(list.size - 1).time)
            binding.tvSpeed.text = DataUtil.format(list.get(0).speed.toDouble()) + "km/h"

            // The time is divided by 1000 before translateTimestamp, the same scaling onSeek
            // applies.
            binding.tvTime.text = translateTimestamp(list.get(0).time / 1000)

            // Start and end addresses are looked up from the raw GPS coordinates with
            // GeocodeSearch.GPS, so the query point keeps the raw latitude that
            // onRegeocodeSearched matches against trackEntities.
            geoCoder.getFromLocationAsyn(
                RegeocodeQuery(
                    LatLonPoint(list[0].latitude, list[0].longitude),
                    200f,
                    GeocodeSearch.GPS
                )
            )

            // With a single-point list both queries carry the same latitude, and
            // onRegeocodeSearched tests the start first, so both answers fill the start address.
            geoCoder.getFromLocationAsyn(
                RegeocodeQuery(
                    LatLonPoint(
                        list[list.size - 1].latitude,
                        list[list.size - 1].longitude
                    ), 200f, GeocodeSearch.GPS
                )
            )

            // Clearing isReplay means the first press of the play button starts playback without
            // redrawing the track.
            isReplay = false
            drawTrack(13f)

        }
    }

    override fun initData() {
        super.initData()
        // The calendar observer set up in onCreate receives this result and picks the day to load.
        viewModel.getCalendarSpotsMap(device.deviceSn, getNinetyDaysAgoDate(), getTodayDate())
    }

    /**
     * Emptied by dataClear; onRegeocodeSearched drops answers while it is empty.
     */
    private var trackEntities: MutableList<TrackEntity> = mutableListOf()

    /**
     * Routes each answer by its query latitude: a match with the first raw latitude fills the
     * start address, a match with the last fills the end address, and anything else fills the
     * current address.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        var ret = result?.getRegeocodeAddress()?.formatAddress ?: ""
        // addr always receives the latest formatted address, or an empty string when there is no
        // result, even when the answer is dropped below.
        addr = ret
        // A failed lookup (no result or query) and one answered after dataClear emptied the list
        // are dropped.
        val latitude = result?.regeocodeQuery?.point?.latitude
        if (latitude == null || trackEntities.isEmpty()) return
        // The comparison is exact Double equality. Seek lookups send converted coordinates, so
        // they normally fall through to the current-address branch.
        if (latitude == trackEntities[0].latitude) {
            binding.tvAddrStart.text = ret
        } else if (latitude == trackEntities[trackEntities.size - 1].latitude) {
            binding.tvAddrEnd.text = ret
        } else {
            binding.tvCurrentAddr.text = ret
        }
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

    }

    private fun getFromLocationAsyn(latLonPoint: LatLonPoint) {
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geoCoder.getFromLocationAsyn(query)
    }

    /**
     * Holds the latest marked date in milliseconds. It starts at 0 and is not reset between
     * calendar results.
     */
    var lastDate: Long = 0
    lateinit var geoCoder: GeocodeSearch
    /**
     * The map view must receive onCreate before its map is read. The geocoder and the playback
     * listener are wired here, ahead of any track data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap search SDK requires these privacy consent calls before its services are
        // created, so they precede the GeocodeSearch constructor below.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        binding.map.onCreate(savedInstanceState)
        aMap = binding.map.map
        val mUiSettings: UiSettings? = aMap.uiSettings
        mUiSettings?.isZoomControlsEnabled = false //放大缩小按钮
        mUiSettings?.isScaleControlsEnabled = false // 比例尺控件
        mGpsInstance = GpsMoveInstance.getInstance()
        mGpsInstance?.init(this)

        // Playback callbacks arrive here. number drives the seek bar, and seekNum indexes
        // mGpsEntities.
        mGpsInstance?.setBarListener(object : SeekBarListener {
            override fun onSeek(number: Int, seekNum: Int) {
                // Indices beyond the sampled list are ignored, which also covers a list emptied by
                // dataClear during playback.
                if (seekNum > mGpsEntities.size - 1) return
                binding.seekBar.progress = number
                val curPoint = mGpsEntities[seekNum]
                var speed = curPoint.speed
                var time = curPoint.time

                binding.tvSpeed.text = DataUtil.format(speed.toDouble()) + "km/h"
                binding.tvTime.text = translateTimestamp(time / 1000)
                LogHelper.e("onSeek number = $number")
                // Only every tenth step asks for an address, so step 10 queries and steps 11 to 19
                // do not.
                if (number % 10 != 0) return
                // GeocodeSearch.AMAP is used because curPoint already holds converted map
                // coordinates.
                geoCoder.getFromLocationAsyn(
                    RegeocodeQuery(
                        LatLonPoint(
                            curPoint.latitude,
                            curPoint.longitude
                        ), 200f, GeocodeSearch.AMAP
                    )
                )
            }

            // When playback finishes, the current address shows the end address, and end() resets
            // the player so the next press replays from the start.
            override fun onEnd() {
                binding.tvCurrentAddr.text = binding.tvAddrEnd.text
                toastStr(this@TrackActivity, getString(CommonR.string.play_complete))
                end()
            }
        })

        geoCoder = GeocodeSearch(this)
        geoCoder.setOnGeocodeSearchListener(this)

        // Each entry maps a date key to whether it has data. Only true entries are marked in the
        // calendar, and the newest of them becomes the day loaded on open.
        viewModel.calendarSpotsRes.observe(this) {
            LogHelper.e("calendarSpotsRes = $it")
            for (item in it) {
                if (item.value) {
                    // The key is split on "-" into three integers taken as year, month and day, so
                    // any key that does not have three numeric parts throws.
                    val list = item.key.split("-")
                    val date = Calendar().apply {
                        year = list[0].toInt()
                        month = list[1].toInt()
                        day = list[2].toInt()
                    }
                    calendarList.add(date)
                    // The first marked date seeds lastDate, and later dates replace it only when
                    // they are newer, leaving the maximum. If no date is true, lastDate stays 0.
                    if (lastDate == 0L) {

                        lastDate = date.timeInMillis
                        continue
                    }

                    if (lastDate < date.timeInMillis) {
                        lastDate = date.timeInMillis
                    }

                }
            }


            LogHelper.e("lastDate = $lastDate")
            lastDateStr = convertTimestampToDateString(lastDate)

            LogHelper.e("getEventListxxx ")
            viewModel.getDayTrack(device.deviceSn, lastDateStr)
        }

    }

    private var mtarget: LatLng? = null
    var lastDateStr = ""

    override fun setListener() {
        super.setListener()
        binding.trackCalendar.setOnClickListener {
            // The dialog is shown with calendarList so the days that have data are marked; a
            // chosen day comes back through onDateSelected.
            CalendarDialogUtil.showCalendar(this, "", this, calendarList)
        }
        binding.trackPlayer.setOnClickListener {
            playingManage()
        }
    }

    private var mMoveMarker: Marker? = null

    fun showPop() {
        XPopup.Builder(this)
            .asCustom(DevDetailPopup(this))
            .show()
    }


    lateinit var aMap: AMap

    private var mdefutdata: String? = null

    private var isPaused = false
    /**
     * Redraws everything from mGpsEntities: it clears the map, adds the polyline, centres the
     * camera at the given zoom, and adds the markers. An empty list only shows a toast.
     */
    private fun drawTrack(zoom: Float) {
        if (mGpsEntities.size == 0) {
            toastStr(this@TrackActivity, getString(CommonR.string.do_not_have_track_data))
            return
        }
        // Clearing removes the previous polyline and markers, so a redraw for replay does not
        // stack overlays.
        aMap.clear()
        // The camera target sits a quarter of the way along the sampled list, so 2000 points give
        // index 500 and 3 points give index 0.
        var middleLocation = mGpsEntities.size / 2 / 2
        var lat = mGpsEntities[middleLocation].latitude
        var lng = mGpsEntities[middleLocation].longitude
        mtarget = LatLng(mGpsEntities[middleLocation].latitude, mGpsEntities[middleLocation].longitude)
        LogHelper.e("mtarget = $mtarget")
        val pathOverlay = PolylineOptions()
        val points = mutableListOf<LatLng>()
        mGpsEntities.forEach {
            points.add((LatLng(it.latitude, it.longitude)))
        }
        LogHelper.e("gps amount = ${points.size}")
        pathOverlay.addAll(points)
            .width(8f)
            .color(Color.RED)
        //画线
        aMap.addPolyline(pathOverlay)

        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .zoom(zoom)
                .target(mtarget)
                .build()
        )
        aMap.moveCamera(cameraUpdate)
        setMapOption()
    }

    /**
     * The car marker is placed at index 1, or at index 0 for a single sampled point. The last
     * marker added is the car, so mMoveMarker ends up pointing at the car icon, which is the
     * marker handed to playback.
     */
    private fun setMapOption() {
        var marker: Marker
        marker =
            aMap.addMarker(
                MarkerOptions()
                    .position(mtarget)
                    .setFlat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.marker_gree)
                    )
                    .position(
                        LatLng(mGpsEntities[0].latitude, mGpsEntities[0].longitude)
                    )
            )
        mMoveMarker = marker

        marker =
            aMap.addMarker(
                MarkerOptions()
                    .position(mtarget)
                    .setFlat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.marker_red)
                    )
                    .position(
                        LatLng(
                            mGpsEntities[mGpsEntities.size - 1].latitude,
                            mGpsEntities[mGpsEntities.size - 1].longitude
                        )
                    )
            )
        mMoveMarker = marker

        marker =
            aMap.addMarker(
                MarkerOptions()
                    .position(mtarget)
                    .setFlat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapUtils.zoomImg(
                                BitmapFactory.decodeResource(
                                    this.getResources(),
                                    R.drawable.ic_car
                                ), 80, 80
                            )
                        )
                    )
                    .position(
                        mGpsEntities[minOf(1, mGpsEntities.size - 1)].let { LatLng(it.latitude, it.longitude) }
                    )
            )
        mMoveMarker = marker
    }

    /**
     * Marks playback as finished: isReplay is set and isPaused cleared, so the next press in
     * playingManage redraws the track before playing. The camera returns to mtarget at zoom 14.
     */
    private fun end() {
        isReplay = true
        mGpsInstance?.pause()
        stopStatus()
        isPaused = false
        binding.seekBar.progress = 0
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .zoom(14f)
                .target(mtarget)
                .build()
        )
        aMap.moveCamera(cameraUpdate)
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Running playback is stopped when the activity leaves the foreground, and isPaused records
        // that it was paused rather than finished; a finished or user-paused track keeps its state.
        if (isPlaying) pause()
        binding.map.onPause()
    }

    /**
     * Unlike end(), this keeps isReplay and sets isPaused, so resuming continues without a redraw.
     */
    private fun pause() {
        mGpsInstance?.pause()
        stopStatus()
        isPaused = true
    }


    private var mGpsInstance: GpsMoveInstance? = null
    private var mGpsEntities: MutableList<GpsEntity> = mutableListOf()
    private var mPolyline: Polyline? = null

    private var isReplay = false
    private var isPlaying = false


    /**
     * Resets the play flag and the button icon; both pause() and end() rely on it.
     */
    private fun stopStatus() {
        isPlaying = false
        binding.trackPlayer.setImageResource(CommonR.mipmap.track_play_icon)
    }


    /**
     * Toggles playback. When a finished replay is neither playing nor paused, the seek bar resets
     * and the track is redrawn first, which puts the car marker back at the start before playGps.
     */
    private fun playingManage() {
        if (mGpsEntities.size <= 0) {
            noDataToast()
            return
        }
        if (isReplay && !isPlaying && !isPaused) {
            binding.seekBar.progress = 0
            drawTrack(13f)
        }
        if (!isPlaying) {
            playGps()
        } else {
            pause()
        }

    }


    /**
     * The list is already empty when this runs; the call to clear keeps it that way before the
     * toast.
     */
    private fun noDataToast() {
        mGpsEntities.clear()
        toastStr(this, getString(CommonR.string.do_not_have_track_data))
    }

    /**
     * Hands the sampled points, the car marker set last by setMapOption, and the map view to
     * GpsMoveInstance, then switches the button to the pause icon.
     */
    private fun playGps() {
        binding.trackPlayer.setImageResource(R.drawable.pause_icon)
        mGpsInstance?.runPlay(mGpsEntities, mMoveMarker, binding.map)
        isPlaying = true
        isPaused = false
    }

    var addr: String? = ""

    /**
     * Returns the screen to its empty state before a new day loads. Labels show "--", playback
     * stops, map overlays are cleared, and both point lists and the playback instance are emptied,
     * so the next trackData result starts from nothing.
     */
    private fun dataClear() {
        binding.tvSpeed.text = "--"
        binding.tvStartTime.text = "--"
        binding.tvEndTime.text = "--"
        binding.tvAddrStart.text = "--"
        binding.tvAddrEnd.text = "--"
        binding.tvCurrentAddr.text = "--"
        binding.tvTime.text = "--"
        mGpsInstance?.pause()
        stopStatus()
        binding.seekBar.progress = 0
        binding.map.map.clear()
        mGpsEntities.clear()
        trackEntities.clear()
        mGpsInstance?.clear()
    }

    val calendarList = arrayListOf<Calendar>()

    /**
     * A null calendar throws here because of the non-null assertion. Otherwise the chosen day
     * replaces lastDateStr, the screen is cleared, and that day's track is requested.
     */
    override fun onDateSelected(calendar: Calendar?) {
        LogHelper.e("calendar = $calendar")
        lastDateStr = convertTimestampToDateString(calendar!!.timeInMillis)
        dataClear()
        viewModel.getDayTrack(device.deviceSn, lastDateStr)
    }

    val dateFormat = "yyyy-MM-dd"
    /**
     * The map view's lifecycle is forwarded here, as in onResume and onPause; overlays are cleared
     * before the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.map.getMap().clear()
        binding.map.onDestroy()
    }

    private var dialog: Dialog? = null
}
