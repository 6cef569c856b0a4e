/*
 * Binds the activity_flow layout, whose root is a LinearLayout, to eleven typed child references:
 * a RoundButton, a ConstraintLayout, a RoundImageView, a RoundLinearLayout and seven TextViews.
 * inflate produces the view tree and forwards its root to bind. bind resolves each child by id in
 * a fixed order and builds the instance only when all eleven are present. Callers then use the
 * public final fields and getRoot, and no field changes after construction.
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
import com.selrivia.widget.RoundImageView;
import com.selrivia.widget.RoundLinearLayout;

public final class ActivityFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnRecharge;

  @NonNull
  public final ConstraintLayout clAccManage;

  @NonNull
  public final RoundImageView ivBlueBar;

  @NonNull
  public final RoundLinearLayout llGrayBar;

  @NonNull
  public final TextView tvFlowDetail;

  @NonNull
  public final TextView tvFlowUsed;

  @NonNull
  public final TextView tvLiuliang;

  @NonNull
  public final TextView tvResetPwd;

  @NonNull
  public final TextView tvSimNo;

  @NonNull
  public final TextView tvTaocan;

  @NonNull
  public final TextView tvYouxiaoqi;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private ActivityFlowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnRecharge, @NonNull ConstraintLayout clAccManage,
      @NonNull RoundImageView ivBlueBar, @NonNull RoundLinearLayout llGrayBar,
      @NonNull TextView tvFlowDetail, @NonNull TextView tvFlowUsed, @NonNull TextView tvLiuliang,
      @NonNull TextView tvResetPwd, @NonNull TextView tvSimNo, @NonNull TextView tvTaocan,
      @NonNull TextView tvYouxiaoqi) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.clAccManage = clAccManage;
    this.ivBlueBar = ivBlueBar;
    this.llGrayBar = llGrayBar;
    this.tvFlowDetail = tvFlowDetail;
    this.tvFlowUsed = tvFlowUsed;
    this.tvLiuliang = tvLiuliang;
    this.tvResetPwd = tvResetPwd;
    this.tvSimNo = tvSimNo;
    this.tvTaocan = tvTaocan;
    this.tvYouxiaoqi = tvYouxiaoqi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, and the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root and not parent. The optional
    // addView below does the attaching, so bind gets the same view either way.
    View root = inflater.inflate(R.layout.activity_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the id that failed. If both
    // btn_recharge and tv_sim_no are absent, only btn_recharge is reported, because the search
    // stops at the first gap.
    missingId: {
      id = R.id.btn_recharge;
      RoundButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.cl_acc_manage;
      ConstraintLayout clAccManage = ViewBindings.findChildViewById(rootView, id);
      if (clAccManage == null) {
        break missingId;
      }

      id = R.id.iv_blue_bar;
      RoundImageView ivBlueBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueBar == null) {
        break missingId;
      }

      id = R.id.ll_gray_bar;
      RoundLinearLayout llGrayBar = ViewBindings.findChildViewById(rootView, id);
      if (llGrayBar == null) {
        break missingId;
      }

      id = R.id.tv_flow_detail;
      TextView tvFlowDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowDetail == null) {
        break missingId;
      }

      id = R.id.tv_flow_used;
      TextView tvFlowUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowUsed == null) {
        break missingId;
      }

      id = R.id.tv_liuliang;
      TextView tvLiuliang = ViewBindings.findChildViewById(rootView, id);
      if (tvLiuliang == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      id = R.id.tv_sim_no;
      TextView tvSimNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNo == null) {
        break missingId;
      }

      id = R.id.tv_taocan;
      TextView tvTaocan = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocan == null) {
        break missingId;
      }

      id = R.id.tv_youxiaoqi;
      TextView tvYouxiaoqi = ViewBindings.findChildViewById(rootView, id);
      if (tvYouxiaoqi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Calling bind on any other view type
      // fails here with ClassCastException, after all lookups have succeeded.
      return new ActivityFlowBinding((LinearLayout) rootView, btnRecharge, clAccManage, ivBlueBar,
          llGrayBar, tvFlowDetail, tvFlowUsed, tvLiuliang, tvResetPwd, tvSimNo, tvTaocan,
          tvYouxiaoqi);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
