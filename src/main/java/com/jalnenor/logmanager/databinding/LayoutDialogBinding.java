/*
 * Wraps the layout_dialog layout, whose RoundLinearLayout root exposes no child views, so the
 * binding carries only the root. Both inflate overloads lead to bind, which checks the root for
 * null and casts it.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnenor.logmanager.R;
import com.caldremch.widget.round.RoundLinearLayout;

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  private LayoutDialogBinding(@NonNull RoundLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    // A true attachToParent requires a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check. Without it, a null root would be stored
    // silently, because casting null in Java succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RoundLinearLayout.
    return new LayoutDialogBinding((RoundLinearLayout) rootView);
  }
}
