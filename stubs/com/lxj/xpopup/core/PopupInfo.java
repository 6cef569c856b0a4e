// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo: the options XPopup.Builder passes to a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean enableDrag = true;
}
