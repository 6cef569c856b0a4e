// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView: a dimmed overlay on the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * show() adds this view over android.R.id.content of the activity its context belongs to; the
 * first show() inflates getImplLayoutId() into it and then calls onCreate(). dismiss() removes it
 * and calls onDismiss(). A tap outside the inflated content dismisses it unless
 * dismissOnTouchOutside(false) was set; the back key dismisses it too.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    /** Gravity of the inflated content inside the overlay; set by the subclasses. */
    int implGravity = Gravity.CENTER;

    private View popupImplView;
    private boolean created;
    private boolean show;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setClickable(true);
    }

    /**
     * Layout inflated into the popup on its first show().
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, after the first show() inflated the content.
     */
    protected void onCreate() {
    }

    /**
     * Called after each dismiss() that removed the popup.
     */
    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * The activity this popup's context belongs to, or null if there is none.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (show) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("XPopup needs an Activity context");
        }
        if (activity.isFinishing()) {
            return this;
        }
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
                params.gravity = implGravity;
                addView(popupImplView, params);
            }
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (!show) {
            return;
        }
        show = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            View impl = popupImplView;
            float x = event.getX();
            float y = event.getY();
            if (impl == null || x < impl.getLeft() || x > impl.getRight() || y < impl.getTop() || y > impl.getBottom()) {
                dismiss();
            }
        }
        // Touches never reach the activity below the overlay.
        return true;
    }
}
