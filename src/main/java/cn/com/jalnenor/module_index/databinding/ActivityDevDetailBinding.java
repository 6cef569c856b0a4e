/*
 * Binds the activity_dev_detail layout, whose only held view is its LinearLayout root. No child
 * views are looked up, so bind accepts any non-null LinearLayout and inflate never fails over a
 * missing id.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalnenor.module_index.R;

public final class ActivityDevDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDevDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout params; addView attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevDetailBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check alone rejects a null root, using the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a LinearLayout.
    return new ActivityDevDetailBinding((LinearLayout) rootView);
  }
}
