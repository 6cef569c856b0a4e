// Stand-in for caldremch roundwidget's com.caldremch.widget.round.RoundWidgetDelegate.
package com.caldremch.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives the view a rounded GradientDrawable background. Its colour is app:rl_backgroundColor, or
 * else the view's plain colour background (with neither, and no border, the view is left as it is); corners come from app:rl_radius (or the four
 * rl_radius_* corners) and the border from rl_stroke_width / rl_stroke_color. The attributes are
 * looked up by name in the app's resources, so a missing one keeps its default.
 */
public class RoundWidgetDelegate {

    public RoundWidgetDelegate(View view, Context context, AttributeSet attrs) {
        Integer color = view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor() : null;
        color = readColor(context, attrs, "rl_backgroundColor", color);
        float radius = readDimension(context, attrs, "rl_radius", 0);
        float leftTop = readDimension(context, attrs, "rl_radius_left_top", radius);
        float rightTop = readDimension(context, attrs, "rl_radius_right_top", radius);
        float rightBottom = readDimension(context, attrs, "rl_radius_right_bottom", radius);
        float leftBottom = readDimension(context, attrs, "rl_radius_left_bottom", radius);
        int strokeWidth = (int) readDimension(context, attrs, "rl_stroke_width", 0);
        Integer strokeColor = readColor(context, attrs, "rl_stroke_color", 0);
        if (color == null && strokeWidth == 0) {
            // Neither a fill nor a border to draw: the view keeps its own background.
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color == null ? 0 : color);
        drawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        return context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static Integer readColor(Context context, AttributeSet attrs, String name, Integer defValue) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return defValue;
        }
        Integer value = a.hasValue(0) ? a.getColor(0, 0) : defValue;
        a.recycle();
        return value;
    }

    private static float readDimension(Context context, AttributeSet attrs, String name, float defValue) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return defValue;
        }
        float value = a.getDimension(0, defValue);
        a.recycle();
        return value;
    }
}
