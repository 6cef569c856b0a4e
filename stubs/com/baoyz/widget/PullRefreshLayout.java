// Stand-in for baoyz PullRefreshLayout (com.baoyz.widget.PullRefreshLayout): pull down to refresh.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A downward drag that starts while the content is scrolled to its top and ends more than 64dp
 * lower triggers {@link #performRefresh()}. No spinner is drawn; isRefreshing() tells the state.
 */
public class PullRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float refreshDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only sets the state, as upstream does: the listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * What a completed pull does: enters the refreshing state and calls the listener. Ignored while
     * already refreshing.
     */
    public void performRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private boolean canChildScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !canChildScrollUp() && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it from here.
                downY = event.getY();
                dragging = !refreshing && !canChildScrollUp();
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging && event.getY() - downY > refreshDistance) {
                    dragging = false;
                    performRefresh();
                    return true;
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            // Moves are only tracked; the library also slides the content down with the finger.
            default:
                return dragging;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
