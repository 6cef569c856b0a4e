/*
 * Shows one captured event passed in as JSON: a banner of its images, a map marker at its
 * converted position, the reverse-geocoded address and the event time. onCreate parses the intent
 * extra into eventEntity, which the delete and download buttons, the marker view and the save flow
 * all read afterward. The download path shows a loading popup, asks for storage permission, then
 * saves the first one or two images in a lifecycle coroutine and dismisses the popup. The address
 * arrives later through onRegeocodeSearched, and a delete result closes the screen through the
 * view model observer.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.CAPTURE_DETAIL_ACTIVITY
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.convertLocation
import cn.com.jalnenor.module_index.databinding.ActivityCaptureDetailBinding
import cn.com.jalnenor.module_index.model.CaptureDetailModel
import cn.com.jalnenor.module_index.saveImageToGallery
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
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
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.toastStr
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.selrivia.widget.LoadingPopup
import com.selrivia.widget.TipPopup
import com.selrivia.widget.TipPopupWithoutCancel
import kotlinx.coroutines.launch

@Route(path = CAPTURE_DETAIL_ACTIVITY)
class CaptureDetailActivity : BaseMVActivity<ActivityCaptureDetailBinding, CaptureDetailModel>(),
    GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Assigned in onCreate from the "eventEntity" intent extra, so every reader must run after
     * that point.
     */
    lateinit var eventEntity: EventEntity
    /**
     * Assigned only by showLoading; both permission callbacks dismiss it, so showLoading has to
     * run before requestStoragePermission.
     */
    lateinit var loadingPopup: LoadingPopup
    /**
     * Filled in onDenied with the refused permissions, then read by showPop when it opens the
     * permission settings.
     */
    lateinit var permissions: MutableList<String>
    /**
     * Created in onCreate with this activity as its listener, so reverse-geocode results come back
     * to onRegeocodeSearched.
     */
    lateinit var geoCoder: GeocodeSearch
    /**
     * Holds the last reverse-geocoded address, or "--" when the lookup gave none.
     */
    var addr: String = ""

    /**
     * Called only after a refusal marked do-not-ask-again. Its confirm action opens the system
     * permission page for the list stored in permissions.
     */
    fun showPop() {
        val tipPopupWithoutCancel = TipPopupWithoutCancel(this,
            getString(R.string.dialog_title),
            getString(R.string.storage_permission_tip),
            {
                XXPermissions.startPermissionActivity(this, permissions)
            })
        XPopup.Builder(this).dismissOnTouchOutside(true).enableDrag(false)
            .asCustom(tipPopupWithoutCancel).show()
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
    }

    /**
     * rCode is not checked, so any failed lookup that leaves the address null shows "--" in
     * tvAddr.
     */
    override fun onRegeocodeSearched(geocodeResult: RegeocodeResult?, rCode: Int) {
        addr = geocodeResult?.regeocodeAddress?.formatAddress ?: "--"
        addr.let {
            binding.tvAddr.setText(it)
            LogHelper.d("addr = $it")
        }
    }

    /**
     * Centres the camera at zoom 16 and replaces every overlay with a single marker. Its icon is a
     * view inflated from marker_layout_with_car_no that shows eventEntity.carName.
     */
    private fun setMapOption(lat: Double, lon: Double, aMap: AMap, addr: String) {
        val ll = LatLng(lat, lon)
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .zoom(16f)
                .target(ll)
                .build()
        )
        aMap.moveCamera(update)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(cn.com.jalnenor.module_index.R.layout.marker_layout_with_car_no, null)
        val tvCarNo = view.findViewById<TextView>(cn.com.jalnenor.module_index.R.id.tv_car_no)
        tvCarNo.setText(eventEntity.carName)

        val markerOption = MarkerOptions()
            .position(ll)
            .icon(BitmapDescriptorFactory.fromView(view))
        // Clearing first keeps at most one marker on the map, even if this runs again.
        aMap.clear()
        aMap.addMarker(markerOption)
    }

    /**
     * Used for the fixed fallback point, so it drops a default marker without the car-name view.
     */
    private fun setMapOptionWithoutIcon(lat: Double, lon: Double, aMap: AMap, addr: String) {
        val ll = LatLng(lat, lon)
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .zoom(16f)
                .target(ll)
                .build()
        )
        aMap.moveCamera(update)
        val markerOption = MarkerOptions()
            .position(ll)
        aMap.clear()
        aMap.addMarker(markerOption)
    }

    private fun getFromLocationAsyn(latLonPoint: LatLonPoint) {
        // The 200 radius bounds the search around the point. GeocodeSearch.AMAP matches the
        // coordinates already converted in onCreate, and the answer arrives asynchronously in
        // onRegeocodeSearched.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geoCoder.getFromLocationAsyn(query)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any non-null result counts as a successful delete: it toasts and finishes. A null value
        // is only logged.
        viewModel.deleteEventRes.observe(this) {
            LogHelper.e("deleteEventRes = ${it.toString()}")
            it?.let {
                toastStr(this, getString(R.string.delete_tip2))
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The privacy consent calls come before GeocodeSearch is created a few lines below.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        // MapView needs the activity lifecycle forwarded to it; onDestroy forwards the matching
        // destroy call.
        binding.map.onCreate(savedInstanceState)
        geoCoder = GeocodeSearch(this)
        geoCoder.setOnGeocodeSearchListener(this)
        pageHead.setTitleText(getString(R.string.capture_detail))
        // The bin icon only opens a confirmation popup. Confirming calls deleteEvent, whose result
        // reaches the deleteEventRes observer.
        pageHead.setRightIconResource(R.mipmap.capture_bin_icon).setOnClickListener {
            LogHelper.e("onRightIconClick")
            val tipPopup: TipPopup = TipPopup(this,
                getString(R.string.delete_tip_title),
                getString(R.string.delete_tip), {
                    viewModel.deleteEvent(eventEntity)
                })
            XPopup.Builder(this).asCustom(tipPopup).show()


        }
        pageHead.setRightSecIconResource(R.mipmap.capture_download_icon).setOnClickListener {
            // An event without media has nothing to save.
            if (eventEntity.mediaInfo.isEmpty()) return@setOnClickListener
            // showLoading assigns loadingPopup, which the save coroutine, or a refused permission,
            // dismisses.
            showLoading()
            // At most two images are saved, taken in list order and not in the channel-sorted
            // banner order. Exactly two items pass both URLs. Any other count passes only index 0
            // with an empty second URL, so three items save just the first.
            if (eventEntity.mediaInfo.size==2){
                requestStoragePermission(eventEntity.mediaInfo[0].mediaUrl,eventEntity.mediaInfo[1].mediaUrl)
            }else{
                requestStoragePermission(eventEntity.mediaInfo[0].mediaUrl,"")
            }



        }
        val eventJson: String? = intent.getStringExtra("eventEntity")
        LogHelper.e("captureResultResponseEntity = ${eventJson}")
        // Everything below, including the click handlers above, reads this parsed object.
        eventEntity = Gson().fromJson<EventEntity>(
            eventJson,
            EventEntity::class.java
        )
        LogHelper.e("eventEntity = ${eventEntity}")

        if (eventEntity.mediaInfo.size > 0) {
            // The banner sorts images by channelNo, so its order can differ from mediaInfo.
            // Auto-looping is turned off right after start.
            binding.banner.addBannerLifecycleObserver(this)   //添加生命周期观察者
                .setAdapter(ImageNetAdapter(eventEntity.mediaInfo.sortedBy { it.channelNo }.map { it.mediaUrl }))
                .setIndicator(CircleIndicator(this))
                .start()
            binding.banner.isAutoLoop(false)
        }

        LogHelper.d("eventEntity = $eventEntity")

        // Converts the stored GPS coordinates to the map's coordinate system before they are shown
        // or geocoded.
        val locationRes = convertLocation(
            this, LatLng(eventEntity.latitude, eventEntity.longitude),
            CoordinateConverter.CoordType.GPS
        )
        LogHelper.d("locationRes = $locationRes")
        // A converted result of exactly 0,0 is treated as no location. The map then centres on the
        // fixed fallback point without the car-name marker.
        if (locationRes.latitude == 0.0 && locationRes.longitude == 0.0) {
            setMapOptionWithoutIcon(39.9092, 116.3975, aMap = binding.map.map, "")
        } else {
            setMapOption(locationRes.latitude, locationRes.longitude, aMap = binding.map.map, "")
        }

        // The lookup uses the converted point even when it is 0,0.
        val latLonPoint = LatLonPoint(locationRes.latitude, locationRes.longitude)
        getFromLocationAsyn(latLonPoint)
        binding.tvTime.setText(eventEntity.eventTime)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Overlays are cleared before the MapView itself is destroyed.
        binding.map.map?.clear()
        binding.map.onDestroy()
    }

    /**
     * Forward geocoding is never requested here, so this listener method has nothing to handle.
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

    /**
     * An empty url2 means only url is loaded and saved.
     */
    fun requestStoragePermission(url: String,url2: String) {
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        return
                    }
                    // The save ends with the screen.
                    lifecycleScope.launch{
                      // The images load one after another. The first URL always runs, and the
                      // second only when url2 is non-empty.
                      val bitmap1 = getImageBitmapByUrl(this@CaptureDetailActivity,url)
                        var saved = bitmap1?.let {
                            saveImageToGallery( this@CaptureDetailActivity,it)
                        } != null
                        // A null bitmap saves nothing, and the success toast shows only if every
                        // image was saved.
                        if (url2.isNotEmpty()){
                        val bitmap = getImageBitmapByUrl(this@CaptureDetailActivity,url2)
                        // saved stays true only if every requested image produced a bitmap and a
                        // non-null save result. For example, if the first image saves and the
                        // second loads as null, saved becomes false and no toast shows.
                        saved = bitmap?.let {
                            saveImageToGallery( this@CaptureDetailActivity,it)
                        } != null && saved
                        }



                        if (saved) {
                        toastStr(
                            this@CaptureDetailActivity,
                            getString(R.string.save_successfully_tip)
                        )
                        }
                        // The popup is dismissed whether or not the save worked.
                        loadingPopup.dismiss()
                    }


                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // The refused list is kept so showPop can send exactly these permissions to
                    // the settings page.
                    this@CaptureDetailActivity.permissions = permissions
                    loadingPopup.dismiss()
                    if (doNotAskAgain) {
                        showPop()
                    }
                }
            })
    }

    /**
     * Returns null when the request fails or the drawable is not a BitmapDrawable. With hardware
     * bitmaps turned off, the returned bitmap stays in normal memory, where its pixels can be read
     * for saving.
     */
    suspend fun getImageBitmapByUrl(context: Context,url: String): Bitmap? {
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false) // Disable hardware bitmaps.
            .build()
        val result = (loader.execute(request) as? SuccessResult)?.drawable
        return (result as? BitmapDrawable)?.bitmap
    }


    /**
     * Binds each banner page from a URL string; the activity builds the list from mediaInfo sorted
     * by channelNo.
     */
    inner class ImageNetAdapter : BannerImageAdapter<String> {
        constructor(data: List<String>) : super(data)

        override
        /**
         * FIT_CENTER shows the whole image inside the page. Coil's enqueue loads it asynchronously
         * straight into the holder's ImageView.
         */
        fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
            holder?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            //图片加载自己实现
            holder?.imageView?.let {
                Coil.imageLoader(it.context)
                    .enqueue(
                        ImageRequest.Builder(it.context)
                            .data(data)
                            .target(it)
                            .build()
                    )
            }
        }

    }
/**
 * Each call replaces loadingPopup with a new popup, so later dismiss calls act on the most recent
 * one.
 */
fun showLoading(){
    loadingPopup = LoadingPopup(this,getString(R.string.pic_saving))
    // The loading dialog cannot be dismissed by touch, so it stays until the save finishes or the
    // permission is refused.
    XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false)
        .asCustom(loadingPopup).show()
}
        fun showFlvVlc(videoUri: String) {

        }
    }
