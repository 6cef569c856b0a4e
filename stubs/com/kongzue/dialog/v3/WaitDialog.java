// Stand-in for Kongzue DialogV3's com.kongzue.dialog.v3.WaitDialog (only dismiss() is used).
package com.kongzue.dialog.v3;

public final class WaitDialog {

    private WaitDialog() {
    }

    /**
     * Closes the wait dialog on screen. The app never shows one (nor can this stand-in), so there
     * is never one to close.
     */
    public static void dismiss() {
    }
}
