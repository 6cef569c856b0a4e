/*
 * Binds the app settings screen: three ConstraintLayout rows, a RoundLinearLayout and two
 * TextViews under a LinearLayout root, each exposed as a final field. inflate loads the layout and
 * calls bind. bind resolves the six views in a fixed order and returns a holder only when every
 * one is present. Because id is overwritten before each lookup, it always names the view being
 * looked for when the search stopped.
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

import com.selrivia.widget.RoundLinearLayout;

public final class ActivityAppSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clAccManage;

    @NonNull
    public final ConstraintLayout clDeleteAcc;

    @NonNull
    public final ConstraintLayout clResetPwd;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundLinearLayout rlLogOut;

    @NonNull
    public final TextView tvAcc;

    @NonNull
    public final TextView tvResetPwd;

    /**
     * Private, so the only way to get a holder is through bind, which has already checked that
     * every argument is non-null.
     */
    private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAccManage, @NonNull ConstraintLayout clDeleteAcc,
            @NonNull ConstraintLayout clResetPwd, @NonNull RoundLinearLayout rlLogOut,
            @NonNull TextView tvAcc, @NonNull TextView tvResetPwd) {
        this.rootView = rootView;
        this.clAccManage = clAccManage;
        this.clDeleteAcc = clDeleteAcc;
        this.clResetPwd = clResetPwd;
        this.rlLogOut = rlLogOut;
        this.tvAcc = tvAcc;
        this.tvResetPwd = tvResetPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: passes a null parent and false.
     */
    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the root rather than the parent. When
        // attachToParent is true the root is added below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSettingBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        // The six lookups run in order and the first miss skips the rest. So if both cl_acc_manage
        // and tv_acc are absent, only cl_acc_manage is reported.
        missingId: {
            id = R.id.cl_acc_manage;
            ConstraintLayout clAccManage = ViewBindings.findChildViewById(rootView, id);
            if (clAccManage == null) {
                break missingId;
            }

            id = R.id.cl_delete_acc;
            ConstraintLayout clDeleteAcc = ViewBindings.findChildViewById(rootView, id);
            if (clDeleteAcc == null) {
                break missingId;
            }

            id = R.id.cl_reset_pwd;
            ConstraintLayout clResetPwd = ViewBindings.findChildViewById(rootView, id);
            if (clResetPwd == null) {
                break missingId;
            }

            id = R.id.rl_log_out;
            RoundLinearLayout rlLogOut = ViewBindings.findChildViewById(rootView, id);
            if (rlLogOut == null) {
                break missingId;
            }

            id = R.id.tv_acc;
            TextView tvAcc = ViewBindings.findChildViewById(rootView, id);
            if (tvAcc == null) {
                break missingId;
            }

            id = R.id.tv_reset_pwd;
            TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPwd == null) {
                break missingId;
            }

            // Argument order must match the constructor. The root is cast to LinearLayout, so any
            // other root type throws ClassCastException.
            return new ActivityAppSettingBinding((LinearLayout) rootView, clAccManage, clDeleteAcc,
                    clResetPwd, rlLogOut, tvAcc, tvResetPwd);
        }
        // getResourceName turns the integer id into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
