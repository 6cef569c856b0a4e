// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard: a route path plus the extras to send.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the activity routed to the path; returns null, as ARouter does for activities and unknown paths. */
    public Object navigation() {
        return ARouter.getInstance().navigation(this);
    }
}
