/*
 * Gives typed access to the one TextView of the marker_layout_with_car_no layout under a
 * RelativeLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * tv_car_no, throws with its resource name if it is absent, and otherwise builds the binding.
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
 * Like MarkerLayoutBinding, but it looks up tv_car_no instead of tv_address, so the two bindings
 * cannot be swapped for each other's layout.
 */
public final class MarkerLayoutWithCarNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCarNo;

  private MarkerLayoutWithCarNoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCarNo) {
    this.rootView = rootView;
    this.tvCarNo = tvCarNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutWithCarNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand only when attachToParent is true; that path
   * needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static MarkerLayoutWithCarNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_layout_with_car_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's RelativeLayout root, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static MarkerLayoutWithCarNoBinding bind(@NonNull View rootView) {
    int id = R.id.tv_car_no;
    TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
    if (tvCarNo == null) {
      // getResourceName yields package:id/tv_car_no, which is appended to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MarkerLayoutWithCarNoBinding((RelativeLayout) rootView, tvCarNo);
  }
}
