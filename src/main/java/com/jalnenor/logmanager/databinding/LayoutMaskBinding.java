/*
 * Wraps the layout_mask layout, a FrameLayout root with no child views bound. bind therefore only
 * null-checks the root and casts it.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnenor.logmanager.R;

public final class LayoutMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMaskBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaskBinding bind(@NonNull View rootView) {
    // This is the only check bind performs. A cast of null would otherwise succeed and store a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root of layout_mask to be a FrameLayout; otherwise the cast throws
    // ClassCastException.
    return new LayoutMaskBinding((FrameLayout) rootView);
  }
}
