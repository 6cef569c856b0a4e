/*
 * Binds the avatar screen's views: a RoundButton, a RoundImageView, a back ImageView and a
 * TextView under a LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind; both routes end in bind. bind locates each child by
 * id and constructs the holder only if all four exist. The holder keeps direct references, so
 * views are read from its fields rather than searched for again.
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

import com.selrivia.widget.RoundButton;
import com.selrivia.widget.RoundImageView;

public final class ActivityAvatarBinding implements ViewBinding {
    @NonNull
    public final RoundButton btnChangeAvatar;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSave;

    private ActivityAvatarBinding(@NonNull LinearLayout rootView,
            @NonNull RoundButton btnChangeAvatar, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivBack, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.btnChangeAvatar = btnChangeAvatar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout params for the root's size
        // attributes.
        View root = inflater.inflate(R.layout.activity_avatar, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvatarBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        // Lookups go btn_change_avatar, iv_avatar, iv_back, tv_save. If iv_back is absent, id ends
        // as R.id.iv_back and tv_save is never searched.
        missingId: {
            id = R.id.btn_change_avatar;
            RoundButton btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            return new ActivityAvatarBinding((LinearLayout) rootView, btnChangeAvatar, ivAvatar,
                    ivBack, tvSave);
        }
        // The NullPointerException carries the resource name, such as one ending in id/tv_save,
        // rather than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
