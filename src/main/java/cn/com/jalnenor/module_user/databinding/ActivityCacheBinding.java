/*
 * Binds the cache screen: a RoundConstraintLayout, an ImageView and two TextViews inside a
 * LinearLayout root. Both inflate overloads inflate R.layout.activity_cache and send the root
 * through bind. bind checks the four ids one by one and returns a holder only if all are found. A
 * missing view ends in a NullPointerException that names it, so a layout edit that drops or
 * renames an id fails at bind time rather than later.
 */
package cn.com.jalnenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_user.R;

import com.selrivia.widget.RoundConstraintLayout;

public final class ActivityCacheBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout clCache;

    @NonNull
    public final ImageView iv;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvTip1;

    private ActivityCacheBinding(@NonNull LinearLayout rootView,
            @NonNull RoundConstraintLayout clCache, @NonNull ImageView iv,
            @NonNull TextView tvCacheSize, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.clCache = clCache;
        this.iv = iv;
        this.tvCacheSize = tvCacheSize;
        this.tvTip1 = tvTip1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cache, parent, false);
        // The root is added only after inflation finishes. A null parent with attachToParent true
        // throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCacheBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        // Example: a layout with cl_cache and iv but no tv_cache_size breaks out at the third
        // lookup, leaving id as R.id.tv_cache_size; tv_tip1 is not checked.
        missingId: {
            id = R.id.cl_cache;
            RoundConstraintLayout clCache = ViewBindings.findChildViewById(rootView, id);
            if (clCache == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_cache_size;
            TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheSize == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to hold. Otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new ActivityCacheBinding((LinearLayout) rootView, clCache, iv, tvCacheSize,
                    tvTip1);
        }
        // Reached only through a break, so id always holds the last id searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
