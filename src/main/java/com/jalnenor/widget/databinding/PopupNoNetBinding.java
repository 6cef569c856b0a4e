/*
 * Wraps the popup_no_net layout, whose ConstraintLayout root is the only view it exposes. bind
 * does no id lookups. Both the private root and the public rlRoot field point to that same root
 * view.
 */
package com.jalnenor.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnenor.widget.R;

public final class PopupNoNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlRoot;

  private PopupNoNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens only through addView when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoNetBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlRoot is the root cast again, not a child, and any root that is not a ConstraintLayout
    // throws ClassCastException.
    ConstraintLayout rlRoot = (ConstraintLayout) rootView;

    return new PopupNoNetBinding((ConstraintLayout) rootView, rlRoot);
  }
}
