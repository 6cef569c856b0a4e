/*
 * Shows a live dashboard for one tracked device: its map position, heading, speed, time, address,
 * online and GPS state, and an event badge. It starts from a serial number passed in the launch
 * intent. Each resume fetches the device list, and its observer picks the current device and
 * starts a 5-second location polling loop. Location results feed the map marker, a reverse-geocode
 * lookup and the status views. A capture request shows a loading popup and polls until a result
 * opens the detail screen. The polling and capture jobs run on MainScope and are cancelled by hand
 * in onPause and onDestroy.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.DEV_HOME_PAGE_ACTIVITY
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.convertLocation
import cn.com.jalnenor.module_index.databinding.ActivityDevHomePageBinding
import cn.com.jalnenor.module_index.model.DevHomePageModel
import cn.com.jalnenor.module_index.onClick
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jalnenor.base.base.BaseMVActivity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.convertTimestampToDateTime
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.selrivia.widget.LoadingPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under DEV_HOME_PAGE_ACTIVITY. It also acts as the GeocodeSearch
 * listener, so reverse-geocode answers come back to onRegeocodeSearched.
 */
@Route(path = DEV_HOME_PAGE_ACTIVITY)
class DevHomePageActivity: BaseMVActivity<ActivityDevHomePageBinding, DevHomePageModel>(), GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The currently shown device entity. It is chosen from the device list, or from the switch
     * popup, and stays null until one of those supplies it.
     */
    var device: DeviceListItemEntity?=null
    /**
     * Shared by the device list observers and the switch popup. The whole list is replaced on each
     * emission, so an entry's status stays current only until the next list arrives.
     */
    var dataList: MutableList<DeviceListItemEntity> = mutableListOf()
    lateinit var loadingCapturePopup: LoadingPopup
    /**
     * The coroutine polling for a capture result. It ends when a result arrives, and it is
     * cancelled in onPause and onDestroy.
     */
    var job : Job? =null
    /**
     * The 5-second location polling loop started by updateUI.
     */
    var locationJob : Job? =null
    lateinit var geoCoder:  GeocodeSearch
    var addr: String? = ""
    /**
     * The serial number of the device to show. initView sets it from the intent, and it changes on
     * fallback selection or when the user switches devices; the polling loop reads it on every
     * tick.
     */
    var curDevSn = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The privacy flags are set before GeocodeSearch is constructed below, so they are in
        // place before the search object exists.
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(this,true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(this,true);
        // The MapView gets lifecycle calls by hand here and in onResume, onPause and onDestroy.
        binding.map.onCreate(savedInstanceState)

        //地址信息查询
        geoCoder = GeocodeSearch(this)
        geoCoder.setOnGeocodeSearchListener(this)

        //观察者
        viewModel.lastLocation.observe(this){
            LogHelper.e("lastLocation = $it")
            // The raw GPS fix is converted to the map's coordinate system, so the marker and the
            // AMAP-typed reverse-geocode query use the same point.
            val converted = convertLocation(this,LatLng(it.latitude,it.longitude), CoordinateConverter.CoordType.GPS)
            val locationAMap = binding.map.map
            setMapOption(converted.latitude,converted.longitude,locationAMap,"",it.direction.toFloat())
            val latLonPoint = LatLonPoint(converted.latitude, converted.longitude)
            // The address comes back later through onRegeocodeSearched, not from this call.
            getFromLocationAsyn(latLonPoint)
            binding.tvSpeed.setText(it.speed.toString())
            binding.tvTime.setText(convertTimestampToDateTime(it.time))

            // The device's entry in dataList gets the latest online state, so the switch popup
            // shows current status.
            dataList.forEach { it1 ->
                if(it1.deviceSn == device?.deviceSn){
                    it1.status = it.onlineState
                }
            }

            // An onlineState of 1 means online. Any other value is shown as offline and hides the
            // GPS icon.
            if(it.onlineState == 1){
                device?.status = 1
                binding.btnDevStatus.setText(getString(R.string.dev_switch_online))
                binding.btnDevStatus.setBgColor(getColor(R.color.main_green))
                binding.ivGps.visibility = View.VISIBLE
            }else{
                device?.status = 0
                binding.btnDevStatus.setText(getString(R.string.dev_switch_offline))
                binding.btnDevStatus.setBgColor(getColor(R.color.black_ccc))
                binding.ivGps.visibility = View.GONE
            }
            if(it.positioningState == 1){
                binding.ivGps.setImageResource(R.mipmap.gps_available)
            }else{
                binding.ivGps.setImageResource(R.mipmap.gps_unavailable)
            }
        }
        viewModel.captureRes.observe(this){
            LogHelper.e("captureRes = $it")
            // showCaptureLoading skips the popup if one is already showing. Each emission still
            // starts a new poll and overwrites job.
            showCaptureLoading()
            job =  MainScope().launch {
                viewModel.pollCaptureResult(it, binding.root)
            }
        }
        viewModel.captureResultResponse.observe(this){
            LogHelper.e("captureResultResponse = $it")
            // The result arrives separately from the request, so the pending job is stopped and
            // the loading popup is dismissed before opening the detail screen. Answers to queries
            // still in flight once the job has ended are ignored, so one snapshot opens once.
            if (job?.isActive != true) return@observe
            job?.cancel()
            cancelCaptureLoading()
            val context: Context = this
            val bundle = Bundle()
            // The whole result is passed as JSON under "eventEntity" for CaptureDetailActivity to
            // read.
            bundle.putString("eventEntity",Gson().toJson(it))
            val intent = Intent(context, CaptureDetailActivity::class.java)
            intent.putExtras(bundle)
            // a non-activity context needs its own task
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        viewModel.deviceList.observe(this) {
        LogHelper.e("getEventListRes = $it")
        it?.let {
            // The count tracks position so the last element can be detected without a match. For
            // [A, B, C] with curDevSn "X", no match occurs, count reaches 3 at C, and C becomes
            // the device. If C matches instead, the break runs before the fallback. An empty list
            // leaves device unchanged.
            var count = 0
            for (entity in it) {
                count++
                if(entity.deviceSn == curDevSn){
                    device = entity
                    break
                }
                if(count == it.size){
                    LogHelper.e("device = it1[0] count = $count")
                    device = it[it.size-1]
                    curDevSn = device!!.deviceSn
                    // The panel is reset only on fallback, because a different device from the
                    // requested one is now shown.
                    initLocationInfo()
                }
            }

            dataList.clear()
            dataList.addAll(it)
            LogHelper.d("dataList size = ${dataList.size}")
            binding.tvCarNo.text = device?.carName
            // updateUI starts the polling loop. It runs on each deviceList emission, and
            // getDeviceList is requested in every onResume.
            updateUI()

            // This refreshes the event list that drives the red-dot badge.
            viewModel.getEventList(curDevSn)
        }
        }
    }

    /**
     * 地理编码查询回调
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {}


    /**
     * 逆地理编码回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // A null result or address gives an empty string, so the address view is cleared rather
        // than left stale.
        addr = result?.regeocodeAddress?.formatAddress ?: ""
        binding.tvAddr.setText(addr)
        LogHelper.d("addr = $addr")
    }

    /**
     * 地址逆解析
     */
    private fun getFromLocationAsyn(latLonPoint: LatLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geoCoder.getFromLocationAsyn(query) // 异步逆地理编码请求
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.e("live track *** home page onDestroy")
        // Overlays are cleared before the MapView itself is destroyed.
        binding.map.map.clear()
        binding.map.onDestroy()
        LogHelper.e("onDestroy")
        // The MainScope jobs are not bound to the lifecycle, so they are stopped here.
        job?.cancel()
        locationJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        LogHelper.e("onStop")
    }

    override fun onResume() {
        super.onResume()
        // Refetching the device list on each resume re-triggers the deviceList observer, which
        // restarts the polling that onPause cancelled.
        viewModel.getDeviceList()

        binding.map.onResume()
        LogHelper.d("curDevSn: $curDevSn")
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
        window.decorView.setBackgroundColor( Color.BLACK )
        LogHelper.e("onStop")
        // Cancelling in onPause also stops a capture poll. Its loading popup stays open, and a
        // later result is ignored by the job check in the result observer.
        job?.cancel()
        locationJob?.cancel()
    }


    @Throws(PackageManager.NameNotFoundException::class)
    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarAlpha(1f)
            .statusBarDarkFont(false)
            .init()

        // Requires a "dev_info" extra holding a JSON DeviceListItemEntity. Only its deviceSn is
        // kept; the full entity comes later from the device list.
        val deviceInfo = intent.getStringExtra("dev_info")
        LogHelper.e("devInfo = $deviceInfo")
        curDevSn =  Gson().fromJson(deviceInfo, DeviceListItemEntity::class.java).deviceSn
    }

    fun updateUI() {
        // Polls the latest location every 5 seconds until locationJob is cancelled in onPause or
        // onDestroy. The job is launched on MainScope, not tied to the lifecycle, so each call
        // cancels the previous loop before replacing locationJob.
        locationJob?.cancel()
        locationJob = MainScope().launch {
            // curDevSn is read on each pass, so a device switch takes effect on the next tick
            // without restarting the loop.
            while (true){
                LogHelper.e("undateUI")
                viewModel.getLatestLocation(curDevSn)
                delay(5000);
            }
        }

        binding.tvCarNo.text = device?.carName
    }

    override fun setListener() {
        super.setListener()

        binding.ll5.setOnClickListener {
            // Each tile action runs on Dispatchers.IO in a fresh MainScope, off the main thread,
            // with no handle kept for cancellation.
            MainScope().launch(Dispatchers.IO) {
                ll5Action()
            }
        }
        binding.ll4.setOnClickListener {
            MainScope().launch(Dispatchers.IO) {
                ll4Action()
            }
        }
        binding.ll3.setOnClickListener {
            MainScope().launch(Dispatchers.IO) {
                ll3Action()
            }
        }
        binding.ll2.setOnClickListener {
            MainScope().launch(Dispatchers.IO) {
                ll2Action()
            }
        }
        binding.ll1.setOnClickListener {
            MainScope().launch(Dispatchers.IO) {
                ll1Action()
            }
        }
        binding.llCapture.onClick(2000) {
            MainScope().launch(Dispatchers.IO) {
                llCaptureAction()
            }
        }
        binding.llCtrl.onClick {
            MainScope().launch(Dispatchers.IO) {
                llCtrlAction()
            }
        }


        // A fresh list is fetched only when the user asks to switch, then shown in the popup.
        viewModel.deviceListForSwitch.observe(this) {
            it?.let {
                dataList.clear()
                dataList.addAll(it)

                showPop()
            }
        }

        binding.tvCarNo.setOnClickListener {
            viewModel.getDeviceListForSwitch()
        }
        binding.ivTriangle.setOnClickListener {
            viewModel.getDeviceListForSwitch()
        }
        binding.ivLeftArrow.setOnClickListener {
            this@DevHomePageActivity.finish()
        }
        // The horizontal scroll position is mapped onto the indicator track. For example, with a
        // track of 100, an indicator of 20, content of 1000 and a viewport of 400: w = 80, the
        // range is 600, and scrollX 300 gives 300*80/600 = 40.
        binding.mScrollview.getViewTreeObserver().addOnScrollChangedListener {
            val w = binding.rllIndicateContainer.width - binding.ivIndicate.width
            val real = (binding.mScrollview.scrollX.toDouble()*w / (binding.mScrollview.getChildAt(0).width - binding.mScrollview.width)).toInt()
            setMargin(real)
        }
    }

    /**
     * Assumes ivIndicate sits in a LinearLayout. Reassigning layoutParams requests a new layout
     * with the new left margin.
     */
    fun setMargin(marginLeft: Int) {
        // 获取 ImageView 的 LayoutParams
        val params = binding.ivIndicate.layoutParams as LinearLayout.LayoutParams
        // 设置左边距
        params.leftMargin = marginLeft
        // 更新布局参数
        binding.ivIndicate.layoutParams = params
    }
    /**
     * Centres the camera at zoom 16 on the point. Rotation gestures are turned off so the map
     * stays in its fixed orientation for the marker heading.
     */
    private fun setMapOption(lat: Double ,lon: Double,aMap: AMap,addr: String,direction: Float): Unit {
        LogHelper.e("direction = $direction")
        val markerOption = com.amap.api.maps.model.MarkerOptions()
        val latLng = com.amap.api.maps.model.LatLng(lat,lon)
        val cameraUpdate = com.amap.api.maps.CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().zoom(16f).target(latLng).build())
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.moveCamera(cameraUpdate)
        //自定义覆盖物
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The custom marker view is inflated and rendered to a bitmap on every location update.
        val markerLayout = inflater.inflate(cn.com.jalnenor.module_index.R.layout.marker_layout, null)
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(markerLayout)
        // The icon is rotated by 360 minus the reported direction. For example, a direction of 90
        // gives an angle of 270.
        markerOption.position(com.amap.api.maps.model.LatLng(lat,lon)).icon(bitmapDescriptor).rotateAngle(360-direction)
        // Clearing first leaves only the newest marker on the map.
        aMap.clear()
        aMap.addMarker(markerOption)
    }

    override fun isShowTitleBar() = false
    fun showPop() {
        // The current device's entry is flagged so the popup can mark it selected.
        for (entity in dataList) {
            if (entity.deviceSn == curDevSn){
                entity.isSelect = true
                break
            }
        }
        XPopup.Builder(this).asCustom(
            DevSwitchPopup(
                this, dataList, device!!.also { it.isSelect = true },
            ){ it ->
                device = it
                // After a switch, the panel is reset to placeholders. A location fetch is
                // requested at once instead of waiting for the next poll tick. curDevSn is then
                // updated so polling and the event query follow the new device.
                initLocationInfo()
                viewModel.getLatestLocation(device!!.deviceSn)
                curDevSn = device!!.deviceSn
                viewModel.getEventList(curDevSn)
            }
        ).show()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getEventListRes.observe(this) {
            LogHelper.e("getEventListRes = $it")
            it?.let {
                // The red dot shows when the returned page holds at least one event record.
                if(it.pageRecords.size > 0){
                    binding.ivRedDot.visibility = View.VISIBLE
                }else{
                    binding.ivRedDot.visibility = View.GONE
                }
            }
        }
        //无地理位置信息
        viewModel.uiChangeLiveData.haveNoLocation.observe(this) {
            LogHelper.d("*** haveNoLocation ***")
            // With no location to read status from, online state is queried separately so the
            // status button still updates.
            viewModel.getOnlineState(curDevSn)
        }
        viewModel.getOnlineStateRes.observe(this) {
            // Uses the same status mapping as the location observer: 1 is online, anything else is
            // offline.
            if(it.status == 1){
                LogHelper.d("it.status == 1")
                device?.status = 1
                binding.btnDevStatus.setText(getString(R.string.dev_switch_online))
                binding.btnDevStatus.setBgColor(getColor(R.color.main_green))
                binding.ivGps.visibility = View.VISIBLE
            }else{
                LogHelper.d("it.status == 1 ***")
                device?.status = 0
                binding.btnDevStatus.setText(getString(R.string.dev_switch_offline))
                binding.btnDevStatus.setBgColor(getColor(R.color.black_ccc))
                binding.ivGps.visibility = View.GONE
            }
        }
    }

    /**
     * Shows placeholders and offline status, clears the map, and centres a fixed default point at
     * zoom 16 until the first location for the device arrives.
     */
    fun initLocationInfo() {
        binding.tvCarNo.text = device?.carName
        binding.btnDevStatus.setText(getString(R.string.dev_switch_offline))
        binding.btnDevStatus.setBgColor(getColor(R.color.black_ccc))
        binding.tvTime.text = "--"
        binding.tvSpeed.text= "--"
        binding.tvAddr.text = "--"
        binding.map.map.clear()
        val cameraUpdate = com.amap.api.maps.CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().zoom(16f).target(LatLng(39.9092,116.3975)).build())

        binding.map.map.moveCamera(cameraUpdate)
    }

    fun showCaptureLoading() {
        // A popup already showing is reused, so repeated capture emissions don't stack loading
        // dialogs.
        if (this::loadingCapturePopup.isInitialized && loadingCapturePopup.isShow) return
        loadingCapturePopup = LoadingPopup(this,getString(R.string.capture_tip))
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(loadingCapturePopup)
            .show()
    }
    fun cancelCaptureLoading() {
        // The isInitialized check lets this run safely before any popup was ever created.
        if (this::loadingCapturePopup.isInitialized && loadingCapturePopup.isShow) {
            loadingCapturePopup.dismiss()
        }
    }
}
