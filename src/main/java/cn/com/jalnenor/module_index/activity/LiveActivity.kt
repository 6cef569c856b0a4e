/*
 * Plays a vehicle device's live video stream while tracking the device on a map, and shows its
 * address, speed, time and the data traffic used. initView reads the device from the "dev_info"
 * JSON extra, starts a 5-second location and traffic poll, and calls startLive. When startLiveRes
 * succeeds, getStreamUrl runs, and urlRes starts playback after 500 ms. Each pause, error or
 * completed playback raises errorTime and retries through stopLiveRetry, stopLiveResRetry,
 * startLive and a new URL, until the count passes 2 and showTip ends the session. Switching the
 * channel stops the live stream, and the stopLiveRes observer toggles channelNo and starts again.
 * Leaving the screen sends a stop request with the traffic used.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.LIVE_ACTIVITY
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.com.jalnenor.common_res.R
import cn.com.jalnenor.module_index.RtmpRecordUtils
import cn.com.jalnenor.module_index.convertLocation
import cn.com.jalnenor.module_index.formatSize
import cn.com.jalnenor.module_index.formatTwoDigits
import cn.com.jalnenor.module_index.getCurrentByte
import cn.com.jalnenor.module_index.onClick
import cn.com.jalnenor.module_index.databinding.ActivityLiveBinding
import cn.com.jalnenor.module_index.model.LiveModel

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
import com.jalnenor.base.http.SUCCESS
import com.jalnenor.repository.getApiService
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.StopLiveEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.convertTimestampToDateTime
import com.jalnenor.util.toastStr
import com.dueeeke.videocontroller.StandardVideoControllerPlus
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.IjkPlayer
import com.dueeeke.videoplayer.player.IjkVideoView
import com.dueeeke.videoplayer.player.PlayerConfig
import com.dueeeke.videoplayer.player.PlayerOptionSet
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialog.v3.WaitDialog
import com.lxj.xpopup.XPopup
import com.selrivia.widget.LoadingPopup
import com.selrivia.widget.TipPopupWithCustomBtn
import com.selrivia.widget.TipPopupWithoutCancel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = LIVE_ACTIVITY)
class LiveActivity : BaseMVActivity<ActivityLiveBinding, LiveModel>(), GeocodeSearch.OnGeocodeSearchListener {
	lateinit var device: DeviceListItemEntity
	var controller: StandardVideoControllerPlus? = null
	var video_view: IjkVideoView? = null
	var ijkPlayer: IjkPlayer? = null
	var job: Job? = null
	var root_path = Environment.getExternalStorageDirectory().toString()
	/**
	 * Starts true, so each stream starts muted: initVideo applies it through setMutex right after
	 * start().
	 */
	var isMute = true
	lateinit var loadingPopup: LoadingPopup
	lateinit var loadingCapturePopup: LoadingPopup
	var addr: String? = ""
	lateinit var geoCoder: GeocodeSearch
	/**
	 * Holds only 1 or 2; the stopLiveRes observer toggles it, and 2 is labelled with the "back"
	 * string.
	 */
	var channelNo = 1
	/**
	 * Holds the latest stream URL from urlRes; screenshots and recordings read from this same URL.
	 */
	var url = ""
	lateinit var offlineTipPopup: TipPopupWithoutCancel
	var timer: CountDownTimer? = null
	/**
	 * Gates the 5-second poll; retry and showTip clear it, and only urlRes sets it again.
	 */
	var executeTag = true
	/**
	 * Holds the pending 3-minute prompt coroutine, so "continue" and onDestroy can cancel it.
	 */
	var fiveMinJob: Job? = null
	/**
	 * True only while the player reports PLAYING or BUFFERED; mute, capture and record do nothing
	 * while it is false.
	 */
	var stateOk = false
	/**
	 * Counts failures: PAUSED, ERROR and PLAYBACK_COMPLETED add one and PLAYING subtracts one,
	 * with no floor. For example, error (1), error (2), error (3) calls showTip, while error (1),
	 * playing (0), error (1) keeps retrying.
	 */
	var errorTime = 0
	/**
	 * Holds the permissions denied in requestStoragePermission, so showPermissionPop can open
	 * their settings page.
	 */
	lateinit var permissions: List<String>

	override fun initView() {
		super.initView()
		video_view = binding.ijkDevicesLive
		video_view!!.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener)
		// Takes the byte counter as a baseline before any playback, so the poll shows only this
		// session's traffic.
		firstByte = getCurrentByte()
		val info = intent.getStringExtra("dev_info")
		// device is lateinit, and every later request uses its deviceSn.
		device = Gson().fromJson(info, DeviceListItemEntity::class.java)
		pageHead.setTitleText(device.carName)
		ijkPlayer = IjkPlayer(this)
		ijkPlayer!!.setPlayerOptionSet(PlayerOptionSet.FOUR_G_LIVE)
		// Keeps an existing controller and creates one only when none is set.
		if (controller == null) {
			controller = StandardVideoControllerPlus(this)
		}

		controller?.setPlayStateListener(object : StandardVideoControllerPlus.PlayStateListener {
			override fun playIng() {
				controller?.mPlayButton?.visibility = View.GONE
				controller?.mRefreshButton?.visibility = View.GONE
			}

			override fun playError() {
				LogHelper.d("*** playError ***")
			}

			override fun playComplete() {
			}

		})


		controller?.setVideoEdit(false)
		controller?.setVideoDownload(false)
		controller?.setFullscreen(false)
		controller?.setLive()
		video_view!!.setVideoController(controller)
		// Plays through the IjkPlayer created above, so setVolume on ijkPlayer reaches the playing
		// stream.
		video_view!!.setPlayerConfig(PlayerConfig.Builder().setCustomMediaPlayer(ijkPlayer!!).build())
		// every 5 seconds: update the used traffic and request the latest location
		job = lifecycleScope.launch {
			while (true) {
				// executeTag is false between retry and the next stream URL, and after showTip, so
				// no location or traffic update runs while no stream is playing. The loop keeps
				// its 5-second delay either way.
				if (executeTag) {
					// For example, firstByte 1000 and a current count of 5000 give usedBytes 4000.
					// The label is left unchanged while the difference is still 0.
					val usedBytes = getCurrentByte() - firstByte
					// Narrowed to Int here; onStop sends this value in the stop request.
					currByte = usedBytes.toInt()
					LogHelper.d("show flow = ${formatSize(usedBytes)}")
					if (usedBytes != 0L) {
						binding.tvFlow.text = getString(R.string.flow_str) + formatSize(usedBytes).toString()
					}
					// The result arrives through the lastLocation observer, which moves the map
					// and triggers reverse geocoding.
					viewModel.getLatestLocation(device.deviceSn)
					LogHelper.e("black screen stalk: getLatestLocation")
					this@LiveActivity.lastByte = getCurrentByte()
				}
				LogHelper.e("delay(5000)")
				delay(5000)
			}
		}

		// The same callback handles screenshots and recordings; onComplete tells them apart by a
		// ".png" path and dismisses the matching popup.
		RtmpRecordUtils.getRtmpRecordUtils().setOnRxFFmpegCallback(object : RtmpRecordUtils.OnRxFFmpegCallback{
			override fun onComplete(filePath: String) {
				LogHelper.e("test", "x onComplete: $filePath")
				WaitDialog.dismiss()
				if (filePath.endsWith(".png")) {
					toastStr(this@LiveActivity, getString(R.string.pic_saved_to_album))
					loadingCapturePopup.dismiss()
				}else{
					toastStr(this@LiveActivity, getString(R.string.video_saved_to_album))
					loadingPopup.dismiss()
				}
			}

			override fun onCancel() {
				LogHelper.e("test", "onCancel: ")
			}

			override fun onError(message: String) {
				LogHelper.e("test", "onError: ")
				WaitDialog.dismiss()
				// An error can arrive before a popup was ever created, so each lateinit popup is
				// checked before it is dismissed.
				if (::loadingCapturePopup.isInitialized) loadingCapturePopup.dismiss()
				if (::loadingPopup.isInitialized) loadingPopup.dismiss()
			}

			override fun onProgressTime(progressTime: Long) {
				LogHelper.e("test", "progressTime: $progressTime")
			}

		})

		showFiveMinTip()
		LogHelper.e("black screen stalk: startLive")
		// Starts the request chain: startLiveRes, then getStreamUrl, then urlRes, then initVideo.
		viewModel.startLive(device.deviceSn, channelNo)
		offlineTipPopup = TipPopupWithoutCancel(this, getString(R.string.dialog_title),
			getString(R.string.dev_offline)) {
			finish()
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		window.decorView.setBackgroundColor(Color.BLACK)
		super.onCreate(savedInstanceState)
		// Both privacy calls run before GeocodeSearch is created below, because the AMap services
		// require this consent first.
		ServiceSettings.updatePrivacyShow(this, true, true)
		ServiceSettings.updatePrivacyAgree(this, true)
		// The MapView receives the lifecycle calls by hand; onDestroy forwards the matching
		// destroy.
		binding.map.onCreate(savedInstanceState)
		geoCoder = GeocodeSearch(this)
		geoCoder.setOnGeocodeSearchListener(this)

		viewModel.lastLocation.observe(this) {
			LogHelper.e("lastLocation = $it")
			// The device reports plain GPS coordinates, so CoordType.GPS is passed to convert them
			// before they are drawn or geocoded.
			val latLngDst = convertLocation(
				this,
				LatLng(it.latitude, it.longitude),
				CoordinateConverter.CoordType.GPS)
			setMapOption(latLngDst.latitude, latLngDst.longitude, binding.map.map, "", it.direction.toFloat())
			getFromLocationAsyn(LatLonPoint(latLngDst.latitude, latLngDst.longitude))
			binding.tvSpeed.text = it.speed.toString()
			binding.tvTime.text = convertTimestampToDateTime(it.time)
			// An onlineState of 0 opens the offline dialog, whose button finishes the activity;
			// the isShow check keeps repeated polls from stacking it.
			if (it.onlineState == 0 && !offlineTipPopup.isShow) {
				showOfflineDialog()
			}
		}

		viewModel.urlRes.observe(this) {
			executeTag = true
			LogHelper.e("urlRes = $it")
			LogHelper.e("black screen stalk: urlRes")
			url = it
			// Waits 500 ms off the main thread; initVideo moves the player calls back to the UI
			// thread itself.
			lifecycleScope.launch(Dispatchers.Default) {
				delay(500)
				initVideo(it)
			}
		}

		viewModel.stopLiveRes.observe(this) {
			LogHelper.e("stopLiveRes = $it")
			// For example, a stop on channel 1 restarts on channel 2 and labels it "back"; a
			// second stop returns to 1.
			channelNo = if (channelNo == 1) 2 else 1
			LogHelper.e("channelNo = $channelNo")
			if (channelNo == 2) {
				binding.tvFr.text = getString(R.string.back)
			} else {
				binding.tvFr.text = getString(R.string.front)
			}
			viewModel.startLive(device.deviceSn, channelNo)
		}

		viewModel.stopLiveResRetry.observe(this) {
			LogHelper.e("stopLiveRes = $it")
			viewModel.startLive(device.deviceSn, channelNo)
		}

		viewModel.startLiveRes.observe(this) {
			LogHelper.e("startLiveRes = $it")
			// Codes 200 and 3004 both continue to fetch the stream URL. Code 3005 offers a dialog
			// whose button switches the channel (not through the switch's debounced click),
			// flipping back to the other channel.
			if (it == SUCCESS || it == 3004) {
				viewModel.getStreamUrl(device.deviceSn, channelNo)
			}else if (it == 3005){
				val showTs = TipPopupWithoutCancel(this, getString(R.string.dialog_title),
					getString(R.string.have_no_back_cam)) {
					switchChannel()
				}

				XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false)
					.asCustom(showTs).show()

			}
		}

		viewModel.uiChangeLiveData.timeoutEvent.observe(this){
			LogHelper.e("timeoutEvent")
			showTip()
		}

	}

	fun showPop() {
		XPopup.Builder(this).asCustom(DevDetailPopup(this)).show()
	}

	/**
	 * Can be called from a background coroutine, so all view calls go through runOnUiThread.
	 */
	fun initVideo(url: String) {
		runOnUiThread {
			video_view!!.apply {
				setUrl(url)
				setScreenScale(IjkVideoView.SCREEN_SCALE_DEFAULT)
				LogHelper.d("video_view!!.start()")
				start()
				setMutex(this@LiveActivity.isMute)
			}
		}
	}

	private val mOnVideoViewStateChangeListener: OnVideoViewStateChangeListener =
		object : OnVideoViewStateChangeListener {
			override fun onPlayStateChanged(playState: Int) {
				LogHelper.d("ltnq playState$playState")
				LogHelper.e("black screen stalk: playState:${playState}")
				when (playState) {
					IjkVideoView.STATE_IDLE -> {}
					IjkVideoView.STATE_PLAYING -> {
						// A successful start offsets one earlier failure, so scattered failures do
						// not add up to the limit.
						errorTime--
						LogHelper.e("errorTime $errorTime")
						stateOk = true
						LogHelper.e("black screen stalk: playing ***********goood**********")
					}
					IjkVideoView.STATE_PAUSED -> {
						errorTime++
						LogHelper.e("errorTime $errorTime")
						// The third net failure stops retrying: showTip stops polling, releases
						// the player and offers only a finish button.
						if (errorTime > 2){
							showTip()
							return
						}
						stateOk = false
						// Waits 2 s and then retry waits 3 s more, so a new stream is requested
						// about 5 s after the failure.
						lifecycleScope.launch {
							delay(2000)
							retry()
						}
					}
					IjkVideoView.STATE_PREPARED -> {
						WaitDialog.dismiss()
					}
					IjkVideoView.STATE_PREPARING -> {}
					// Buffering disables mute, capture and record until BUFFERED or PLAYING sets
					// stateOk again.
					IjkVideoView.STATE_BUFFERING -> stateOk = false
					IjkVideoView.STATE_BUFFERED -> stateOk = true
					IjkVideoView.STATE_ERROR -> {
						errorTime++
						LogHelper.e("errorTime $errorTime")
						LogHelper.e("play error IjkVideoView.STATE_ERROR")
						if (errorTime > 2){
							showTip()
							return
						}
						stateOk = false
						lifecycleScope.launch {
							delay(2000)
							retry()
						}
					}
					IjkVideoView.STATE_PLAYBACK_COMPLETED -> {
						errorTime++
						LogHelper.e("errorTime $errorTime")
						LogHelper.e("play error IjkVideoView.STATE_PLAYBACK_COMPLETED")
						if (errorTime > 2){
							showTip()
							return
						}
						stateOk = false
						lifecycleScope.launch {
							delay(2000)
							retry()
						}
					}
				}
			}

			override fun onPlayerStateChanged(playerState: Int) {
				when (playerState) {
					// The normal layout uses a white status bar with dark icons; full screen makes
					// the status bar transparent and hides the navigation bar.
					IjkVideoView.PLAYER_NORMAL -> {
						LogHelper.e("onPlayerStateChanged")
						controller?.setIvBackVisibility(false)
						ImmersionBar.with(this@LiveActivity, false).statusBarColor(android.R.color.white)
							.fitsSystemWindows(true)
							.navigationBarColor(android.R.color.black)
							.statusBarDarkFont(true)
							.navigationBarColorInt(Color.BLACK)
							.init()
					}


					IjkVideoView.PLAYER_FULL_SCREEN -> {
						LogHelper.e("onPlayerStateChanged")
						controller?.setIvBackVisibility(true)
						ImmersionBar.with(this@LiveActivity, false).apply {
							statusBarColor(android.R.color.white)
							fitsSystemWindows(false)
							transparentStatusBar()
							hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
							this@LiveActivity.showStatusBar()
							statusBarDarkFont(true)
							init()
						}
					}
				}
			}
		}


	override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
		// A null result or missing address shows an empty string instead of stale text.
		addr = result?.regeocodeAddress?.formatAddress ?: ""
		binding.tvAddr.text = addr
		LogHelper.d("addr = $addr")
	}

	/**
	 * 设置地图参数
	 */
	private fun setMapOption(
		lat: Double, lon: Double, aMap: AMap, addr: String, direction: Float,
	) {
		// Centers the camera at zoom 16 with rotation gestures off, then clears the map so only
		// one marker is ever shown. The marker angle is 360 minus direction, so a direction of 90
		// gives 270.
		val latLng = LatLng(lat, lon)
		val cameraUpdate = CameraUpdateFactory.newCameraPosition(
			CameraPosition.Builder().zoom(16f).target(latLng).build())
		aMap.uiSettings.isRotateGesturesEnabled = false
		aMap.moveCamera(cameraUpdate)
		val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val v = inflater.inflate(cn.com.jalnenor.module_index.R.layout.marker_layout, null)
		val markerOption = MarkerOptions()
			.position(latLng)
			.icon(BitmapDescriptorFactory.fromView(v))
			.rotateAngle((360 - direction))
		aMap.clear()
		aMap.addMarker(markerOption)

	}

	private fun getFromLocationAsyn(latLonPoint: LatLonPoint) {
		// Searches within 200 m, and GeocodeSearch.AMAP marks the point as already converted to
		// AMap coordinates.
		val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
		geoCoder.getFromLocationAsyn(query)
	}

	override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

	}

	override fun onDestroy() {
		super.onDestroy()
		LogHelper.e("live track onDestroy")
		// Clears the markers and destroys the MapView, then releases the player and cancels the
		// prompt and countdown.
		binding.map.map.clear()
		binding.map.onDestroy()
		onDestroyVideo()
		fiveMinJob?.cancel()
		timer?.cancel()
		video_view?.clearOnVideoViewStateChangeListeners()
	}

	override fun onStop() {
		// The stop request runs in its own scope, so a finish (onStop then onDestroy, which cancels
		// lifecycleScope) does not cancel it. Failures are only logged. currByte reports the traffic used.
		MainScope().launch(Dispatchers.IO) {
			try {
				val apiService = getApiService()
				apiService.stopLive(
					StopLiveEntity(device.deviceSn,
						channelNo,
						2,
						currByte))
			} catch (e: Exception) {
				LogHelper.e("stopLive error = ${e.message}")
			}
		}

		super.onStop()
		LogHelper.e("live track onStop")
		// Polling stops here and onResume does not start it again.
		job?.cancel()
	}

	override fun setListener() {
		super.setListener()
		binding.ivLiveSonance.onClick {
			// Taps are ignored until the stream plays; isMute also applies to the next stream
			// started by initVideo.
			if (!stateOk) return@onClick
			isMute = !isMute
			if (isMute) {
				LogHelper.d("ijkPlayer?.setVolume(0f, 0f)")
				ijkPlayer?.setVolume(0f, 0f)
				binding.ivLiveSonance.setImageResource(R.mipmap.live_silence_icon)
			} else {
				LogHelper.d("ijkPlayer?.setVolume(1f, 1f)")
				ijkPlayer?.setVolume(1f, 1f)
				binding.ivLiveSonance.setImageResource(R.mipmap.live_sonance_icon)
			}
		}

		// The number passed to onClick is the click interval: 3000 here and 2000 for recording.
		// Capture and recording show their loading popups only after the permission is granted.
		binding.ivLiveCapture.onClick(3000) {
			if (!stateOk) {
				toastStr(this, "还未准备好")
				return@onClick
			}
			// The capture and the popup start only after permission is granted; a denial does
			// nothing.
			requestStoragePermission {
				showCaptureLoading()
				RtmpRecordUtils.getRtmpRecordUtils().rtmpScreenShot("", url)
			}
		}

		binding.ivLiveRecord.onClick(2000) {
			if (!stateOk) {
				toastStr(this, getString(R.string.not_ready))
				return@onClick
			}
			requestStoragePermission {
				showLoading()
				binding.ivLiveRecord.setImageResource(R.mipmap.live_record_icon)
				countDown()
				// The "10" passed here matches the 10-second countdown shown by countDown.
				RtmpRecordUtils.getRtmpRecordUtils().rtmpRecord("", url, "10")
			}
		}

		binding.ivLiveSwitch.onClick(3000) {
			switchChannel()
		}

		// Unlike the other buttons, this one has no click interval.
		binding.ivLiveFullscreen.setOnClickListener {
			controller!!.doStartStopFullScreen()
		}
	}

	fun reset() {
		video_view?.apply {
			stopPlayback()
			release()
		}
	}

	/**
	 * Releases the player first; the stopLiveRes observer then chooses the other channel and
	 * starts it.
	 */
	private fun switchChannel() {
		onDestroyVideo()
		viewModel.stopLive(device.deviceSn, channelNo)
	}

	fun onDestroyVideo() {
		video_view?.apply {
			stopPlayback()
			release()
		}
	}

	fun showOfflineDialog() {
		XPopup.Builder(this)
			.dismissOnTouchOutside(true)
			.enableDrag(false)
			.asCustom(offlineTipPopup)
			.show()
	}

	/**
	 * Runs action only when every requested permission is granted; a permanent denial leads to
	 * showPermissionPop instead.
	 */
	fun requestStoragePermission(action: () -> Unit = {}) {
		XXPermissions.with(this).permission(
			Permission.WRITE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
			override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
				if (allGranted) {
					action()
				}
			}

			override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
				this@LiveActivity.permissions = permissions
				if (doNotAskAgain) {
					showPermissionPop()
				}
			}
		})
	}


	fun showPermissionPop() {
		val showTs = TipPopupWithoutCancel(this, getString(R.string.dialog_title),
			getString(R.string.storage_permission_tip)) {
			// Opens the system settings for the permissions stored in the last onDenied call.
			XXPermissions.startPermissionActivity(this, permissions)
		}

		XPopup.Builder(this).dismissOnTouchOutside(true).enableDrag(false).asCustom(showTs).show()
	}

	override fun onResume() {
		super.onResume()
		LogHelper.e("live track onResume")
	}

	/**
	 * Waits 180000 ms (3 × 60 × 1000), then shows the prompt. If the user gives no answer, the
	 * activity finishes 10 s later. "Continue" cancels this coroutine during that wait and
	 * schedules a new 3-minute prompt.
	 */
	fun showFiveMinTip() {
		fiveMinJob = lifecycleScope.launch {
			delay(3 * 60 * 1000)
			val popup = TipPopupWithCustomBtn(
				this@LiveActivity,
				getString(R.string.dialog_title),
				getString(R.string.already_five_min),
				getString(R.string.do_not_continue_watch),
				getString(R.string.continue_watch),
				{ finish() },
				{
					fiveMinJob?.cancel()
					showFiveMinTip()
				}
			)


			XPopup.Builder(this@LiveActivity)
				.dismissOnTouchOutside(false)
				.enableDrag(false)
				.asCustom(popup)
				.show()

			delay(10000)
			finish()
		}
	}

	fun showLoading() {
		loadingPopup = LoadingPopup(this, getString(R.string.recording))
		XPopup.Builder(this)
			.dismissOnTouchOutside(false)
			.enableDrag(false)
			.asCustom(loadingPopup)
			.show()
	}

	/**
	 * Sets both channels to 0 or 1, the same volumes the mute button uses.
	 */
	fun setMutex(isMute: Boolean) {
		if (isMute) {
			LogHelper.d("ijkPlayer?.setVolume(0f, 0f)")
			ijkPlayer?.setVolume(0f, 0f)
		} else {
			LogHelper.d("ijkPlayer?.setVolume(1f, 1f)")
			ijkPlayer?.setVolume(1f, 1f)
		}
	}

	override fun onAppBackgrounded() {
		super.onAppBackgrounded()
		LogHelper.d("bg bg bg")
		// The live session ends as soon as the app goes to the background, and onStop then sends
		// the stop request.
		finish()
	}

	var currByte = 0

	var firstByte = 0L

	var lastByte = 0L

	/**
	 * Shows the countdown panel for 10 s at 1-second ticks and hides it in onFinish.
	 */
	fun countDown() {
		binding.rlCountDown.visibility = View.VISIBLE
		timer = object : CountDownTimer(1000 * 10, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				// The countdown shows elapsed seconds. With millisUntilFinished = 7000 the label shows 00:03, since
				// 10 - 7 = 3.
				binding.tvCountDown.text = "00:${formatTwoDigits((10 - millisUntilFinished / 1000).toInt())}"
				binding.ivLiveRecord.setImageResource(R.mipmap.record_normal)
			}

			override fun onFinish() {
				binding.rlCountDown.visibility = View.GONE
			}

		}
		timer!!.start()
	}

	fun showCaptureLoading() {
		loadingCapturePopup = LoadingPopup(this, getString(R.string.pic_saving))
		XPopup.Builder(this)
			.dismissOnTouchOutside(false)
			.enableDrag(false)
			.asCustom(loadingCapturePopup)
			.show()
	}

	fun showTip() {
		// Clearing executeTag and cancelling the job both stop the poll; the dialog's only button
		// finishes the activity.
		executeTag = false
		job?.cancel()
		onDestroyVideo()
		val showTs = TipPopupWithoutCancel(this, getString(R.string.dialog_title),
			getString(R.string.dev_error)) {
			finish()
		}
		XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false).asCustom(showTs).show()
	}

	suspend fun retry(){
		LogHelper.d("*** retry ***")
		// Location and traffic polling are paused until urlRes sets executeTag back to true.
		executeTag = false
		// Releases the player, waits 3 s, then asks for a new stop; stopLiveResRetry restarts the
		// same channelNo.
		onDestroyVideo()
		delay(3000)
		viewModel.stopLiveRetry(device.deviceSn, channelNo)
	}
}
