/*
 * Holds the views of the activity_capture_detail layout: a FrameLayout root with a Banner, an
 * ImageView, a MapView and two TextViews as final fields. inflate builds the tree from that layout
 * and hands it to bind. bind looks up the five children in declaration order and returns a binding
 * only if all of them exist; otherwise it throws with the name of the first missing id.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.amap.api.maps.MapView;
import com.youth.banner.Banner;

public final class ActivityCaptureDetailBinding implements ViewBinding {
  /**
   * Outer view of the layout, handed back by getRoot and cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls it only once all five views have been found.
   */
  private ActivityCaptureDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivPic, @NonNull MapView map, @NonNull TextView tvAddr,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivPic = ivPic;
    this.map = map;
    this.tvAddr = tvAddr;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; the addView below does the attaching,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // The block is left either by the return at its end or by a break, which jumps straight to the
    // throw after it.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new ActivityCaptureDetailBinding((FrameLayout) rootView, banner, ivPic, map, tvAddr,
          tvTime);
    }
    // Only reached through a break. If, for example, tv_addr is the first absent view, tv_time is
    // never looked up and the message names tv_addr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
