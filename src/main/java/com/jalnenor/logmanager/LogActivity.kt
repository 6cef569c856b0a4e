/*
 * Runs a feedback screen that collects a problem description, a contact (email or phone number)
 * and up to three photos, then uploads them with device and network details and the newest log
 * file. initExtra copies intent extras into the fields, initView builds the photo grid and asks
 * for storage permission, setListener wires the keyboard, focus, text and photo-tile handlers, and
 * submit validates and posts everything through postFilesAndParams. The adapter's list holds the
 * chosen photos and, while fewer than three are chosen, a trailing placeholder Photo whose path is
 * "add"; submit skips that entry. initView must run before setListener or submit, because only
 * initView assigns the adapter.
 */
package com.jalnenor.logmanager

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.jalnenor.logmanager.databinding.ActivityFeedBackBinding
import com.jalnenor.logmanager.util.DeviceUtil
import com.jalnenor.logmanager.util.ProgressDialog
import com.jalnenor.logmanager.util.getVersionCode
import com.jalnenor.logmanager.util.log
import com.jalnenor.logmanager.util.observeKeyboardChange
import com.jalnenor.logmanager.util.postFilesAndParams
import com.jalnenor.logmanager.util.toastStr
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.utils.permission.PermissionUtil

import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LogActivity : BaseMVActivity<ActivityFeedBackBinding>(ActivityFeedBackBinding::inflate) {
    /**
     * Assigned only in initView; setListener and submit throw UninitializedPropertyAccessException
     * if they run first.
     */
    lateinit var adapter: ImgAdapter
    val emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"
    /**
     * Becomes the "isGPSOpen" extra when extras exist (false if that key is missing); submit sends
     * it as wirelessData "1" or "0".
     */
    var isOpenGPS: Boolean = true
    /**
     * These stay null when no extras arrive; submit then leaves out deviceWifi and ipAddress, uses
     * the fixed deviceModel text and the default log folder.
     */
    var link_wifi: String? = null
    var link_wifi_ip: String? = null
    var brand: String? = null
    var logPath: String? = null
    /**
     * Created on the first submit and reused by later submits; both network callbacks dismiss it.
     */
    var progressDialog: ProgressDialog? = null

    override fun initExtra() {

        // setStatusBarColor has an effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; the
        // light-status-bar flag then makes the icons dark on the white bar, and it exists only
        // from API 23.
        val window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(getResources().getColor(R.color.white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        intent?.let { intent ->
            intent.extras?.let { bundle ->
                link_wifi = bundle.getString("link_wifi")
                link_wifi_ip = bundle.getString("ling_wifi_ip")
                isOpenGPS = bundle.getBoolean("isGPSOpen")
                brand = bundle.getString("brand")
                // An empty or missing value makes submit read logs from
                // /storage/emulated/0/logger.
                logPath = bundle.getString("logPath")
            }
        }
    }

    override fun initView() {
        pageHead.setTitleText(getString(R.string.feedback_problem))
        setEnableHideSoftInputFromWindow(true)

        adapter = ImgAdapter()
        binding.photoFeedRecyclerView.run {
            // Three columns fit the three-photo limit set in selectPhoto, so every tile, including
            // the add tile, fits on one row.
            layoutManager = GridLayoutManager(this@LogActivity, 3)
            setHasFixedSize(true)
            adapter = this@LogActivity.adapter
            // The grid starts hidden; layoutAdd is the entry point until photos are chosen.
            visibility = View.GONE
        }

        // Albums are preloaded only when both storage permissions are already granted; otherwise
        // just the toast shows and nothing here retries after the user answers.
        if (PermissionUtil.checkAndRequestPermissionsInActivity(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) preLoadAlbums()
        else {
            toastStr("Permission denial")
        }
    }

    /**
     * Pre-loads the photo albums.
     */
    private fun preLoadAlbums() {
        EasyPhotos.preLoad(this)
    }

    override fun setListener() {

        // The submit bar is hidden while the keyboard is up and shown again 500 ms after it
        // reports hidden; the focus listeners below only hide it, so this callback is what brings
        // it back.
        this@LogActivity.observeKeyboardChange { visible ->
            binding.run {
                if (visible) {
                    layoutSubmit.visibility = View.GONE
                } else {
                    layoutSubmit.postDelayed({
                        layoutSubmit.visibility = View.VISIBLE
                    }, 500)
                }
            }
        }

        binding.etFeedbackPhone.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.layoutSubmit.visibility = View.GONE
            }
        }
        binding.etFeedbackText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.layoutSubmit.visibility = View.GONE
            }
        }

        binding.layoutAddFeedback.setOnClickListener {
            selectPhoto(adapter.getData())
        }

        binding.layoutSubmit.setOnClickListener {
            submit()
        }

        // This watcher and the one on the phone field repeat the same check over both fields, so
        // typing in either one updates the state. tvFeedbackSubmit2 shows only when both are
        // non-empty; the submit bar stays clickable either way, and submit checks again.
        binding.etFeedbackText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val feedBackContentLength = binding.etFeedbackText.text.length
                val feedBackPhoneLength = binding.etFeedbackPhone.text.length

                if (feedBackContentLength > 0 && feedBackPhoneLength > 0) {
                    binding.tvFeedbackSubmit1.visibility = View.GONE
                    binding.tvFeedbackSubmit2.visibility = View.VISIBLE
                } else {
                    binding.tvFeedbackSubmit1.visibility = View.VISIBLE
                    binding.tvFeedbackSubmit2.visibility = View.GONE
                }
            }
        })

        binding.etFeedbackPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val feedBackContentLength = binding.etFeedbackText.text.length
                val feedBackPhoneLength = binding.etFeedbackPhone.text.length

                if (feedBackContentLength > 0 && feedBackPhoneLength > 0) {
                    binding.tvFeedbackSubmit1.visibility = View.GONE
                    binding.tvFeedbackSubmit2.visibility = View.VISIBLE
                } else {
                    binding.tvFeedbackSubmit1.visibility = View.VISIBLE
                    binding.tvFeedbackSubmit2.visibility = View.GONE
                }
            }
        })

        // After a close tap the list is repaired so an add tile stays available. Example: three
        // photos, one removed, leaves two with no placeholder, so the "add" Photo is appended.
        // With one photo plus placeholder, removing the photo leaves one item; if the list already
        // holds an equal placeholder, the grid is hidden and layoutAdd shown instead.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_item_close -> {
                    adapter.removeAt(position)
                    val items: MutableList<Photo> = adapter.getData()
                    // Built as a probe for contains(), so the checks depend on Photo's equality
                    // treating two "add" placeholders as equal.
                    val item = Photo(null, null, "add", 0, 0, 0, 0, 0, 0, null)
                    when (adapter.getData().size) {
                        0 -> {
                            binding.photoFeedRecyclerView.visibility = View.GONE
                            binding.layoutAdd.visibility = View.VISIBLE
                        }
                        1 -> {
                            if (!items.contains(item))
                                adapter.addData(item)
                            else {
                                binding.photoFeedRecyclerView.visibility = View.GONE
                                binding.layoutAdd.visibility = View.VISIBLE
                            }
                        }
                        2 -> {
                            if (!items.contains(item))
                                adapter.addData(item)
                        }
                    }
                }
                R.id.iv_item_add -> {
                    selectPhoto(adapter.getData())
                }
            }

        }

        // Only shows the current length against 150; this code itself enforces no limit.
        binding.etFeedbackText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.run {
                    tvInputNum.text = "${etFeedbackText.text.toString().length}/150"
                }
            }
        })
    }


    /**
     * Checks run in order (description, contact present, contact format) and the first failure
     * shows its toast and returns without sending.
     */
    private fun submit() {
        if (binding.etFeedbackText.text.isEmpty()) {
            toastStr(getString(R.string.input1))
            return
        }
        if (binding.etFeedbackPhone.text.isEmpty()) {
            toastStr(getString(R.string.input2))
            return
        }
        if (!checkPhoneAndEmail(binding.etFeedbackPhone.text.toString())) {
            return
        }

        val files = mutableListOf<File>()
        adapter.getData().forEach {
            // Drops the placeholder tile so only picked files are uploaded.
            if (it.path != "add") {
                files.add(File(it.path))
            }
        }

        // LinkedHashMap keeps the parameters in the order they are put in.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["phonePlatform"] = "Android"                      // 手机操作系统
        params["phoneModel"] = Build.BRAND + ":" + Build.MODEL   // 手机型号
        params["osVersion"] = Build.VERSION.SDK_INT.toString()      // 手机版本
        params["location"] = "1"                                 // 当前位置
        params["localNetwork"] = "1"                             // 本地网络
        if (isOpenGPS) {
            params["wirelessData"] = "1"
        } else {
            params["wirelessData"] = "0"                         // 蜂窝数据
        }
        if (link_wifi_ip != null) {
            params["ipAddress"] = link_wifi_ip!!                             // IP地址
        }
        // Only the language code of the default locale (for example "en") is sent under
        // countryName.
        params["countryName"] = Locale.getDefault().language
        params["operatorName"] = DeviceUtil.getNetworkOperatorName(this)   // 运营商名称
        params["appId"] = packageName
        params["appVersion"] = getVersionCode(this).toString()      // APP版本号
        if (brand.isNullOrEmpty())
            params["deviceModel"] = "示例设备"
        else
            params["deviceModel"] = brand!!                          // 设备型号
        if (link_wifi != null) {
            params["deviceWifi"] = link_wifi!!                                // 连接设备Wi-Fi名称
        }
        params["firmwareVersion"] = ""                           // 当前连接设备的固件版本
        params["bluetoothName"] = ""                             // 当前连接设备的蓝牙名称
        params["feedbackContent"] = binding.etFeedbackText.text.toString()    // 问题描述
        params["contactInfo"] = binding.etFeedbackPhone.text.toString()       // 联系方式
        params["userId"] = ""

        log("params:$params")
        //添加sdcard下的日志文件，只取最后1个
        val logDir: File = if (logPath.isNullOrEmpty()) {
            // Used when no logPath extra was given.
            File("/storage/emulated/0/logger")
        } else {
            File(logPath!!)
        }
        if (logDir.exists()) {
            val dirs = logDir.listFiles()
            if (dirs != null && dirs.size > 0) {
                // The newest file by modification time; subdirectories are skipped.
                val lastLog: File? = dirs.filter { it.isFile }.maxByOrNull { it.lastModified() }
                if (lastLog != null) files.add(lastLog)
            }
        }
        log("files:$files")

        if (progressDialog == null) progressDialog = ProgressDialog(this)
        progressDialog?.show()

        // OkHttp calls these callbacks off the main thread, so both wrap the dialog and toast work
        // in runOnUiThread.
        postFilesAndParams(
            params, files,
            object : Callback {
                // On a network failure the screen stays open with its input, so the user can
                // submit again.
                override fun onFailure(call: Call, e: IOException) {
                    log("postFilesAndParams:onFailure")
                    runOnUiThread {
                        progressDialog?.dismiss()
                        toastStr(getString(R.string.input3))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // body.string() consumes the body and may only be read once. Only a 2xx status
                    // counts as sent; any other shows the failure toast and keeps the screen.
                    val sent = response.isSuccessful
                    log("postFilesAndParams:" + response.body?.string())
                    runOnUiThread {
                        progressDialog?.dismiss()
                        if (sent) {
                            toastStr(getString(R.string.input7))
                            // The screen closes only after a 2xx response.
                            finish()
                        } else toastStr(getString(R.string.input3))
                    }
                }
            })

    }

    /**
     * The current list, placeholder included, is passed in as the pre-selected photos.
     */
    private fun selectPhoto(items: List<Photo>) {

        EasyPhotos.createAlbum(
            this, false, false,
            GlideEngine.getInstance()
        )
            .setFileProviderAuthority(packageName + ".fileprovider")
            .setCount(3)
            .setVideoMaxSecond(60) //参数说明：最长录制视频时长
            .setSelectedPhotos(items as ArrayList<Photo>) //参数说明：已选照片数据
            .complexSelector(false, 1, 2)  //参数说明：照片、视频同时选择功能对应的参数。参数一：是否支持图片和视频同时选择，参数二：照片最少选择数，参数三：视频最少选择数（最大可选择数由setCount()参数决定）
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // Logs the returned selection as picked in the album.
                    photos.toString().let { log(it) }
                    binding.photoFeedRecyclerView.run {
                        this.visibility =
                            if (photos.size > 0) View.VISIBLE else View.GONE
                    }
                    binding.layoutAdd.visibility =
                        if (photos.size > 0) View.GONE else View.VISIBLE
                    // Adds the add tile when fewer than three are chosen. Example: two photos give
                    // three tiles, the last being "add"; three photos give no add tile.
                    if (photos.size < 3) {
                        photos.add(Photo(null, null, "add", 0, 0, 0, 0, 0, 0, null))
                    }
                    // Replaces the adapter's list with the picker's result, so photos removed in
                    // the album also leave the grid.
                    adapter.setNewInstance(photos)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Returns true for an input that fully matches emailPattern, or for one that is exactly 11
     * characters long and parses as a Long. Any other input shows one toast and returns false.
     */
    private fun checkPhoneAndEmail(input:String): Boolean {
        val pattern: Pattern = Pattern.compile(emailPattern)
        val matcher: Matcher = pattern.matcher(input)

        // Inputs that are not emails fall through to the phone checks by length first. "12345"
        // (under 10) gets input4. "1234567890a" gets input6. "1234567890" (10 digits) gets input5.
        // A digit string too long for a Long also fails parsing and gets input6.
        if (!matcher.matches()) {
            // It's not a valid email address
            // You can proceed to check if it's a valid phone number
            // Phone number must be 11 digits long
            if (input.length >= 10) {
                // toLongOrNull accepts a leading sign, so "+1234567890" (11 characters) passes as
                // a phone number.
                if (input.toLongOrNull() != null) {
                    if (input.length == 11) {
                        return true
                    }else{
                        toastStr(getString(R.string.input5))
                    }
                } else {
                    toastStr(getString(R.string.input6))
                }
            }else{
                toastStr(getString(R.string.input4))
            }
        }else{
            return true
        }
        return false
    }
}
