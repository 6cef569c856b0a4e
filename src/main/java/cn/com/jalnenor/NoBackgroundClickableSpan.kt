/*
 * Wraps a lambda as a ClickableSpan: a tap on the spanned text runs it, and drawing keeps the
 * default link style but with a transparent background.
 */
package cn.com.jalnenor

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class NoBackgroundClickableSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.bgColor = Color.TRANSPARENT // 设置背景颜色为透明
    }
}
