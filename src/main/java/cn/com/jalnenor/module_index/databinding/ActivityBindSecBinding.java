/*
 * Binds the activity_bind_sec layout: a LinearLayout root holding a rounded bind button, an
 * EditText with id et_car_no and two TextViews with ids tv_dev_sn and tv_dev_type. inflate builds
 * the tree and passes it to bind, which finds the four children in id order. bind then either
 * returns a holder of all of them or throws NullPointerException naming the first id it could not
 * find.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class ActivityBindSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnBind;

  @NonNull
  public final EditText etCarNo;

  @NonNull
  public final TextView tvDevSn;

  @NonNull
  public final TextView tvDevType;

  /**
   * Private; the only instances are built by bind after all four children were found, so none of
   * the fields is null.
   */
  private ActivityBindSecBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnBind,
      @NonNull EditText etCarNo, @NonNull TextView tvDevSn, @NonNull TextView tvDevType) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCarNo = etCarNo;
    this.tvDevSn = tvDevSn;
    this.tvDevType = tvDevType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root that bind
    // expects. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSecBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If only tv_dev_type
    // is absent, the first three lookups succeed and the message names tv_dev_type.
    missingId: {
      id = R.id.btn_bind;
      RoundButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_car_no;
      EditText etCarNo = ViewBindings.findChildViewById(rootView, id);
      if (etCarNo == null) {
        break missingId;
      }

      id = R.id.tv_dev_sn;
      TextView tvDevSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSn == null) {
        break missingId;
      }

      id = R.id.tv_dev_type;
      TextView tvDevType = ViewBindings.findChildViewById(rootView, id);
      if (tvDevType == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and the arguments follow
      // the constructor's parameter order.
      return new ActivityBindSecBinding((LinearLayout) rootView, btnBind, etCarNo, tvDevSn,
          tvDevType);
    }
    // getResourceName turns the integer id into package:type/entry text, so the exception
    // identifies which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
