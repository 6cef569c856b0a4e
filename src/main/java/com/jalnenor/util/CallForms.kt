package com.jalnenor.util

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment

// Other call forms of functions in UtilsKt.kt. They live in this file because next to the
// originals they would have the same JVM signatures.

fun toastStr(activity: Activity, message: String) = activity.toastStr(message)

fun toastStr(fragment: Fragment, message: String) = fragment.toastStr(message)

/**
 * In this body md5(this) resolves to the top-level md5(String), not to this extension.
 */
fun String.md5(): String = md5(this)

fun limitWhiteSpace(editText: EditText) = editText.limitWhiteSpace()

/**
 * The receiver becomes the url argument, and a null keyword is passed on unchanged.
 */
fun String.getValueFromUrl(keyword: String?): String? = getValueFromUrl(this, keyword)
