package com.jalnenor.util

import android.app.Application
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App log: every line goes to logcat and, after init, is appended to a daily file in the logger
 * folder that the feedback page (LogActivity) uploads from.
 */
object LogHelper {

    private const val TAG = "LogHelper"

    private var logFile: File? = null

    /**
     * Shared by every write, and it is only used inside the synchronized write, since
     * SimpleDateFormat is not thread-safe.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /**
     * Uses /storage/emulated/0/logger (the external storage root, LogActivity's default folder);
     * when that cannot be created, the logger folder in the app's external files dir. Without
     * either, only logcat is written.
     */
    fun init(application: Application) {
        // The order matters: the storage-root folder wins if it exists or mkdirs succeeds. A null
        // from getExternalFilesDir, when storage is unavailable, is skipped.
        val dir = listOf(
            File(Environment.getExternalStorageDirectory(), "logger"),
            application.getExternalFilesDir("logger")
        ).firstOrNull { it != null && (it.isDirectory || it.mkdirs()) } ?: return
        // The day is fixed at init, so a process running past midnight keeps appending to the
        // earlier day's file.
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        logFile = File(dir, "log_$day.txt")
    }

    fun d(msg: String) = d(TAG, msg)

    fun e(msg: String) = e(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        write("D", tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
        write("E", tag, msg)
    }

    /**
     * Serialises appends from different threads so that lines do not interleave.
     */
    @Synchronized
    private fun write(level: String, tag: String, msg: String) {
        // Before init, or when no folder could be made, logFile is null and only logcat gets the
        // line.
        val file = logFile ?: return
        try {
            file.appendText("${timeFormat.format(Date())} $level/$tag: $msg\n")
        } catch (e: IOException) {
            // A log line that cannot be written is dropped; logcat still has it.
        }
    }
}
