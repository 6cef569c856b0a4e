/*
 * Holds the views of the activity_dev_info layout: a LinearLayout root, a RoundButton, a
 * ConstraintLayout and five TextViews. The inflate overloads build the tree and pass it to bind,
 * which finds the seven children by id in field order. bind returns a binding with every field
 * set, or throws with the first id it could not find.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class ActivityDevInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it is given to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnUnbindDevice;

  @NonNull
  public final ConstraintLayout clCarNo;

  /**
   * Found separately from the clCarNo container; bind searches the whole tree for each id and does
   * not check that this view lies inside that container.
   */
  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls it once all seven children are non-null.
   */
  private ActivityDevInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnUnbindDevice, @NonNull ConstraintLayout clCarNo,
      @NonNull TextView tvCarNo, @NonNull TextView tvCarType, @NonNull TextView tvImei,
      @NonNull TextView tvSn, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnUnbindDevice = btnUnbindDevice;
    this.clCarNo = clCarNo;
    this.tvCarNo = tvCarNo;
    this.tvCarType = tvCarType;
    this.tvImei = tvImei;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does, only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_dev_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // The search stops at the first null, leaving id on that view's id for the message below.
    missingId: {
      id = R.id.btn_unbind_device;
      RoundButton btnUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbindDevice == null) {
        break missingId;
      }

      id = R.id.cl_car_no;
      ConstraintLayout clCarNo = ViewBindings.findChildViewById(rootView, id);
      if (clCarNo == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Five of the arguments are TextViews, so their order must follow the constructor's
      // parameters; a swap would still compile. The cast throws if the root is not a LinearLayout.
      return new ActivityDevInfoBinding((LinearLayout) rootView, btnUnbindDevice, clCarNo, tvCarNo,
          tvCarType, tvImei, tvSn, tvTime);
    }
    // Example: if tv_imei is the first absent view, tv_sn and tv_time are never searched and the
    // message names tv_imei.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
