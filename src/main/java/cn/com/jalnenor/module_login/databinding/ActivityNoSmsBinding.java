/*
 * Binds the activity_no_sms layout, exposing its single required TextView beside the LinearLayout
 * root; inflate feeds into bind, which fails with a NullPointerException if that TextView is
 * missing.
 */
package cn.com.jalnenor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_login.R;

public final class ActivityNoSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoSmsReason;

  private ActivityNoSmsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoSmsReason) {
    this.rootView = rootView;
    this.tvNoSmsReason = tvNoSmsReason;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_no_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoSmsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup the labeled block still gives one failure path: a break means
    // tv_no_sms_reason was not found, and the code after the block names it.
    missingId: {
      id = R.id.tv_no_sms_reason;
      TextView tvNoSmsReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSmsReason == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityNoSmsBinding((LinearLayout) rootView, tvNoSmsReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
