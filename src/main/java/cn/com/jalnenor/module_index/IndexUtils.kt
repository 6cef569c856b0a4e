/*
 * Top-level helpers for coordinate conversion with the AMap CoordinateConverter, date and number
 * text, byte-size labels, saving bitmaps and downloaded videos to shared media storage, click
 * debouncing and screen orientation. Most functions stand alone, with a few chains.
 * saveImageToGallery gets its destination from generateImageUri. View.onClick sends every tap
 * through debounceClick, which keeps one shared previousTime for all views. getTotalRxBytes
 * formats through formatSize. Media saving branches on Android 10: from Q on, it inserts
 * MediaStore rows with RELATIVE_PATH; below Q, it writes plain files in the public directories.
 */
package cn.com.jalnenor.module_index

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.jalnenor.util.LogHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The from and coord calls configure the converter, so both run before convert produces the
 * result.
 */
fun convertLocation(
    context: Context,
    sourceLatLng: LatLng,
    coord: CoordinateConverter.CoordType
): LatLng {
    val converter = CoordinateConverter(context)
    converter.from(coord)
    converter.coord(sourceLatLng)
    return converter.convert()
}

/**
 * Uses the default time zone's current date, with zero-padded month and day.
 */
fun getTodayDate(): String {
    val currentDate = LocalDate.now()
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    return currentDate.format(formatter)
}

/**
 * Same text format as getTodayDate, ninety calendar days earlier; minusDays rolls back across
 * month and year boundaries.
 */
fun getNinetyDaysAgoDate(): String {
    val currentDate = LocalDate.now()
    val ninetyDaysAgoDate = currentDate.minusDays(90)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    return ninetyDaysAgoDate.format(formatter)
}

fun formatDouble(num: Double): Double {
    // Rounds to at most four decimals by formatting and reparsing, e.g. 3.14159265 becomes 3.1416;
    // the format uses a dot separator whatever the default locale, so the parse reads it back.
    val formatter = DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
    return formatter.format(num).toDouble()
}

/**
 * Takes milliseconds, unlike translateTimestamp, which takes seconds; the day is taken in the
 * default time zone.
 */
fun convertTimestampToDateString(timestamp: Long): String {
    val date = Date(timestamp)
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(date)
}

/**
 * Writes the bitmap as a quality-100 JPEG to the Uri from generateImageUri and returns that Uri's
 * path, or null when no Uri was made. If openOutputStream yields null, nothing is written but the
 * path is still returned. From Q on, the result is the content Uri's path segment, not a file
 * location.
 */
fun saveImageToGallery(context: Context, bitmap: Bitmap): String? {
    val resolver: ContentResolver = context.contentResolver
    val imageUri = generateImageUri(context)

    imageUri?.let { uri ->
        val outputStream = resolver.openOutputStream(uri)
        outputStream?.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
        // Below Android 10 the file is added to the gallery by a scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context, arrayOf(uri.path), arrayOf("image/jpeg"), null)
        }
    }

    return imageUri?.path
}

/**
 * The name comes from the current epoch milliseconds, so two calls within the same millisecond
 * produce the same display name.
 */
private fun generateImageUri(context: Context): Uri? {
    val displayName = "IMG_${Date().time}.jpg"
    val picturesDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) // Get the shared pictures directory
    val imageFile =
        File(picturesDir, displayName) // Create file in external directory
    var imageUri: Uri? = null

    // Below Android 10 the Uri points to a file in the shared pictures directory, which
    // saveImageToGallery has scanned into the gallery.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // insert returns null when the row cannot be created, and saveImageToGallery then returns
        // null without writing.
        imageUri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
    } else {
        // For devices running below Android 10, use file URI
        imageUri = Uri.fromFile(imageFile)
    }

    return imageUri
}

/**
 * Runs on the IO dispatcher and streams videoUrl into video.mp4 under DCIM. A null MediaStore
 * insert throws IOException. URL opening also happens before the try, so its failures reach the
 * caller. IOExceptions during the copy or the scan are only printed, so the caller sees a normal
 * return.
 */
suspend fun saveNetworkVideoToGallery(context: Context, videoUrl: String) {
    withContext(Dispatchers.IO) {
        val contentResolver: ContentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "video.mp4") // Modify the file name as needed
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        val inputStream: InputStream
        val outputStream: FileOutputStream
        val videoFile: File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val videoUri = context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw IOException("Failed to create media file")
            inputStream = URL(videoUrl).openStream()
            outputStream = contentResolver.openOutputStream(videoUri) as FileOutputStream
            videoFile = File(videoUri.path)
        } else {
            val directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(directory, "video.mp4") // Modify the file name as needed
            // Before Android 10 the DATA column fixes the real file location, and the stream below
            // is opened on that file.
            contentValues.put(MediaStore.Video.Media.DATA, file.absolutePath)
            val videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("Failed to create media file")
            inputStream = URL(videoUrl).openStream()
            outputStream = FileOutputStream(file)
            videoFile = File(file.absolutePath)
        }

        // use closes both streams even if copyTo throws, and the scan runs only after a full copy.
        try {
            inputStream.use { input ->
                outputStream.use { output ->
                    input.copyTo(output)
                }
            }

            MediaScannerConnection.scanFile(
                context,
                arrayOf(videoFile.path),
                arrayOf("video/mp4"),
                null
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}

/**
 * Epoch milliseconds of the last accepted click, shared by every debounceClick caller. A tap on
 * one view therefore also blocks other views for the interval, and the initial 0 lets the first
 * tap through.
 */
var previousTime = 0L

/**
 * Runs action only if at least interval ms have passed since the last accepted call. With the
 * default 1000, a tap 600 ms later is dropped and one 1000 ms later runs. previousTime is set
 * after action returns, so a slow action pushes the window forward.
 */
fun debounceClick(interval:Long = 1000,action: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - previousTime >= interval) {
        action.invoke()
        previousTime = System.currentTimeMillis()
        LogHelper.d("goood debounceClick")
        LogHelper.d("goood previousTime:${previousTime}")
    }
}

/**
 * Replaces any click listener already set on the view with one that is filtered by debounceClick.
 */
fun View.onClick(interval:Long = 1000,action: () -> Unit) {
    setOnClickListener {
        debounceClick(interval,action)
    }
}

/**
 * Pads single digits with a leading zero, for example 7 becomes "07" while 12 stays "12".
 */
fun formatTwoDigits(number: Int): String {
    return if (number < 10) {
        "0$number"
    } else {
        number.toString()
    }
}

/**
 * Takes seconds, so 1 becomes 1000 ms for Date; the output uses the 24-hour HH field and the
 * default time zone.
 */
fun translateTimestamp(timestamp: Long): String {
    val date = Date(timestamp * 1000) // 将秒转换为毫秒
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // 设置目标时间格式
    return format.format(date)
}

/**
 * The orientation stored here is the value isLandscape reads back.
 */
fun setScreenOrientation(
    activity: Activity,
    isPortrait: Boolean
) {
    when {
        isPortrait -> {
            // 设置竖屏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        else -> {
            // 设置横屏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}

/**
 * Reads the requested orientation, not the current display, so it is true only after a landscape
 * request such as setScreenOrientation(activity, false).
 */
fun isLandscape(activity: Activity): Boolean {
    val requestedOrientation = activity.requestedOrientation
    return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

// 定义文件大小单位
fun formatSize(sizeInBytes: Long): String {
    // Below 1048576 bytes it shows KB with one decimal, for example 1536 gives "1.5 KB". From
    // there on it shows MB with two decimals, for example 1572864 gives "1.50 MB". String.format
    // uses the default locale, so the separator may be a comma.
    return when {
        sizeInBytes < 1024 * 1024 -> String.format("%.1f KB", sizeInBytes / 1024.0)
        else -> String.format("%.2f MB", sizeInBytes / (1024.0 * 1024.0))
    }
}

// 定义文件大小单位 Plus
fun formatSizePlus(sizeInMB: Double): String {
    // The input is in MB, so small values still print as GB, for example 512.0 gives "0.5 GB".
    // From 1048576 MB on it prints TB.
    return when {
        sizeInMB < 1024 * 1024 -> String.format("%.1f GB", sizeInMB / 1024.0)
        else -> String.format("%.2f TB", sizeInMB / (1024.0 * 1024.0))
    }
}

fun getTotalRxBytes(context: Context):String{
    // TrafficStats reports bytes received device-wide since boot, or -1 when unsupported, which
    // formats as a negative KB value.
    val currentByte = TrafficStats.getTotalRxBytes()
    return formatSize(currentByte)
}

fun getCurrentByte():Long{
    // Raw bytes received under this app's uid, left unformatted.
    return TrafficStats.getUidRxBytes(android.os.Process.myUid())
}
