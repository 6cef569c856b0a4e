/*
 * Binds the layout_mobile_data layout: a ConstraintLayout root with two RoundButtons, an ImageView
 * and three TextViews. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up six child ids in order and builds the binding only when all are present. It requires
 * the same five ids as LayoutLocationGuideBinding plus tv_mobile_dddsdf, and the fields for the
 * shared ids have the same names and types.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.logmanager.R;
import com.caldremch.widget.round.RoundButton;

public final class LayoutMobileDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnPowerGo1;

  @NonNull
  public final RoundButton btnPowerGo2;

  @NonNull
  public final ImageView ivPowerImg;

  @NonNull
  public final TextView tvMobileDddsdf;

  @NonNull
  public final TextView tvPowerMsg;

  @NonNull
  public final TextView tvPowerTitle;

  /**
   * Private; reached only from bind, after all six views were found, so no field is ever null.
   */
  private LayoutMobileDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnPowerGo1, @NonNull RoundButton btnPowerGo2,
      @NonNull ImageView ivPowerImg, @NonNull TextView tvMobileDddsdf,
      @NonNull TextView tvPowerMsg, @NonNull TextView tvPowerTitle) {
    this.rootView = rootView;
    this.btnPowerGo1 = btnPowerGo1;
    this.btnPowerGo2 = btnPowerGo2;
    this.ivPowerImg = ivPowerImg;
    this.tvMobileDddsdf = tvMobileDddsdf;
    this.tvPowerMsg = tvPowerMsg;
    this.tvPowerTitle = tvPowerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_mobile_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobileDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id lives outside the block so the error below can read it. For example, with
    // tv_mobile_dddsdf missing, the first three lookups pass and the break leaves id at
    // R.id.tv_mobile_dddsdf.
    missingId: {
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

      id = R.id.iv_power_img;
      ImageView ivPowerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerImg == null) {
        break missingId;
      }

      id = R.id.tv_mobile_dddsdf;
      // A view with this id that is not a TextView throws ClassCastException here, because the
      // result type is inferred from this variable.
      TextView tvMobileDddsdf = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileDddsdf == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutMobileDataBinding((ConstraintLayout) rootView, btnPowerGo1, btnPowerGo2,
          ivPowerImg, tvMobileDddsdf, tvPowerMsg, tvPowerTitle);
    }
    // Turns the failing id into its package:type/entry resource name. This throws
    // Resources.NotFoundException if the id does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
