/*
 * Shows one alarm event on a map and plays its video clips. onResume parses the event from the
 * intent's JSON extra and marks its point on the AMap map. It then starts a reverse-geocode
 * lookup, whose answer arrives in onRegeocodeSearched, and asks the view model for the device's
 * latest location, which observeLastLocation draws in place of the event's point. play chooses one
 * view or left and right views by clip count, and initVideo gives each view its own ExoPlayer. A
 * 50 ms coroutine loop mirrors playback position into the seek bar and stops itself when a clip
 * ends. showFullScreen swaps the small players for one landscape player, and the two back buttons
 * reverse this; whether timerJob is cancelled tells the play buttons whether to restart or resume.
 */
package cn.com.jalnenor.module_index.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnenor.util.ALARM_DETAIL_ACTIVITY
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.convertLocation
import cn.com.jalnenor.module_index.databinding.ActivityAlarmDetailBinding
import cn.com.jalnenor.module_index.formatTwoDigits
import cn.com.jalnenor.module_index.isLandscape
import cn.com.jalnenor.module_index.model.AlarmDetailModel
import cn.com.jalnenor.module_index.onClick
import cn.com.jalnenor.module_index.setScreenOrientation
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
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = ALARM_DETAIL_ACTIVITY)
class AlarmDetailActivity : BaseMVActivity<ActivityAlarmDetailBinding, AlarmDetailModel>(),
    GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Replaced from the intent on every onResume, so setMapOption, play and the fullscreen handler
     * rely on onResume having run first.
     */
    lateinit var eventEntity: EventEntity
    /**
     * Set by play; on later resumes it stops onResume from starting playback again, and the play
     * icon is shown as paused instead.
     */
    var isPlayed: Boolean = false

    override fun onResume() {
        super.onResume()
        // A new geocoder is built on each resume with this activity as listener, so lookup results
        // come back through onRegeocodeSearched.
        geoCoder = GeocodeSearch(this)
        geoCoder.setOnGeocodeSearchListener(this)
        pageHead.setTitleText(getString(cn.com.jalnenor.common_res.R.string.event_alarm_shake))
        val str = intent.getStringExtra("eventEntity")
        eventEntity = Gson().fromJson(str, EventEntity::class.java)
        LogHelper.e("gooood eventEntity = $eventEntity")
        // A selected ivPlay means "playing"; the seek bar is display only, so users cannot drag
        // it.
        binding.ivPlay.isSelected = true
        binding.seekBar.isEnabled = false
        val gOldLatLng = LatLng(eventEntity.latitude, eventEntity.longitude)
        // The event's GPS coordinates are converted by convertLocation before use, so the camera,
        // the marker and the address lookup all use the converted point.
        val converted =
            convertLocation(this@AlarmDetailActivity, gOldLatLng, CoordinateConverter.CoordType.GPS)
        // No known location: center the map on a default point without the car marker
        if (converted.latitude == 0.0 && converted.longitude == 0.0) {
            setMapOptionWithoutIcon(39.9092, 116.3975, binding.map.map, "")
        } else {
            setMapOption(
                converted.latitude,
                converted.longitude,
                binding.map.map,
                "",
                eventEntity.direction.toFloat()
            )
        }
        // In the 0,0 case the address lookup still uses the converted 0,0 point, not the default
        // point the map is centered on.
        val latLonPoint = LatLonPoint(converted.latitude, converted.longitude)
        getFromLocationAsyn(latLonPoint)

        viewModel.readEvent(eventEntity.deviceSn, eventEntity.id)
        binding.tvTime.text = eventEntity.eventTime
        if (!isPlayed) play() else binding.ivPlay.isSelected = false
        // The observer is registered before getLatestLocation is requested. Any location it
        // delivers replaces the event marker and triggers a new address lookup.
        observeLastLocation()
        viewModel.getLatestLocation(eventEntity.deviceSn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onResume, so these AMap privacy flags are set before GeocodeSearch
        // is constructed there.
        ServiceSettings.updatePrivacyShow(this@AlarmDetailActivity, true, true)
        ServiceSettings.updatePrivacyAgree(this@AlarmDetailActivity, true)
        // The MapView needs the activity lifecycle forwarded to it; the matching onDestroy call is
        // made in onDestroy.
        binding.map.onCreate(savedInstanceState)
    }

    /**
     * rCode is not checked. A null result, or one with no formatted address, shows "--", and the
     * text is also kept in addr.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        addr = result?.regeocodeAddress?.formatAddress ?: "--"
        binding.tvAddr.text = addr
        LogHelper.d("addr = $addr")
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

    }


    /**
     * Moves the camera to zoom 16 on the point and draws a single marker whose icon is the
     * car-name layout rendered into a bitmap.
     */
    private fun setMapOption(
        lat: Double,
        lon: Double,
        aMap: AMap,
        addr: String,
        direction: Float
    ) {
        val gLatLng = LatLng(lat, lon)
        aMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .zoom(16f)
                    .target(gLatLng)
                    .build()
            )
        )
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because it is only drawn into a bitmap by
        // BitmapDescriptorFactory.fromView and never attached to the window.
        val view = inflater.inflate(R.layout.marker_layout_with_car_no, null)
        view.findViewById<TextView>(R.id.tv_car_no).text = eventEntity.carName
        val markerOption: MarkerOptions =
            MarkerOptions().position(gLatLng).icon(BitmapDescriptorFactory.fromView(view))
        LogHelper.d("360 - direction = ${360 - direction}")
        // Clearing first removes the previous marker, so later location updates replace the marker
        // instead of adding more.
        aMap.clear()
        aMap.addMarker(markerOption)
    }

    /**
     * Same camera move as setMapOption, but with the SDK's default marker icon and no car name.
     */
    private fun setMapOptionWithoutIcon(
        lat: Double,
        lon: Double,
        aMap: AMap,
        addr: String
    ) {
        val gLatLng = LatLng(lat, lon)
        aMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .zoom(16f)
                    .target(gLatLng)
                    .build()
            )
        )
        val markerOption: MarkerOptions =
            MarkerOptions().position(gLatLng)
        aMap.clear()
        aMap.addMarker(markerOption)
    }

    private fun getFromLocationAsyn(latLonPoint: LatLonPoint) {
        // The point passed in is already converted, hence GeocodeSearch.AMAP as the coordinate
        // type; 200 is the search radius in meters.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geoCoder.getFromLocationAsyn(query)
    }

    fun observeLastLocation() {
        viewModel.lastLocation.observe(this@AlarmDetailActivity) {
            LogHelper.e("lastLocation = $it")
            val gOldLatLng = LatLng(it.latitude, it.longitude)
            val converted =
                convertLocation(this@AlarmDetailActivity, gOldLatLng, CoordinateConverter.CoordType.GPS)
            setMapOption(
                converted.latitude,
                converted.longitude,
                binding.map.map,
                "",
                eventEntity.direction.toFloat()
            )
            val latLonPoint = LatLonPoint(converted.latitude, converted.longitude)
            getFromLocationAsyn(latLonPoint)
        }
    }

    /**
     * Builds an XPopup holding a DevDetailPopup and shows it; the returned view lets the caller
     * dismiss it.
     */
    fun showPop(): BasePopupView {
        return XPopup.Builder(this)
            .asCustom(
                DevDetailPopup(
                    this
                )
            )
            .show()
    }

    /**
     * The timer is cancelled before the players are released, because its next tick dereferences
     * each view's player with !!, and releaseExo sets those players to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeJob()
        releaseExo()
        binding.map.map.clear()
        binding.map.onDestroy()
    }

    /**
     * Besides the job handle, its cancelled state signals that playback stopped at the end or for
     * a mode switch, which makes the play buttons restart from the beginning.
     */
    var timerJob: Job? = null

    fun initTimeJob() {
        // Keeps a second polling loop from starting while one is still running.
        if (timerJob != null && timerJob!!.isActive) {
            return
        }
        // Polls the active players to update the progress bar and time label
        timerJob = MainScope().launch {
            while (true) {
                // When several views are set, the last non-null one wins: exoFull over exoLeft
                // over exoOne. exoRight is never polled, so with two clips the left clip drives
                // the display.
                var positionMs = 0L
                exoOne?.let {
                    positionMs = it.player!!.currentPosition
                }
                exoLeft?.let {
                    positionMs = it.player!!.currentPosition
                }
                exoFull?.let {
                    positionMs = it.player!!.currentPosition
                }
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // Progress is in milliseconds. The label keeps minutes fixed at 00 and varies
                    // only the whole seconds, for example 12345 ms becomes 12 passed to
                    // formatTwoDigits.
                    binding.seekBarx.progress = positionMs.toInt()
                    binding.currTimex.text =
                        "00:${formatTwoDigits((positionMs / 1000).toInt())}"
                } else {
                    binding.seekBar.progress = positionMs.toInt()
                    binding.currTime.text =
                        "00:${formatTwoDigits((positionMs / 1000).toInt())}"
                }
                // Checked after the UI update, so a finished clip's last position is drawn before
                // ifComplete resets it. With two clips, whichever view ends first stops the loop.
                exoOne?.let {
                    ifComplete(it.player!!)
                }
                exoLeft?.let {
                    ifComplete(it.player!!)
                }
                exoFull?.let {
                    ifComplete(it.player!!)
                }
                // 50 ms gives about 20 position updates per second.
                delay(50)
            }
        }
    }

    /**
     * Only acts on STATE_ENDED. It resets the controls of the current orientation to paused at
     * 00:00 and cancels the timer, which the play handlers read as "finished".
     */
    fun ifComplete(player: Player) {
        if (player.playbackState == Player.STATE_ENDED) {
            if (isLandscape(this@AlarmDetailActivity)) {
                binding.ivPlayx.isSelected = false
                binding.currTimex.text = "00:00"
                binding.seekBarx.progress = 0
            } else {
                binding.ivPlay.isSelected = false
                binding.currTime.text = "00:00"
                binding.seekBar.progress = 0
            }

            cancelTimeJob()
        }
    }

    /**
     * The job is cancelled but the reference is kept, so isCancelled stays readable in the play
     * handlers.
     */
    fun cancelTimeJob() {
        timerJob?.let {
            it.cancel()
        }
    }

    override fun setListener() {
        super.setListener()
        // Toggles the portrait players. Pausing only clears playWhenReady. Resuming either
        // rebuilds the players from the start, when the timer was cancelled, or just sets
        // playWhenReady back to true.
        binding.ivPlay.onClick {
            LogHelper.d("ivPlay onClick")
            if (binding.ivPlay.isSelected) {
                binding.ivPlay.isSelected = false
                exoOne?.player?.playWhenReady = false
                exoLeft?.player?.playWhenReady = false
                exoRight?.player?.playWhenReady = false
            } else {
                binding.ivPlay.isSelected = true
                // A null timerJob means the timer was never started, which takes the resume
                // branch.
                if (timerJob != null && timerJob!!.isCancelled) {
                    binding.currTime.text = "00:00"
                    binding.seekBar.progress = 0
                    releaseExo()
                    play()
                } else {
                    exoOne?.player?.playWhenReady = true
                    exoLeft?.player?.playWhenReady = true
                    exoRight?.player?.playWhenReady = true
                }
            }
        }
        // Same toggle for the full-screen player. A restart reopens selectedUrl, which the
        // fullscreen handler sets before calling showFullScreen.
        binding.ivPlayx.onClick {
            if (binding.ivPlayx.isSelected) {
                binding.ivPlayx.isSelected = false
                exoFull?.player?.playWhenReady = false
            } else {
                binding.ivPlayx.isSelected = true
                if (timerJob != null && timerJob!!.isCancelled) {
                    binding.currTimex.text = "00:00"
                    binding.seekBarx.progress = 0
                    showFullScreen(selectedUrl!!)
                } else {
                    exoFull?.player?.playWhenReady = true
                }
            }
        }
        // With one clip it goes straight to full screen using the URL stored in exoOne's tag by
        // initVideo. With two clips, the first press only shows a gesture hint on the right view;
        // later presses open the chosen side.
        binding.fullscreen.setOnClickListener {
            if (eventEntity.mediaInfo.size == 1) {
                exoOne?.let {
                    selectedUrl = it.tag as String
                    showFullScreen(it.tag as String)
                }
            } else {
                if (!isFirstClickFullscreen) {
                    // isSelectLeft stays null until ivLeft or ivRight is tapped, so until then a
                    // press does nothing.
                    isSelectLeft?.let {
                        if (it) {
                            exoLeft?.let {
                                selectedUrl = it.tag as String
                                showFullScreen(it.tag as String)
                            }
                        } else {
                            exoRight?.let {
                                selectedUrl = it.tag as String
                                showFullScreen(it.tag as String)
                            }
                        }
                    }
                    return@setOnClickListener
                }
                isFirstClickFullscreen = false
                // Shows the animated WebP hint circle-cropped inside ivRight, framed to point at
                // the views the user can pick from.
                Glide.with(this)
                    .load(cn.com.jalnenor.common_res.R.drawable.gesture)
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(CircleCrop())
                    )
                    .into(binding.ivRight)
                binding.ivRight.background = getDrawable(R.drawable.frame)
            }
        }
        // Picking a side also ends the first-press hint, so the next fullscreen press opens that
        // side's URL.
        binding.ivLeft.setOnClickListener {
            isFirstClickFullscreen = false
            isSelectLeft = true
            binding.ivLeft.background = getDrawable(R.drawable.frame)
            binding.ivRight.background = getDrawable(android.R.color.transparent)
            // Loading a transparent color into ivRight removes the gesture hint image.
            Glide.with(this).load(android.R.color.transparent).into(binding.ivRight)
        }
        binding.ivRight.setOnClickListener {
            isFirstClickFullscreen = false
            isSelectLeft = false
            binding.ivRight.background = getDrawable(R.drawable.frame)
            binding.ivLeft.background = getDrawable(android.R.color.transparent)
            // ivRight keeps the frame background set above; only the hint image is cleared.
            Glide.with(this).load(android.R.color.transparent).into(binding.ivRight)
        }
        // Leaves full screen: stops the timer, releases and drops exoFull so the loop and
        // releaseExo ignore it, restores the bars and title, requests portrait, and restarts the
        // small players after 500 ms.
        binding.fullscreenx.setOnClickListener {
            MainScope().launch {
                cancelTimeJob()
                releaseExo()
                exoFull = null
                ImmersionBar.with(this@AlarmDetailActivity, false)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .navigationBarColor(android.R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColorInt(Color.BLACK).init()
                pageHead.layoutTitle.visibility = View.VISIBLE
                setScreenOrientation(this@AlarmDetailActivity, true)
                binding.ivPlay.isSelected = true
                binding.seekBar.isEnabled = false
                delay(500)
                play()
                binding.flFull.visibility = View.INVISIBLE
                binding.exoFull.visibility = View.INVISIBLE
            }

        }
        // Same sequence as the fullscreenx handler.
        binding.ivFullBack.setOnClickListener {
            MainScope().launch {
                cancelTimeJob()
                releaseExo()
                exoFull = null
                ImmersionBar.with(this@AlarmDetailActivity, false)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .navigationBarColor(android.R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColorInt(Color.BLACK).init()
                pageHead.layoutTitle.visibility = View.VISIBLE
                setScreenOrientation(this@AlarmDetailActivity, true)
                binding.ivPlay.isSelected = true
                binding.seekBar.isEnabled = false
                delay(500)
                play()
                binding.flFull.visibility = View.INVISIBLE
                binding.exoFull.visibility = View.INVISIBLE

            }
        }
    }

    /**
     * Builds a new player for each call, so any earlier player on the view must already have been
     * released by releaseExo. The URL kept in the tag lets the fullscreen handler reopen the same
     * clip.
     */
    fun initVideo(video_view: StyledPlayerView?, url: String) {
        video_view!!.tag = url
        LogHelper.d("initVideo url = $url")
        val player = SimpleExoPlayer.Builder(this).build()
        video_view.player = player
        val mediaItem = MediaItem.Builder().setUri(url).build()
        val mediaItemList = ArrayList<MediaItem>()
        mediaItemList.add(mediaItem)
        player.addMediaItems(0, mediaItemList)
        // The built-in controller is hidden; playback is driven only by ivPlay, ivPlayx and the
        // timer loop.
        video_view.useController = false
        // Compared with the exoRight field, so the right channel is muted only because play
        // assigns that field before calling initVideo.
        if (video_view == exoRight) player.volume = 0F
        player.prepare()
        player.playWhenReady = true
    }

    var isSelectLeft: Boolean? = null
    /**
     * The URL of the clip shown full screen, which ivPlayx reuses to restart it.
     */
    var selectedUrl: String? = null

    /**
     * Pauses, releases and detaches each view's player but leaves the view fields set; callers
     * null the fields themselves when switching mode.
     */
    fun releaseExo() {
        exoOne?.let {
            it.player?.playWhenReady = false
            it.player?.release()
            it.player = null
        }
        exoLeft?.let {
            it.player?.playWhenReady = false
            it.player?.release()
            it.player = null
        }
        exoRight?.let {
            it.player?.playWhenReady = false
            it.player?.release()
            it.player = null
        }
        exoFull?.let {
            it.player?.playWhenReady = false
            it.player?.release()
            it.player = null
        }
    }

    var exoOne: StyledPlayerView? = null
    var exoLeft: StyledPlayerView? = null
    var exoRight: StyledPlayerView? = null
    var exoFull: StyledPlayerView? = null

    /**
     * With exactly one entry the single view is used whatever its channel, so a list with only
     * channel 2 still plays in exoOne. With several entries, channels other than 1 and 2 are
     * skipped, and an empty list plays nothing.
     */
    fun play() {
        isPlayed = true
        initTimeJob()
        if (eventEntity.mediaInfo.size == 1) {
            exoOne = binding.exoOne
            exoOne?.visibility = View.VISIBLE
            initVideo(exoOne, eventEntity.mediaInfo[0].mediaUrl)
        } else {
            // A side's view is taken only when its channel is in the media list, so no view is
            // left without a player.
            exoLeft = if (eventEntity.mediaInfo.any { it.channelNo == 1 }) binding.exoLeft else null
            exoRight = if (eventEntity.mediaInfo.any { it.channelNo == 2 }) binding.exoRight else null
            eventEntity.mediaInfo.forEach {
                when (it.channelNo) {
                    1 -> initVideo(exoLeft, it.mediaUrl)
                    2 -> initVideo(exoRight, it.mediaUrl)
                    else -> {

                    }
                }
            }

        }
    }

    /**
     * Cancels the timer, releases the small players and nulls their fields so the loop polls only
     * exoFull. It then hides the navigation bar and title and requests landscape, and 500 ms later
     * plays the URL and restarts the timer.
     */
    fun showFullScreen(url: String) {
        MainScope().launch {
            cancelTimeJob()
            binding.flFull.visibility = View.VISIBLE
            binding.exoFull.visibility = View.VISIBLE
            releaseExo()
            exoLeft = null
            exoRight = null
            exoOne = null
            ImmersionBar.with(this@AlarmDetailActivity, false).apply {
                statusBarColor(android.R.color.white)
                fitsSystemWindows(false)
                transparentStatusBar()
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                this@AlarmDetailActivity.showStatusBar()
                statusBarDarkFont(true)
                init()
            }
            pageHead.layoutTitle.visibility = View.GONE
            binding.ivPlayx.isSelected = true
            binding.seekBarx.isEnabled = false
            setScreenOrientation(this@AlarmDetailActivity, false)
            exoFull = binding.exoFull
            delay(500)
            initVideo(exoFull, url)
            initTimeJob()
        }
    }

    /**
     * True until the first fullscreen press with two clips, or until a side is picked; while true,
     * fullscreen only shows the hint.
     */
    var isFirstClickFullscreen = true

    /**
     * The last reverse-geocoded address, or "--" when the lookup returned none.
     */
    var addr = ""
    lateinit var geoCoder: GeocodeSearch

    /**
     * Pauses through performClick: a selected button takes its pause branch. The full-screen
     * button is clicked only while the full-screen container is visible.
     */
    override fun onAppBackgrounded() {
        super.onAppBackgrounded()
        LogHelper.d("bg bg bg")
        if (binding.ivPlay.isSelected) binding.ivPlay.performClick()
        if (binding.flFull.visibility == View.VISIBLE && binding.ivPlayx.isSelected) binding.ivPlayx.performClick()
    }
}
