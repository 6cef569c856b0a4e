// Stand-in for jenly viewfinderview's com.king.view.viewfinderview.ViewfinderView (a plain view here).
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
