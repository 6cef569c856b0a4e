/*
 * Binds the popup_dev_switch_item layout to final fields: a LinearLayout root holding a
 * RoundButton, an inner LinearLayout, a RadioButton and a TextView. The inflate overloads create
 * the view tree and pass it to bind. bind resolves all four children by id and builds the instance
 * only when every one is found, so the fields are non-null for the binding's lifetime.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class PopupDevSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btStatus;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvCarNo;

  private PopupDevSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btStatus,
      @NonNull LinearLayout llItem, @NonNull RadioButton radioButton, @NonNull TextView tvCarNo) {
    this.rootView = rootView;
    this.btStatus = btStatus;
    this.llItem = llItem;
    this.radioButton = radioButton;
    this.tvCarNo = tvCarNo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDevSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDevSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps parent's layout params on root; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_dev_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDevSwitchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order bt_status, ll_item, radioButton, tv_car_no; if, say, ll_item and
    // tv_car_no are both absent, id holds ll_item when the break fires, so only that one is named.
    missingId: {
      id = R.id.bt_status;
      RoundButton btStatus = ViewBindings.findChildViewById(rootView, id);
      if (btStatus == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupDevSwitchItemBinding((LinearLayout) rootView, btStatus, llItem, radioButton,
          tvCarNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
