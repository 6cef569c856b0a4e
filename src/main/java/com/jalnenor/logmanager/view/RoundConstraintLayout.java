/*
 * A ConstraintLayout whose constructors all lead to the three-argument one, which hands the view,
 * context and XML attributes to a RoundWidgetDelegate.
 */
package com.jalnenor.logmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldremch.widget.round.RoundWidgetDelegate;

public class RoundConstraintLayout extends ConstraintLayout {
    public RoundConstraintLayout(Context context) {
        this(context,null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super so the layout is fully built first, and the delegate reference is
        // not stored.
        new RoundWidgetDelegate(this, context, attrs);

    }
}
