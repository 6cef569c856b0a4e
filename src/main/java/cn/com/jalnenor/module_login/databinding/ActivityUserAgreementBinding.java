/*
 * Builds a typed holder for the user-agreement screen's views: a LinearLayout root holding one
 * WebView. Both inflate overloads inflate the layout and end in bind, and callers can also pass an
 * already inflated root straight to bind. bind finds the WebView by id before calling the private
 * constructor, so a holder never exists with a null view; if the view is missing, bind throws.
 */
package cn.com.jalnenor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_login.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webview;

    private ActivityUserAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. Attaching happens by
        // hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id to report it.
        int id;
        missingId: {
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast assumes the root is the layout's LinearLayout; any other root type fails
            // with ClassCastException.
            return new ActivityUserAgreementBinding((LinearLayout) rootView, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
