// Stand-in for caldremch roundwidget's com.caldremch.widget.round.RoundWidgetDelegate.
package com.caldremch.widget.round;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives the view a GradientDrawable background in its plain colour background's colour; a view
 * without a colour background is left as it is.
 */
public class RoundWidgetDelegate {

    public RoundWidgetDelegate(View view, Context context, AttributeSet attrs) {
        // Ignores attrs, so corners stay square; the library rounds them.
        if (view.getBackground() instanceof ColorDrawable) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(((ColorDrawable) view.getBackground()).getColor());
            view.setBackground(drawable);
        }
    }
}
