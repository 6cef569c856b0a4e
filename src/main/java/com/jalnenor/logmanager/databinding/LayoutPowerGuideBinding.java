/*
 * Gives typed access to the power-guide layout. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind finds seven child views by ID and stores them in final fields,
 * together with the ConstraintLayout root. Callers can either inflate a fresh tree or bind one
 * inflated elsewhere, then reach views through the fields and getRoot. A missing child stops
 * construction with an exception naming the absent ID.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.logmanager.R;
import com.caldremch.widget.round.RoundButton;

public final class LayoutPowerGuideBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnPowerGo1;

  @NonNull
  public final RoundButton btnPowerGo2;

  @NonNull
  public final CheckBox cbPowerKeep;

  @NonNull
  public final ImageView ivPowerImg;

  @NonNull
  public final LinearLayout llPowerLl;

  @NonNull
  public final TextView tvPowerMsg;

  @NonNull
  public final TextView tvPowerTitle;

  private LayoutPowerGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnPowerGo1, @NonNull RoundButton btnPowerGo2,
      @NonNull CheckBox cbPowerKeep, @NonNull ImageView ivPowerImg,
      @NonNull LinearLayout llPowerLl, @NonNull TextView tvPowerMsg,
      @NonNull TextView tvPowerTitle) {
    this.rootView = rootView;
    this.btnPowerGo1 = btnPowerGo1;
    this.btnPowerGo2 = btnPowerGo2;
    this.cbPowerKeep = cbPowerKeep;
    this.ivPowerImg = ivPowerImg;
    this.llPowerLl = llPowerLl;
    this.tvPowerMsg = tvPowerMsg;
    this.tvPowerTitle = tvPowerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so the inflater returns the layout's own root
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_power_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerGuideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a break leaves it on the failed ID so the code after
    // the block can name it.
    int id;
    missingId: {
      // Views are searched in a fixed order and only the first absent one is reported; for
      // example, if both buttons are missing, the message names btn_power_go1.
      id = R.id.btn_power_go1;
      RoundButton btnPowerGo1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerGo1 == null) {
        break missingId;
      }

      id = R.id.btn_power_go2;
      RoundButton btnPowerGo2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerGo2 == null) {
        break missingId;
      }

      id = R.id.cb_power_keep;
      CheckBox cbPowerKeep = ViewBindings.findChildViewById(rootView, id);
      if (cbPowerKeep == null) {
        break missingId;
      }

      id = R.id.iv_power_img;
      ImageView ivPowerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerImg == null) {
        break missingId;
      }

      id = R.id.ll_power_ll;
      LinearLayout llPowerLl = ViewBindings.findChildViewById(rootView, id);
      if (llPowerLl == null) {
        break missingId;
      }

      id = R.id.tv_power_msg;
      TextView tvPowerMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerMsg == null) {
        break missingId;
      }

      id = R.id.tv_power_title;
      TextView tvPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new LayoutPowerGuideBinding((ConstraintLayout) rootView, btnPowerGo1, btnPowerGo2,
          cbPowerKeep, ivPowerImg, llPowerLl, tvPowerMsg, tvPowerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
