/*
 * Collects standalone Android helpers. They start activities and show short toasts, convert dp to
 * pixels and read screen width, and check locale, permission, GPS, SIM, mobile-data and Wi-Fi
 * state. They also load images with Glide and send a multipart feedback form with text fields and
 * file attachments. No state is shared between the functions; each reads what it needs from the
 * passed Context or its receiver. hasSimCard gates isMobileDataEnabled. The two senders post the
 * same form to the same URL: one over HttpURLConnection on a new thread with the response handed
 * to log, the other through OkHttp with a caller-supplied callback.
 */
package com.jalnenor.logmanager.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.util.Locale

import kotlin.concurrent.thread
import kotlin.text.Charsets

import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

inline fun <reified T: Activity> Context.gotoAct(){
    val intent = Intent(this, T::class.java)
    // An Application context has no task to join, so FLAG_ACTIVITY_NEW_TASK is required there;
    // setFlags replaces any flags already on the intent rather than adding to them.
    if (this is Application) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

inline fun <reified T: Activity> Context.gotoAct(bundle:Bundle){
    val intent = Intent(this, T::class.java)
    // Extras are attached before launch so the target activity reads them from its starting
    // intent.
    intent.putExtras(bundle)
    if (this is Application) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun Activity.toastStr(string: String){
    Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
}

fun Fragment.toastStr(string: String){
    Toast.makeText(context,string,Toast.LENGTH_SHORT).show()
}

fun dp2px(context: Context, dpValue: Float): Int {
    val scale = context.applicationContext.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
    // 27.5 + 0.5 = 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun getScreenWidth(context: Context): Int {
    // The cast below requires an Activity context; any other Context throws ClassCastException.
    val metric = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(metric)
    return metric.widthPixels
}

private const val ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION

/**
 * 获取版本号
 *
 * @return 当前应用的版本号
 */
fun getVersionCode(mContext: Context): Int {
    // Stays 0 when the package lookup fails, so callers see 0 rather than an exception.
    var versionCode = 0
    try {
        //获取软件版本号，对应AndroidManifest.xml下android:versionCode
        versionCode = mContext.packageManager.
        getPackageInfo(mContext.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionCode
}

fun makePostRequest(
    files: List<File>?,
    params: Map<String, String>,
    ) {
    // Network I/O runs on a fresh background thread, so this returns at once and gives the caller
    // no result or error.
    thread {
        try {

            // The timestamp-based boundary must match the Content-Type header below; each part
            // opens with "--" plus the boundary, and the body closes with "--" plus the boundary
            // plus "--".
            val boundary = "---------------------------" + System.currentTimeMillis();
            val url = URL("http://feedback.example:8004/app-feedback/api/app/feedback")

            with(url.openConnection() as HttpURLConnection) {
                doOutput = true
                requestMethod = "POST"
                setRequestProperty("Content-Type", "multipart/form-data;charset=UTF-8; boundary=" + boundary); // 设置请求头

                DataOutputStream(outputStream).use { out ->
                    // 添加参数
                    for ((key, value) in params) {
                        out.writeBytes("--" + boundary+"\r\n");
                        // writeBytes keeps only the low byte of each char, so it is used only for
                        // ASCII text; the key is URL-encoded first, and values and file names go
                        // through UTF-8 toByteArray so non-ASCII text survives.
                        out.writeBytes("Content-Disposition: form-data; name=\"" + URLEncoder.encode(key, "UTF-8") + "\"\r\n");
                        out.writeBytes("Content-Type: " + "text/plain; charset=" + "UTF-8" + "\r\n");
                        out.writeBytes("\r\n");
                        out.write(value.toByteArray(Charsets.UTF_8))
                        out.writeBytes("\r\n");
                    }

                    // 添加文件（如果有的话）
                    files?.forEach { file ->
                        out.writeBytes("--" + boundary + "\r\n");
                        out.write(("Content-Disposition: form-data; name=\"attachments\"; filename=\"" + file.name + "\"\r\n").toByteArray(Charsets.UTF_8));
                        // A name with no recognised extension falls back to
                        // application/octet-stream.
                        out.writeBytes("Content-Type: " + (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream") + "\r\n");
                        out.writeBytes("\r\n");
                        // The file is streamed straight into the request body and closed by use.
                        FileInputStream(file).use { input -> input.copyTo(out) }
                        out.writeBytes("\r\n");
                    }
                    out.writeBytes("--" + boundary + "--\r\n")
                    out.flush()

                    // 读取响应
                    BufferedReader(inputStream.reader()).use { reader ->
                        log(reader.readText())
                    }
                }
            }

        } catch (e: Throwable) {
            // Catching Throwable keeps network, file and response failures inside this thread
            // instead of crashing it.
            e.printStackTrace()
            log("onFailure:" + Unit)
        }
    }
}

fun postFilesAndParams(params: Map<String, String>, files: List<File>?, callback: Callback) {
    // Every file part is sent as application/octet-stream, unlike makePostRequest, which guesses
    // the type from the file name.
    val mediaType = "application/octet-stream".toMediaTypeOrNull()
    val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

    // 添加参数到请求体中
    params.forEach { (key, value) ->
        requestBuilder.addFormDataPart(key, value)
    }

    // 添加文件到请求体中
    files?.forEach { file ->
        val fileBody = RequestBody.create(mediaType, file)
        // All files share the part name attachments, matching the field name used in
        // makePostRequest.
        requestBuilder.addFormDataPart("attachments", file.name, fileBody).build()
    }

    val request = Request.Builder()
        .url("http://feedback.example:8004/app-feedback/api/app/feedback")
        .post(requestBuilder.build())
        .build()

    val okHttpClient = OkHttpClient()
    // enqueue returns immediately; OkHttp runs the call on its own dispatcher threads and invokes
    // the callback there, not on the main thread.
    okHttpClient.newCall(request).enqueue(callback)
}

fun Activity.observeKeyboardChange(onChange: (Boolean) -> Unit) {
    val activityRoot = window.decorView
    val r = Rect()
    // Captured by the listener, so it persists across layout passes; 0 means no baseline height
    // has been recorded yet.
    var lastHeight = 0

    activityRoot.viewTreeObserver.addOnGlobalLayoutListener {
        activityRoot.getWindowVisibleDisplayFrame(r)
        val y = r.height()
        // The first layout pass only records the baseline visible height.
        if (lastHeight == 0) {
            lastHeight = y
            return@addOnGlobalLayoutListener
        }

        // This is positive when the visible frame shrank, e.g. 1920 to 1100 gives 820 > 200, which
        // reports true. Changes within ±200 are ignored and leave the baseline unchanged.
        val leftY = lastHeight - y

        if (leftY > 200) {
            // 键盘弹起
            onChange(true)
            lastHeight = y
        } else if (leftY < -200) {
            // 键盘收起
            onChange(false)
            lastHeight = y
        }
    }
}
@SuppressLint("CheckResult")
fun ImageView.loadWebp(resourceId: Int) {
    // The same CenterInside is applied to static images and, through WebpDrawableTransformation,
    // to animated WebP frames so animation is kept; optionalTransform leaves types without a
    // matching transform as they are.
    val transformation = CenterInside()

    Glide.with(this)
        .load(resourceId)
        .optionalTransform(transformation)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        .into(this)

}
fun ImageView.loadRawGif(resourceId: Int) {
    // The raw resource is opened as a stream, decoded as a GIF, and faded in.
    Glide.with(context)
        .asGif()
        .load(context.resources.openRawResource(resourceId))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun isZh(): Boolean {
    // Locale.toString gives forms like zh_CN, so any Chinese variant matches; isEn instead checks
    // the configuration's language code.
    val language = Locale.getDefault().toString()
    return language.contains("zh")
}
fun isEn(context: Context): Boolean {
    var language = context.getResources().getConfiguration().locale.language
    return language.contains("en")
}

fun isFineLocationPermissionGranted(context: Context):Boolean{
    return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

fun isGPSOpen(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked; network-based location is not considered.
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
/**
 * 流量开关状态
 *
 *
 * 1.能够获取到sim卡且开启了流量，则为开启状态 true
 * 2.能够获取到sim卡且关闭了流量，则为关闭状态 false
 * 3.获取不到sim卡是关闭状态 false
 *
 */
fun isMobileDataEnabled(context: Context): Boolean {
    // Without a SIM this returns false before any reflection is attempted.
    if (!hasSimCard(context)) return false;
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
    as ConnectivityManager
    // getMobileDataEnabled is looked up by reflection; if it is absent, NoSuchMethodException
    // reaches the caller, since nothing here catches it.
    val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
    method.isAccessible = true
    return method.invoke(manager) as Boolean
}

fun getCurrentWifiSSID(context: Context): String {
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo: WifiInfo = wifiManager.connectionInfo
    var ssid:String = wifiInfo.ssid
    // The SSID may be reported wrapped in quotes, e.g. "Home" becomes Home; values without both
    // quotes pass through unchanged.
    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
        ssid = ssid.substring(1, ssid.length-1)
    }
    return ssid
}

/**
 *
 * 获取sim卡的状态信息
 *
 */
fun hasSimCard(context: Context): Boolean {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
    as TelephonyManager
    val simState = telephonyManager.getSimState()
    var result = true
    // Only the absent and unknown states count as no SIM; every other state, such as locked or
    // ready, returns true.
    when (simState) {
        TelephonyManager.SIM_STATE_ABSENT -> result = false // 没有SIM卡
        TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        else -> {

        }
    }
    return result
}

fun log(message:String){

}
