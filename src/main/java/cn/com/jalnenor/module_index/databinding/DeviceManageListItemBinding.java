/*
 * Gives typed access to the views of the device_manage_list_item layout: two TextViews and a
 * RoundButton under a LinearLayout root. It uses the same three ids as DeviceListItemBinding, but
 * the online-state id maps to a RoundButton here. inflate creates the layout and delegates to
 * bind. bind looks up the three children in order, throws on the first missing one, and otherwise
 * calls the private constructor.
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

import com.selrivia.widget.RoundButton;

public final class DeviceManageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCarNumber;

  @NonNull
  public final TextView tvItemDeviceType;

  /**
   * Its name follows the id tv_item_online_state, but its type is RoundButton, so code written
   * against DeviceListItemBinding's TextView field cannot be reused unchanged.
   */
  @NonNull
  public final RoundButton tvItemOnlineState;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private DeviceManageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemCarNumber, @NonNull TextView tvItemDeviceType,
      @NonNull RoundButton tvItemOnlineState) {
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
  public static DeviceManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true. In
   * that case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DeviceManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's LinearLayout root, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static DeviceManageListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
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
      // The generic lookup is cast to RoundButton on assignment. A view of an unrelated type under
      // this id throws ClassCastException instead of being reported as missing.
      RoundButton tvItemOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineState == null) {
        break missingId;
      }

      return new DeviceManageListItemBinding((LinearLayout) rootView, tvItemCarNumber,
          tvItemDeviceType, tvItemOnlineState);
    }
    // Reached only through a break, with id holding the first failed lookup; the name comes back
    // as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
