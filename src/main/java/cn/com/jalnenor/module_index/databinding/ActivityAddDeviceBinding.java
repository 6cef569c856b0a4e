/*
 * Binds the activity_add_device layout: inflate creates the view tree, and bind looks up its
 * single required child, a rounded container with id rl_wifi_cam. bind returns a holder of the
 * root LinearLayout and that child, or throws NullPointerException when the child is absent.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundConstraintLayout;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundConstraintLayout rlWifiCam;

  private ActivityAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundConstraintLayout rlWifiCam) {
    this.rootView = rootView;
    this.rlWifiCam = rlWifiCam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root, then attaches with
    // addView afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out of the labeled block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.rl_wifi_cam;
      RoundConstraintLayout rlWifiCam = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiCam == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityAddDeviceBinding((LinearLayout) rootView, rlWifiCam);
    }
    // getResourceName gives the package:type/entry form, so a missing child produces a message
    // ending in id/rl_wifi_cam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
