// Stand-in for XPopup's com.lxj.xpopup.XPopup (only the Builder calls the app makes).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * Stored only: the stand-in has no drag-to-dismiss gesture.
         */
        public Builder enableDrag(Boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /**
         * Hands this builder's options to the popup, which callers then show().
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
