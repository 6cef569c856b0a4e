/*
 * Binds the nickname screen: an EditText and a RoundLinearLayout under a LinearLayout root, both
 * kept as final fields. inflate hands the inflated root to bind. bind looks for the EditText first
 * and the RoundLinearLayout second, and builds the holder only when both exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cn.com.jalnenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_user.R;

import com.selrivia.widget.RoundLinearLayout;

public final class ActivityNicknameBinding implements ViewBinding {
    @NonNull
    public final EditText etNn;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the same rl_log_out id that the app settings binding reads. Each binding searches
     * only under its own root.
     */
    @NonNull
    public final RoundLinearLayout rlLogOut;

    private ActivityNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNn,
            @NonNull RoundLinearLayout rlLogOut) {
        this.rootView = rootView;
        this.etNn = etNn;
        this.rlLogOut = rlLogOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, if asked for, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.activity_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNicknameBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        missingId: {
            id = R.id.et_nn;
            EditText etNn = ViewBindings.findChildViewById(rootView, id);
            if (etNn == null) {
                break missingId;
            }

            id = R.id.rl_log_out;
            RoundLinearLayout rlLogOut = ViewBindings.findChildViewById(rootView, id);
            if (rlLogOut == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root, matching getRoot's return type.
            return new ActivityNicknameBinding((LinearLayout) rootView, etNn, rlLogOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
