/*
 * Wraps the user screen's root, a CoordinatorLayout, and exposes no child views. Both inflate
 * overloads end in bind, which only checks for null and casts. No ids are looked up, so no
 * missing-view error can arise.
 */
package cn.com.jalnenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalnenor.module_user.R;

public final class ActivityUserBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityUserBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBinding bind(@NonNull View rootView) {
        // Unlike the other bindings here, there is no child lookup that can fail, so the root
        // itself is the only thing checked.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
        return new ActivityUserBinding((CoordinatorLayout) rootView);
    }
}
