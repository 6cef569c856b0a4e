/*
 * Gathers top-level helpers for an Android app: starting activities by class or by routing path,
 * reading version and cache data, clearing caches, loading images with Coil, showing centred
 * toasts, filtering EditText input, hashing, reading URL query values and filling Bundles. Most
 * functions stand alone and keep no state. The exception is isClickable, which reads and rewrites
 * the file-level lastClickTime on every call. getAppCacheSize sums folder sizes through the
 * recursive getFolderSize and then passes the byte total to getFormatSize.
 */
package com.jalnenor.util

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.math.BigInteger
import java.net.URL
import java.net.URLDecoder
import java.nio.file.Files
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Minimum gap in milliseconds between two clicks that isClickable accepts.
 */
private const val CLICK_INTERVAL = 200L

/** 点击时间 */
private var lastClickTime: Long = 0L


inline fun <reified T : Activity> Context.gotoAct() {
    val intent = Intent(this, T::class.java)

    // An Application context has no task of its own, so Android needs FLAG_ACTIVITY_NEW_TASK
    // before it will start an activity from it; an Activity context leaves the flags untouched.
    if (this is Application) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    startActivity(intent)

}

inline fun <reified T : Activity> Context.gotoAct(bundle: Bundle) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(bundle)

    if (this is Application) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    startActivity(intent)

}

fun gotoAct(path: String) {
    ARouter.getInstance().build(path).navigation()
}

/**
 * func runs on the Postcard before navigation, so extras the caller adds inside it travel with the
 * route.
 */
fun gotoAct(path: String, func: Postcard.() -> Unit)
        = ARouter.getInstance().build(path).with(func).navigation()

/**
 * Unlike apply, this takes the Postcard as a plain parameter and returns that same instance so the
 * call chain can continue.
 */
private fun Postcard.with(func: (Postcard) -> Unit): Postcard {
    func(this)
    return this
}

/**
 * 将光标移到文本末尾
 */
fun moveCursorToEnd(editText: EditText) {
    editText.setSelection(editText.text.length)
}

/**
 * 切换密码的显示与隐藏
 */
fun setPasswordVisible(visible: Boolean, editText: EditText) {
    if (visible) {
        editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }
    // Runs after the transformation change so the cursor ends after the last character whichever
    // mode is chosen.
    moveCursorToEnd(editText)
}

/**
 * 获取当前应用的版本名
 */
fun versionName(context: Context): String {
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName
}

fun versionName(activity: Activity): String {
    return activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
}



/**
 * 获取当前应用的版本号
 */
fun versionCode(context: Context): Int {
    return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}

/**
 * 获取app缓存大小
 */
fun getAppCacheSize(context: Context): String {
    var size = 0L
    try {
        // 内部缓存
        size += getFolderSize(context.cacheDir)

        // 外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Adds the external cache only when external storage is mounted. Any exception here
            // leaves the internal total already in size, so a partial sum is still formatted.
            size += getFolderSize(context.externalCacheDir!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return getFormatSize(size)
}

private fun getFolderSize(folder: File?): Long {
    var size: Long = 0
    try {
        // Recurses into subdirectories and adds file lengths, so the total counts every nested
        // file. An exception stops the walk, and the bytes counted so far are returned.
        folder!!.listFiles().forEach { file ->
            size += if (file.isDirectory) {
                getFolderSize(file)
            } else {
                file.length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/**
 * Each step divides by 1024 with integer division and returns the first unit whose value is under
 * 1024, truncating. For 5,000,000 bytes, kb = 4882 and mb = 4, gb = 0, so the result is "4MB".
 * Anything under 1024 bytes gives "0KB".
 */
private fun getFormatSize(size: Long): String {
    val kb = size / 1024
    if (kb < 1) return "0KB"
    val mb = kb / 1024
    if (mb < 1) return "${kb}KB"
    val gb = mb / 1024
    if (gb < 1) return "${mb}MB"
    val tb = gb / 1024
    if (tb < 1) return "${gb}GB"
    return "${tb}TB"
}

/**
 * 清除应用缓存
 */
fun clearAppCache(context: Context) {
    try {
        val cacheDirs = arrayOf(
            // 内部缓存目录
            context.cacheDir,
            // 外部缓存目录
            context.externalCacheDir
        )

        // Files.walk lists a parent before its children, so a directory's own delete fails while
        // it still holds files and the directory stays; only the files are removed.
        cacheDirs.filterNotNull().forEach { dir ->
            Files.walk(dir.toPath()).use { walk ->
                walk.forEach { it.toFile().delete() }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}



fun ImageView.showImgURL(url: String) {
    val imageLoader = Coil.imageLoader(context)

    // The same drawable is used as the placeholder and as the error image, so a failed load looks
    // the same as one still in progress. enqueue is asynchronous and returns at once.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(true)
        .placeholder(R.drawable.empty_head)
        .error(R.drawable.empty_head)
        .build()

    imageLoader.enqueue(request)
}

fun ImageView.showImgCircle(url: String) {
    val imageLoader = Coil.imageLoader(context)

    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(true)
        .placeholder(android.R.color.transparent)
        .transformations(CircleCropTransformation())
        .error(android.R.color.transparent)
        .build()




    imageLoader.enqueue(request)
}

fun ImageView.showImgRound(url: String) {
    val imageLoader = Coil.imageLoader(context)

    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(true)
        .placeholder(android.R.color.transparent)
        .transformations(RoundedCornersTransformation(20f))
        .error(android.R.color.transparent)
        .build()

    imageLoader.enqueue(request)
}

fun Activity.toastStr(message: String) {
    // Messages that begin with "HTTP", "Unable" or "timeout" are dropped without a toast. The
    // check is a case-sensitive prefix match, so "http error" is still shown.
    if (message.startsWith("HTTP")) {
        return
    }

    if (message.startsWith("Unable")) {
        return
    }

    if (message.startsWith("timeout")) {
        return
    }

    val utils = ToastUtils.make()
    utils.setGravity(Gravity.CENTER, 0, 0)
    utils.setBgColor(ContextCompat.getColor(this, android.R.color.black))
    utils.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    utils.show(message)

}

fun Fragment.toastStr(message: String) {
    if (message.startsWith("HTTP")) {
        return
    }

    if (message.startsWith("Unable")) {
        return
    }

    if (message.startsWith("timeout")) {
        return
    }

    val utils = ToastUtils.make()
    utils.setGravity(Gravity.CENTER, 0, 0)
    // requireContext throws when the fragment is not attached to a context.
    utils.setBgColor(ContextCompat.getColor(requireContext(), android.R.color.black))
    utils.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    utils.show(message)
}

fun isValidEmail(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

fun uriToFile(uri: Uri, context: Context): File? {
    val path: String? = when {
        ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true) -> {
            // Reads the "_data" column, which many providers do not supply; a missing column, an
            // empty or a null cursor makes this return null.
            val cursor = context.applicationContext.contentResolver.query(uri, arrayOf("_data"), null, null, null)
            cursor?.use {
                val columnIndex = it.getColumnIndex("_data")
                if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
            }
        }
        // The scheme match ignores case. A file URI maps straight to its path, and every other
        // scheme gives null.
        ContentResolver.SCHEME_FILE.equals(uri.scheme, true) -> {
            uri.path
        }
        else -> {
            null
        }
    }
    return if(path != null) File(path) else null
}

fun getDrawableResource(
    resource: Int,
    context: Context
): Drawable {
    val drawable = ContextCompat.getDrawable(context, resource)
    // Sets the bounds to the drawable's minimum size, because setCompoundDrawables and spans draw
    // with the bounds already set. The !! below throws if the resource cannot be loaded.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    return drawable!!
}

fun setEditTextInhibitInputSpeChats(editText: EditText) {
    val filter: InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (TextUtils.isEmpty(source)) {
                return@InputFilter null
            }
            // A character class covering ASCII and full-width punctuation. Finding one match
            // anywhere in the inserted text rejects the whole insertion.
            val speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"

            val sp = SpannableString(source)

            if(sp.getSpans(0, sp.length, Any::class.java) != null) {
                if(source.toString() == "\"" || source.toString() == "'") {
                    // Returning "" discards the typed or pasted text, while returning null keeps
                    // it as entered.
                    return@InputFilter ""
                }

                val pattern = Pattern.compile(speChat)
                val matcher = pattern.matcher(source.toString())
                return@InputFilter if (matcher.find()) "" else null
            }

            return@InputFilter null
        }

    // Replaces every filter already set on the field, including any length limit. limitWhiteSpace
    // appends to the existing filters instead.
    editText.filters = arrayOf(filter)

}

/**
 * Every call compares against the shared lastClickTime, which moves only when a click is accepted.
 * With clicks at 1000, 1150 and 1200 ms, the first is accepted, the second is rejected (150 <
 * 200), and the third is accepted because 1200 - 1000 = 200.
 */
fun isClickable(): Boolean {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastClickTime >= CLICK_INTERVAL) {
        lastClickTime = currentTime
        return true
    }
    return false
}

fun md5(input: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
    val hexString = BigInteger(1, bytes).toString(16)
    // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31 hex
    // characters. Padding to 32 (16 bytes × 2) restores the fixed length.
    return hexString.padStart(32, '0')
}

fun getValueFromUrl(url: String?, keyword: String?): String? {
    if (url != null) {
        // The URL constructor throws MalformedURLException on a string it cannot parse, for
        // example one without a scheme.
        val urlObj = URL(url)
        val query = urlObj.query
        println("Query: $query")

        val params = query?.split("&")
        if (params != null) {
            for (p in params) {
                // Split at the first '=' only, so a value holding '=' stays whole; a parameter with
                // no '=', such as "?flag&id=3", has an empty value.
                val pair = p.split("=", limit = 2)
                val key = pair[0]
                val value = URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8") // 获取值并解码
                println("Parameter: $key = $value")

                if(keyword != null && keyword == key) {
                    // 通过关键词进行匹配来获取对应值
                    return value
                }


            }
        }
    }
    return null
}

fun <T> Bundle.plus(key: String, value: T): Bundle {
    // String is checked before CharSequence, so Strings go through putString. A null value or any
    // type not listed is not stored, and the same Bundle is returned for chaining.
    if(value is Long)
        this.putLong(key, value)
    else if(value is String)
        this.putString(key, value)
    else if(value is Char)
        this.putChar(key, value)
    else if(value is Int)
        this.putInt(key, value)
    else if(value is Byte)
        this.putByte(key, value)
    else if(value is ByteArray)
        this.putByteArray(key, value)
    else if(value is CharSequence)
        this.putCharSequence(key, value)
    else if(value is Float)
        this.putFloat(key, value)
    else if(value is Double)
        this.putDouble(key, value)
    else if(value is Boolean)
        this.putBoolean(key, value)

    return this
}

fun convertTimestampToDateTime(timestamp: Long): String {
    // The timestamp is in milliseconds since the epoch and is formatted in the device's default
    // time zone. 0 gives "1970-01-01 00:00:00" only when that zone is UTC.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = Date(timestamp)
    return simpleDateFormat.format(date)
}


fun EditText.limitWhiteSpace( ) {
    // Rejects any insertion that contains a space, so pasting "a b" inserts nothing rather than
    // "ab".
    val f = InputFilter { source, start, end, dest, dstart, dend
        ->  if (source.contains(" ")) "" else null
    }

    val currentFilters = filters
    val newFilters = currentFilters.toMutableList()
    newFilters.add(f)

    filters = newFilters.toTypedArray()
}


fun <T : Any> allNotNull(vararg items: T?): Boolean {
    // Returns true for an empty argument list.
    return items.all { it != null }
}

fun isUriEmpty(uri: Uri?): Boolean {
    // Checks only for null, so Uri.EMPTY counts as not empty.
    return uri == null
}
