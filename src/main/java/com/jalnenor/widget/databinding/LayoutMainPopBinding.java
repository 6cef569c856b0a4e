/*
 * Holds typed references to the three text views of layout_main_pop under a RoundConstraintLayout
 * root. inflate builds the view tree and hands its root to bind, which looks each child up once by
 * id and fails fast if any is missing. After that, callers use the public final fields directly.
 */
package com.jalnenor.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.widget.R;
import com.selrivia.widget.RoundConstraintLayout;

public final class LayoutMainPopBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvShowAllow;

  @NonNull
  public final TextView tvShowDeny;

  @NonNull
  public final TextView tvShowTitle;

  private LayoutMainPopBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvShowAllow, @NonNull TextView tvShowDeny, @NonNull TextView tvShowTitle) {
    this.rootView = rootView;
    this.tvShowAllow = tvShowAllow;
    this.tvShowDeny = tvShowDeny;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attaching is requested it is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order allow, deny, title, and a miss breaks out with id set to that
    // view's id. Only the first missing view is reported: a layout lacking both tv_show_deny and
    // tv_show_title names tv_show_deny.
    missingId: {
      id = R.id.tv_show_allow;
      TextView tvShowAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllow == null) {
        break missingId;
      }

      id = R.id.tv_show_deny;
      TextView tvShowDeny = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDeny == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, or this cast throws ClassCastException.
      return new LayoutMainPopBinding((RoundConstraintLayout) rootView, tvShowAllow, tvShowDeny,
          tvShowTitle);
    }
    // getResourceName turns the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
