/*
 * Binds the activity_bind_manual layout, whose LinearLayout root must contain a rounded next
 * button (btn_next) and an EditText (et_sn). inflate builds the tree, and bind returns a holder of
 * the three views or throws NullPointerException when either child is missing.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class ActivityBindManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final EditText etSn;

  /**
   * Private, so the only instances are built by bind after both children were found.
   */
  private ActivityBindManualBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnNext, @NonNull EditText etSn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etSn = etSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root. When attachToParent is true, the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bind_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindManualBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_next and then et_sn, and id is updated before each one, so if both are
    // absent the error names btn_next.
    missingId: {
      id = R.id.btn_next;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_sn;
      EditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityBindManualBinding((LinearLayout) rootView, btnNext, etSn);
    }
    // getResourceName turns the integer id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
