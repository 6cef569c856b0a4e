/*
 * Shows a dialog with a fixed content layout under a custom theme; Builder creates one and sets
 * its window to full screen with no background dimming.
 */
package com.jalnenor.logmanager.util;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.jalnenor.logmanager.R;

public class ProgressDialog extends AppCompatDialog {
    public ProgressDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.layout_dialog);
    }

    public static class Builder {

        private final ProgressDialog dialog;

        public Builder(Context context) {

            dialog = new ProgressDialog(context);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The assignment replaces the window's existing flags instead of adding these two to
            // them.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            dialog.getWindow().setDimAmount(0f);
            // Writes the edited attributes back so the window applies the new flags.
            dialog.getWindow().setAttributes(params);
        }

        public ProgressDialog get() {
            return dialog;
        }

    }

}
