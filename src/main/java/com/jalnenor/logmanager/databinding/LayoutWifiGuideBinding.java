/*
 * Gives typed access to the Wi-Fi guide layout. inflate builds the view tree from its resource and
 * passes the root to bind, which collects ten child views by ID plus the ConstraintLayout root and
 * hands them all to the private constructor. The root fills two fields, rootView and
 * layoutWifiGuideddd, which therefore hold the same view. Lookups run in field order, and the
 * first absent ID ends binding with an exception carrying that ID's resource name. Several child
 * IDs match those bound for the power-guide layout, but each is resolved only within this
 * binding's own tree.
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

public final class LayoutWifiGuideBinding implements ViewBinding {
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
  public final ConstraintLayout layoutWifiGuideddd;

  @NonNull
  public final LinearLayout llPowerLl;

  @NonNull
  public final TextView tvPowerMsg1;

  @NonNull
  public final TextView tvPowerMsg2;

  @NonNull
  public final TextView tvPowerMsg3;

  @NonNull
  public final TextView tvPowerTitleDdddd;

  /**
   * Typed as plain View, so any widget carrying the v_wiwiwiwi ID satisfies the lookup.
   */
  @NonNull
  public final View vWiwiwiwi;

  private LayoutWifiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnPowerGo1, @NonNull RoundButton btnPowerGo2,
      @NonNull CheckBox cbPowerKeep, @NonNull ImageView ivPowerImg,
      @NonNull ConstraintLayout layoutWifiGuideddd, @NonNull LinearLayout llPowerLl,
      @NonNull TextView tvPowerMsg1, @NonNull TextView tvPowerMsg2, @NonNull TextView tvPowerMsg3,
      @NonNull TextView tvPowerTitleDdddd, @NonNull View vWiwiwiwi) {
    this.rootView = rootView;
    this.btnPowerGo1 = btnPowerGo1;
    this.btnPowerGo2 = btnPowerGo2;
    this.cbPowerKeep = cbPowerKeep;
    this.ivPowerImg = ivPowerImg;
    this.layoutWifiGuideddd = layoutWifiGuideddd;
    this.llPowerLl = llPowerLl;
    this.tvPowerMsg1 = tvPowerMsg1;
    this.tvPowerMsg2 = tvPowerMsg2;
    this.tvPowerMsg3 = tvPowerMsg3;
    this.tvPowerTitleDdddd = tvPowerTitleDdddd;
    this.vWiwiwiwi = vWiwiwiwi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false for the inflater so it returns the layout root, not the parent;
    // attaching, if requested, happens through addView below.
    View root = inflater.inflate(R.layout.layout_wifi_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiGuideBinding bind(@NonNull View rootView) {
    // Left holding the last ID tried, which is the missing one whenever the labeled block is
    // exited by break.
    int id;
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

      // The root view itself is the guide layout
      ConstraintLayout layoutWifiGuideddd = (ConstraintLayout) rootView;

      // The root cast above happens after the first four lookups. A root that is not a
      // ConstraintLayout but has those children fails there with ClassCastException, before
      // llPowerLl is checked.
      id = R.id.ll_power_ll;
      LinearLayout llPowerLl = ViewBindings.findChildViewById(rootView, id);
      if (llPowerLl == null) {
        break missingId;
      }

      id = R.id.tv_power_msg1;
      TextView tvPowerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_power_msg2;
      TextView tvPowerMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_power_msg3;
      TextView tvPowerMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerMsg3 == null) {
        break missingId;
      }

      id = R.id.tv_power_title_ddddd;
      TextView tvPowerTitleDdddd = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTitleDdddd == null) {
        break missingId;
      }

      id = R.id.v_wiwiwiwi;
      View vWiwiwiwi = ViewBindings.findChildViewById(rootView, id);
      if (vWiwiwiwi == null) {
        break missingId;
      }

      return new LayoutWifiGuideBinding((ConstraintLayout) rootView, btnPowerGo1, btnPowerGo2,
          cbPowerKeep, ivPowerImg, layoutWifiGuideddd, llPowerLl, tvPowerMsg1, tvPowerMsg2,
          tvPowerMsg3, tvPowerTitleDdddd, vWiwiwiwi);
    }
    // getResourceName gives the package:type/entry form, so a missing third message view yields
    // "Missing required view with ID: com.jalnenor.logmanager:id/tv_power_msg3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
