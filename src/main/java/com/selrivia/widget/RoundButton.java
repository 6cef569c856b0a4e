package com.selrivia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button drawn on a rounded rectangle of one colour. A plain colour background from XML becomes
 * the initial colour; setBgColor replaces it and keeps the corners.
 */
public class RoundButton extends AppCompatButton {
    /**
     * Last colour given to setBgColor; it stays 0 when the XML background was not a plain colour
     * and setBgColor was never called.
     */
    private int bgColor;

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Other backgrounds (the theme's button drawable) are left as they are until setBgColor.
        if (getBackground() instanceof ColorDrawable) {
            setBgColor(((ColorDrawable) getBackground()).getColor());
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        GradientDrawable drawable = new GradientDrawable();
        // Each call builds a new drawable, so buttons share no drawable state. The radius matches
        // the Round layouts.
        drawable.setCornerRadius(WidgetUtils.INSTANCE.dpToPx(getContext(), 8));
        drawable.setColor(bgColor);
        setBackground(drawable);
    }
}
