// Stand-in for caldremch roundwidget's com.caldremch.widget.round.RoundLinearLayout.
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner attributes are ignored here, unlike the library's rounded widgets.
        new RoundWidgetDelegate(this, context, attrs);
    }
}
