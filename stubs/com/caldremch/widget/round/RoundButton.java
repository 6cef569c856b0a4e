// Stand-in for caldremch roundwidget's com.caldremch.widget.round.RoundButton.
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner attributes are ignored here, unlike the library's rounded widgets.
        new RoundWidgetDelegate(this, context, attrs);
    }
}
