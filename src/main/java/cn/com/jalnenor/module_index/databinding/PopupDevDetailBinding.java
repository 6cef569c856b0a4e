/*
 * Wraps the root of the popup_dev_detail layout, a RoundFrameLayout with no child views exposed,
 * so callers can inflate or bind it and reach it only through getRoot.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundFrameLayout;

public final class PopupDevDetailBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  private PopupDevDetailBinding(@NonNull RoundFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDevDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching is done separately below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_dev_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDevDetailBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail first, so null is checked here; a root that is not a
    // RoundFrameLayout then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupDevDetailBinding((RoundFrameLayout) rootView);
  }
}
