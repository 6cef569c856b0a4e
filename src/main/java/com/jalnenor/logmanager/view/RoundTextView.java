/*
 * An AppCompatTextView whose constructors all end in the three-argument one, which passes the
 * view, context and attributes to a RoundWidgetDelegate.
 */
package com.jalnenor.logmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldremch.widget.round.RoundWidgetDelegate;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context,null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        // A view built with only a context reaches here with null attrs, then gets defStyleAttr 0,
        // so no default style attribute applies.
        this(context, attrs,0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RoundWidgetDelegate(this, context, attrs);
    }
}
