package com.selrivia.widget

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

object FilePathUtil {

    /**
     * True for content:// and file:// uri strings; plain paths and null give false.
     */
    fun isUriFile(path: String?): Boolean {
        if (path == null) return false
        return path.startsWith(ContentResolver.SCHEME_CONTENT + "://") ||
                path.startsWith(ContentResolver.SCHEME_FILE + "://")
    }

    /**
     * A file:// uri maps straight to its path. A content uri is copied into a new file in the
     * cache dir, named by time and given the extension of its mime type (jpg when unknown).
     */
    fun getFileFromUri(context: Context, uri: Uri): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            // !! throws when a file uri has no path.
            return File(uri.path!!)
        }
        val resolver = context.contentResolver
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        // Every call makes a new file, named by the current millisecond, and nothing here deletes
        // it, so the caller owns the cleanup.
        val file = File(context.cacheDir, "uri_${System.currentTimeMillis()}.$ext")
        // openInputStream can return null, for example when the provider fails; that is turned
        // into an exception instead of an empty file.
        val input = resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { src ->
            file.outputStream().use { dst -> src.copyTo(dst) }
        }
        return file
    }
}
