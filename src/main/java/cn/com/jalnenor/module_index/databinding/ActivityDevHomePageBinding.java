/*
 * Holds the views of the activity_dev_home_page layout: a FrameLayout root and 21 required
 * children, among them a MapView, a HorizontalScrollView, three RoundLinearLayouts, a
 * RoundImageView, plain LinearLayouts, ImageViews and TextViews. inflate creates the tree and
 * always finishes in bind, which fetches the children one at a time in the same order as the
 * fields and the constructor. The binding is created only once all 21 are found; the first missing
 * one stops the search and is named in the thrown exception.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.amap.api.maps.MapView;
import com.selrivia.widget.RoundButton;
import com.selrivia.widget.RoundImageView;
import com.selrivia.widget.RoundLinearLayout;

public final class ActivityDevHomePageBinding implements ViewBinding {
  /**
   * Outer FrameLayout returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnDevStatus;

  /**
   * Also a FrameLayout, but a child found by R.id.fl_2; the field name drops the id's underscore.
   */
  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final RoundImageView ivIndicate;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivTriangle;

  /**
   * ll1 to ll5 share one type, so only their ids, ll_1 to ll_5 in order, tell them apart.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final RoundLinearLayout llCapture;

  @NonNull
  public final RoundLinearLayout llCtrl;

  @NonNull
  public final HorizontalScrollView mScrollview;

  /**
   * R.id.map also names the MapView in activity_capture_detail. bind searches only inside this
   * binding's root, so the two layouts do not clash.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RoundLinearLayout rllIndicateContainer;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root and all 21 children; only bind calls it, with views already checked for null.
   */
  private ActivityDevHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton btnDevStatus, @NonNull FrameLayout fl2, @NonNull ImageView ivGps,
      @NonNull RoundImageView ivIndicate, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRedDot, @NonNull ImageView ivTriangle, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull RoundLinearLayout llCapture,
      @NonNull RoundLinearLayout llCtrl, @NonNull HorizontalScrollView mScrollview,
      @NonNull MapView map, @NonNull RoundLinearLayout rllIndicateContainer,
      @NonNull TextView tvAddr, @NonNull TextView tvCarNo, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDevStatus = btnDevStatus;
    this.fl2 = fl2;
    this.ivGps = ivGps;
    this.ivIndicate = ivIndicate;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRedDot = ivRedDot;
    this.ivTriangle = ivTriangle;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llCapture = llCapture;
    this.llCtrl = llCtrl;
    this.mScrollview = mScrollview;
    this.map = map;
    this.rllIndicateContainer = rllIndicateContainer;
    this.tvAddr = tvAddr;
    this.tvCarNo = tvCarNo;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root returned by getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params during inflation. A true attachToParent requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_dev_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevHomePageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // Because lookups follow field order, the id reported is the earliest missing one in that
    // order, which need not be the only one missing.
    missingId: {
      id = R.id.btn_dev_status;
      RoundButton btnDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnDevStatus == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.iv_indicate;
      RoundImageView ivIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicate == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // If, say, ll_3 is absent: ll1 and ll2 have been found, id is set to R.id.ll_3, the break
      // skips ll_4 through tv_time, and the exception names ll_3.
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_capture;
      RoundLinearLayout llCapture = ViewBindings.findChildViewById(rootView, id);
      if (llCapture == null) {
        break missingId;
      }

      id = R.id.ll_ctrl;
      RoundLinearLayout llCtrl = ViewBindings.findChildViewById(rootView, id);
      if (llCtrl == null) {
        break missingId;
      }

      // The field mScrollview comes from the id m_scrollview, keeping its leading m.
      id = R.id.m_scrollview;
      HorizontalScrollView mScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mScrollview == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rll_indicate_container;
      RoundLinearLayout rllIndicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllIndicateContainer == null) {
        break missingId;
      }

      // tv_addr and tv_time are ids in other layouts too; each binding resolves them only inside
      // its own tree.
      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Five LinearLayouts, four ImageViews,
      // four TextViews and three RoundLinearLayouts share types, so a swap among them would still
      // compile.
      return new ActivityDevHomePageBinding((FrameLayout) rootView, btnDevStatus, fl2, ivGps,
          ivIndicate, ivLeftArrow, ivRedDot, ivTriangle, ll1, ll2, ll3, ll4, ll5, llCapture, llCtrl,
          mScrollview, map, rllIndicateContainer, tvAddr, tvCarNo, tvSpeed, tvTime);
    }
    // Turns the saved int id into its resource name, of the form package:id/entry, before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
