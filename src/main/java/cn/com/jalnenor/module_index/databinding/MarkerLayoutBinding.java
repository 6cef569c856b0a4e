/*
 * Gives typed access to the single TextView of the marker_layout layout under a RelativeLayout
 * root. inflate creates the layout and hands its root to bind. With only one view to find, bind
 * checks it directly and throws if it is absent.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

/**
 * Wraps a small standalone layout; an instance holds only the root and the one TextView.
 */
public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddress;

  private MarkerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when asked. A null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be marker_layout's RelativeLayout root, or the return's cast
   * throws ClassCastException.
   */
  @NonNull
  public static MarkerLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tv_address;
    TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
    if (tvAddress == null) {
      // The name comes back as package:id/tv_address, so the message shows which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MarkerLayoutBinding((RelativeLayout) rootView, tvAddress);
  }
}
