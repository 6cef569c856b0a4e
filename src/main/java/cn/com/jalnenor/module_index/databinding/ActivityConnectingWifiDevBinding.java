/*
 * Holds the views of the activity_connecting_wifi_dev layout: a ConstraintLayout root plus a
 * RoundButton, an ImageView, a RelativeLayout and a TextView. The static inflate methods create
 * the tree and pass it to bind. bind fetches the four children by id and builds the binding, or
 * throws if any is absent, so a binding that is returned has every field set.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class ActivityConnectingWifiDevBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching both the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final RelativeLayout rlConnectingProcess;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private; the only caller is bind, after each lookup has succeeded.
   */
  private ActivityConnectingWifiDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnNext, @NonNull ImageView ivProgress,
      @NonNull RelativeLayout rlConnectingProcess, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivProgress = ivProgress;
    this.rlConnectingProcess = rlConnectingProcess;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectingWifiDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectingWifiDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here. Passing false and then calling
    // addView below attaches the root once; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_connecting_wifi_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectingWifiDevBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // view that was not found.
    missingId: {
      id = R.id.btn_next;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.rl_connecting_process;
      RelativeLayout rlConnectingProcess = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectingProcess == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityConnectingWifiDevBinding((ConstraintLayout) rootView, btnNext, ivProgress,
          rlConnectingProcess, tvProgress);
    }
    // Example: with btn_next found but iv_progress absent, id equals R.id.iv_progress, tv_progress
    // is never searched, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
