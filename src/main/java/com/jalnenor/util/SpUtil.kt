package com.jalnenor.util

import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app (token, user, flags) over the default MMKV, which BaseApplication
 * initialises. A missing string reads null, a missing boolean false.
 */
object SpUtil {

    /**
     * Fetched on every access, so nothing touches MMKV before BaseApplication has initialised it.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * A null value removes the key, so it reads null again.
     */
    fun encode(key: String, value: String?) {
        if (value == null) mmkv.removeValueForKey(key) else mmkv.encode(key, value)
    }

    fun encode(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun decodeString(key: String): String? = mmkv.decodeString(key)

    /**
     * This never returns null despite the nullable type; a missing key gives false.
     */
    fun decodeBoolean(key: String): Boolean? = mmkv.decodeBool(key, false)
}
