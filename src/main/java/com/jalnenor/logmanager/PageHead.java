package com.jalnenor.logmanager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar (layout_title) of a log manager page, over the inflated title view. The back icon
 * finishes the page's activity, or calls the listener when one is given.
 */
public class PageHead {

    private final View rootView;

    public PageHead(View rootView) {
        this(rootView, null);
    }

    public PageHead(View rootView, OnPageHeadClickListener listener) {
        this.rootView = rootView;
        // Set on every construction, so a PageHead made later on the same view replaces this
        // handler.
        rootView.findViewById(R.id.iv_page_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
                return;
            }
            Context context = rootView.getContext();
            // Finishes only when the view's context is the Activity itself; a wrapped context
            // leaves the page open.
            if (context instanceof Activity) ((Activity) context).finish();
        });
    }

    public void setTitleText(String title) {
        TextView tvTitle = rootView.findViewById(R.id.tv_page_title);
        tvTitle.setText(title);
    }

    public interface OnPageHeadClickListener {
        void onBackClick(View view);
    }
}
