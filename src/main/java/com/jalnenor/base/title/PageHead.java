package com.jalnenor.base.title;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.jalnenor.base.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The title bar (layout_titlex) of a page. It keeps no views: each call looks them up on the
 * activity, so every PageHead made for the same activity works on the same bar.
 */
public class PageHead {

    private final Activity activity;

    public PageHead(Activity activity) {
        this(activity, null);
    }

    /**
     * The back icon finishes the activity, or calls the listener when one is given. A PageHead
     * made without a listener keeps a back handler that is already set, so a listener is not
     * replaced by later getPageHead() calls.
     */
    public PageHead(Activity activity, OnPageHeadClickListener listener) {
        this.activity = activity;
        View ivBack = activity.findViewById(R.id.ivBack);
        // A page without the title bar has no ivBack and gets no handler; the other methods need
        // the bar's views to exist.
        if (ivBack != null && (listener != null || !ivBack.hasOnClickListeners())) {
            ivBack.setOnClickListener(v -> {
                if (listener != null) listener.onBackClick(v);
                else activity.finish();
            });
        }
    }

    /**
     * Null when the activity's layout has no title bar.
     */
    public View getLayoutTitle() {
        return activity.findViewById(R.id.layoutTitleBarx);
    }

    public void setTitleText(String title) {
        // Needs tvTitle in the activity's layout.
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public void setTitleText(@StringRes int titleRes) {
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(titleRes);
    }

    /**
     * Shows the right icon; the caller sets its click listener on the returned view.
     */
    public View setRightIconResource(int resId) {
        // Each call makes the icon visible; nothing in this class hides it again.
        ImageView ivRightIcon = activity.findViewById(R.id.ivRightIcon);
        ivRightIcon.setImageResource(resId);
        ivRightIcon.setVisibility(View.VISIBLE);
        return ivRightIcon;
    }

    /**
     * Shows the second right icon, left of the right icon.
     */
    public View setRightSecIconResource(int resId) {
        ImageView ivRightSecIcon = activity.findViewById(R.id.ivRightSecIcon);
        ivRightSecIcon.setImageResource(resId);
        ivRightSecIcon.setVisibility(View.VISIBLE);
        return ivRightSecIcon;
    }

    public void setRightText(String text, Function0<Unit> onClick) {
        TextView tvRight = activity.findViewById(R.id.tvRight);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        // Replaces any earlier click listener on tvRight.
        tvRight.setOnClickListener(v -> onClick.invoke());
    }

    public void hideIvBack(boolean hide) {
        // GONE frees the icon's space as well, unlike INVISIBLE.
        activity.findViewById(R.id.ivBack).setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public interface OnPageHeadClickListener {
        void onBackClick(View view);
    }
}
