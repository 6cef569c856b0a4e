package com.selrivia.widget

import android.content.Context
import android.view.View
import com.jalnenor.widget.R

/**
 * Title and message with a single confirm button (cancel is hidden); confirm runs onConfirm,
 * then closes.
 */
class TipPopupWithoutCancel(
    context: Context,
    title: String,
    content: String,
    onConfirm: () -> Unit
) : TipPopup(context, title, content, onConfirm) {

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate has bound the layout. The button is hidden, not removed, and
        // keeps its listener.
        popupImplView.findViewById<View>(R.id.tv_cancel).visibility = View.GONE
    }
}
