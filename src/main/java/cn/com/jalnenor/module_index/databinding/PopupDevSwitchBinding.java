/*
 * Holds references to the three required child views of the popup_dev_switch layout: a
 * RecyclerView and two TextViews under a RoundFrameLayout root. Both inflate overloads end in
 * bind, which looks each child up by id once and stores it in a final field. A layout missing any
 * of these ids fails at bind time rather than when a field is first used.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundFrameLayout;

public final class PopupDevSwitchBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RecyclerView rvCarNo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private PopupDevSwitchBinding(@NonNull RoundFrameLayout rootView, @NonNull RecyclerView rvCarNo,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvCarNo = rvCarNo;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  @Override
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDevSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDevSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding to parent happens through the
    // explicit addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_dev_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDevSwitchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the first
    // missing view; lookups run in field order, and only that first missing id is reported.
    missingId: {
      id = R.id.rv_car_no;
      RecyclerView rvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (rvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PopupDevSwitchBinding((RoundFrameLayout) rootView, rvCarNo, tvCancel, tvConfirm);
    }
    // Reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
