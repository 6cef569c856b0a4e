// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: content at the bottom of the overlay.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        implGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
