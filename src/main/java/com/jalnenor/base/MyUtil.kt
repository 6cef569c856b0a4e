/*
 * Small top-level helpers. One runs a callback either at once, when every listed permission is
 * already granted, or through an explanatory popup. The others read the default locale's language
 * tag, country and lowercase language code.
 */
package com.jalnenor.base

import android.content.Context
import android.os.Build
import android.os.LocaleList
import cn.com.jalnenor.common_res.R
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopupWithoutCancel
import java.util.Locale

fun showTipPopupBeforePermission(
    context: Context,
    tip: String,
    permission: Array<String>,
    callback: () -> Unit
) {
    if (XXPermissions.isGranted(context, permission))
        callback()
    else {
        // When any permission is missing, the callback runs only through the lambda handed to the
        // popup. Outside touches and dragging are disabled so the popup cannot be skipped.
        val popup =
            TipPopupWithoutCancel(
                context, context.getString(R.string.dialog_title), tip
            ) { callback() }
        XPopup.Builder(context).dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(popup).show()
    }
}

fun getPreferredLanguage(): String {
    // LocaleList exists from API 24 onward, and its first entry is the user's top-ranked language,
    // for example "en-US".
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val localeList = LocaleList.getDefault()
        localeList[0].toLanguageTag()
    } else {
        Locale.getDefault()
            .toLanguageTag() // 在 API 24 之前，只能获取系统默认语言
    }
}

fun getCountryCode() = Locale.getDefault().country

fun getLocaleCode() = Locale.getDefault().run {
    language.lowercase(Locale.getDefault())
}

/**
 * 获取泛型 T 的简单类名
 */
inline fun <reified T> getSimpleClassName(): String {
    return T::class.java.simpleName
}
