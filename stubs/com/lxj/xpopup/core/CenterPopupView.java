// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView: content centred on the overlay.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        implGravity = Gravity.CENTER;
    }
}
