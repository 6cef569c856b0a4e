/*
 * Holds a content view and a dismiss-on-outside-touch flag, and shows the popup only after setView
 * has been called; each show call applies the flag and a transparent background just before
 * display, so a flag changed later takes effect on the next show.
 */
package com.jalnenor.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

class BasePopupWindow(private val context: Context) : PopupWindow(context) {
    private var popupView: View? = null
    /**
     * Defaults to true, so the popup closes on an outside touch unless
     * setDismissOnOutsideTouch(false) is called before showing.
     */
    private var isDismissOnOutsideTouch = true

    fun setView(layoutResId: Int) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        popupView = LayoutInflater.from(context).inflate(layoutResId, null)
        contentView = popupView
    }

    fun setView(view: View) {
        popupView = view
        contentView = view
    }

    override fun setWidth(width: Int) {
        super.setWidth(width)
    }

    override fun setHeight(height: Int) {
        super.setHeight(height)
    }

    fun setDismissOnOutsideTouch(dismiss: Boolean) {
        isDismissOnOutsideTouch = dismiss
    }

    override fun showAsDropDown(anchor: View) {
        if (popupView == null) throw IllegalStateException("PopupWindow view is null")
        isOutsideTouchable = isDismissOnOutsideTouch
        setBackgroundDrawable(ColorDrawable(0))
        super.showAsDropDown(anchor)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        if (popupView == null) throw IllegalStateException("PopupWindow view is null")
        isOutsideTouchable = isDismissOnOutsideTouch
        setBackgroundDrawable(ColorDrawable(0))
        super.showAtLocation(parent, gravity, x, y)
    }

    fun dismissPopup() {
        dismiss()
    }
}
