package com.jalnenor.base.base;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.jalnenor.base.R;

/**
 * Loading dialog shown while a request runs; same look as the log manager's ProgressDialog
 * (customDialog style and its layout_dialog, as the base module has no dialog layout of its own).
 */
public class ProgressDialog extends AppCompatDialog {
    public ProgressDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        // Set in the constructor, so the layout is in place before the Builder adjusts the window.
        setContentView(com.jalnenor.logmanager.R.layout.layout_dialog);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        /**
         * Each Builder makes exactly one dialog; nothing here shows it.
         */
        private final ProgressDialog dialog;

        public Builder(Context context) {

            dialog = new ProgressDialog(context);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Assigning replaces the earlier flags; FLAG_FULLSCREEN hides the status bar while the
            // dialog shows.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // Dim amount 0 keeps the screen behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().setAttributes(params);
        }

        /**
         * The dialog can then be closed only by the code (back key and outside touches are
         * ignored).
         */
        public Builder noClose() {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return this;
        }

        /**
         * Returns the same dialog on every call; the caller shows and dismisses it.
         */
        public ProgressDialog get() {
            return dialog;
        }

    }

}
