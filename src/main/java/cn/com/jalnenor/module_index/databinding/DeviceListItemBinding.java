/*
 * Gives typed access to the three TextViews of the device_list_item layout under a LinearLayout
 * root. inflate creates the layout and hands its root to bind. bind finds the three children by id
 * in order and builds the binding only when all are present; otherwise it throws naming the first
 * missing id.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

/**
 * Holds references only; setting the text of these views is left to whoever owns the binding.
 */
public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCarNumber;

  @NonNull
  public final TextView tvItemDeviceType;

  @NonNull
  public final TextView tvItemOnlineState;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private DeviceListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemCarNumber,
      @NonNull TextView tvItemDeviceType, @NonNull TextView tvItemOnlineState) {
    this.rootView = rootView;
    this.tvItemCarNumber = tvItemCarNumber;
    this.tvItemDeviceType = tvItemDeviceType;
    this.tvItemOnlineState = tvItemOnlineState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that the binding always wraps its own root, and it is added
   * to parent only on request. attachToParent true needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of device_list_item; another root type
   * fails the cast below with ClassCastException.
   */
  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checked in this order, so if tv_item_device_type and tv_item_online_state are both absent,
    // the message names tv_item_device_type.
    missingId: {
      id = R.id.tv_item_car_number;
      TextView tvItemCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_device_type;
      TextView tvItemDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_item_online_state;
      TextView tvItemOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineState == null) {
        break missingId;
      }

      return new DeviceListItemBinding((LinearLayout) rootView, tvItemCarNumber, tvItemDeviceType,
          tvItemOnlineState);
    }
    // getResourceName expands the id to package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
