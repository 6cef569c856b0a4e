/*
 * Binds the about screen's layout: a LinearLayout root with two ConstraintLayouts and a TextView,
 * kept in final public fields for the screen's code to use. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds each child by id in a fixed order and builds the
 * holder only once all three are found. The first missing view ends the search and is reported by
 * name.
 */
package cn.com.jalnenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_user.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        missingId: {
            id = R.id.cl_1;
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl_2;
            ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The LinearLayout cast fails with
            // ClassCastException for any other root type.
            return new ActivityAboutBinding((LinearLayout) rootView, cl1, cl2, tvVersion);
        }
        // Example: if cl_1 and cl_2 are found but tv_version is not, id still holds
        // R.id.tv_version here and the message ends with its name, id/tv_version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
