package com.selrivia.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout whose plain colour background from XML is redrawn with 8dp rounded
 * corners; the content is clipped to that outline.
 */
class RoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Runs after the super constructor has applied the XML background, which is why it can be read
     * here.
     */
    init {
        (background as? ColorDrawable)?.let {
            // Only a ColorDrawable is replaced; other backgrounds from XML are kept.
            background = GradientDrawable().apply {
                cornerRadius = WidgetUtils.dpToPx(context, 8).toFloat()
                setColor(it.color)
            }
        }
        // Without a background there is no outline, so nothing is clipped.
        clipToOutline = true
    }
}
