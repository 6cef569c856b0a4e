/*
 * Binds the personal-info screen: a ConstraintLayout row, a RoundImageView, a RoundLinearLayout
 * and a TextView under a LinearLayout root. Either inflate leads to bind, or bind is called on a
 * root inflated elsewhere. bind resolves the four ids in turn and throws a NullPointerException
 * carrying the resource name of the first one missing. The fields are final and set once, so a
 * holder always refers to one view tree.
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

import com.selrivia.widget.RoundImageView;
import com.selrivia.widget.RoundLinearLayout;

public final class ActivityPersonInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clNickname;

    @NonNull
    public final RoundImageView ivHead;

    /**
     * Held privately and reached through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundLinearLayout llHead;

    @NonNull
    public final TextView tvNickname;

    private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clNickname, @NonNull RoundImageView ivHead,
            @NonNull RoundLinearLayout llHead, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.clNickname = clNickname;
        this.ivHead = ivHead;
        this.llHead = llHead;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added by hand so that bind always receives the
        // layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_person_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        // Example: with cl_nickname, iv_head and ll_head present but tv_nickname missing, id is
        // R.id.tv_nickname at the break and the message names it.
        missingId: {
            id = R.id.cl_nickname;
            // The result is assigned to a ConstraintLayout, so a view with this id of another type
            // throws ClassCastException.
            ConstraintLayout clNickname = ViewBindings.findChildViewById(rootView, id);
            if (clNickname == null) {
                break missingId;
            }

            id = R.id.iv_head;
            RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_head;
            RoundLinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // All four lookups have succeeded at this point. A root that is not a LinearLayout
            // throws ClassCastException.
            return new ActivityPersonInfoBinding((LinearLayout) rootView, clNickname, ivHead,
                    llHead, tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
