/*
 * Binds the activity_live layout to sixteen public view fields: the ConstraintLayout root, exposed
 * both privately as rootView and publicly as clTotal, plus fifteen descendants. The descendants
 * include an IjkVideoView, a MapView, five ImageViews and six TextViews. inflate builds the tree
 * and passes its root to bind, which casts the root first and then resolves the fifteen
 * descendants one by one in a fixed order. An instance exists only once every lookup has
 * succeeded; otherwise bind throws naming the first missing id. The fields are final, so each
 * binding refers to one view tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.amap.api.maps.MapView;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.selrivia.widget.RoundLinearLayout;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root into both parameters; changes made
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final FrameLayout flIjkDeviceLive;

  @NonNull
  public final IjkVideoView ijkDevicesLive;

  @NonNull
  public final ImageView ivLiveCapture;

  @NonNull
  public final ImageView ivLiveFullscreen;

  @NonNull
  public final ImageView ivLiveRecord;

  @NonNull
  public final ImageView ivLiveSonance;

  @NonNull
  public final ImageView ivLiveSwitch;

  @NonNull
  public final MapView map;

  @NonNull
  public final RoundLinearLayout rlCountDown;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFr;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTotal, @NonNull FrameLayout flIjkDeviceLive,
      @NonNull IjkVideoView ijkDevicesLive, @NonNull ImageView ivLiveCapture,
      @NonNull ImageView ivLiveFullscreen, @NonNull ImageView ivLiveRecord,
      @NonNull ImageView ivLiveSonance, @NonNull ImageView ivLiveSwitch, @NonNull MapView map,
      @NonNull RoundLinearLayout rlCountDown, @NonNull TextView tvAddr,
      @NonNull TextView tvCountDown, @NonNull TextView tvFlow, @NonNull TextView tvFr,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTotal = clTotal;
    this.flIjkDeviceLive = flIjkDeviceLive;
    this.ijkDevicesLive = ijkDevicesLive;
    this.ivLiveCapture = ivLiveCapture;
    this.ivLiveFullscreen = ivLiveFullscreen;
    this.ivLiveRecord = ivLiveRecord;
    this.ivLiveSonance = ivLiveSonance;
    this.ivLiveSwitch = ivLiveSwitch;
    this.map = map;
    this.rlCountDown = rlCountDown;
    this.tvAddr = tvAddr;
    this.tvCountDown = tvCountDown;
    this.tvFlow = tvFlow;
    this.tvFr = tvFr;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root unattached, so the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root so bind can cast it. Attaching
    // through parent.addView happens only when requested.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The root view itself is the clTotal layout
    ConstraintLayout clTotal = (ConstraintLayout) rootView;

    // Because the cast runs before this block, a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup.
    int id;
    // Each break exits with id set to the view that could not be found. If map and tv_time were
    // both absent, the message names only map, since the block stops at the first miss.
    missingId: {
      id = R.id.fl_ijk_device_live;
      FrameLayout flIjkDeviceLive = ViewBindings.findChildViewById(rootView, id);
      if (flIjkDeviceLive == null) {
        break missingId;
      }

      id = R.id.ijk_devices_live;
      IjkVideoView ijkDevicesLive = ViewBindings.findChildViewById(rootView, id);
      if (ijkDevicesLive == null) {
        break missingId;
      }

      id = R.id.iv_live_capture;
      ImageView ivLiveCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCapture == null) {
        break missingId;
      }

      id = R.id.iv_live_fullscreen;
      ImageView ivLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_live_record;
      ImageView ivLiveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRecord == null) {
        break missingId;
      }

      id = R.id.iv_live_sonance;
      ImageView ivLiveSonance = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSonance == null) {
        break missingId;
      }

      id = R.id.iv_live_switch;
      ImageView ivLiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSwitch == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rl_count_down;
      RoundLinearLayout rlCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDown == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_fr;
      TextView tvFr = ViewBindings.findChildViewById(rootView, id);
      if (tvFr == null) {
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

      // The root is passed twice, cast again for rootView and already held as clTotal, so both
      // fields name one ConstraintLayout.
      return new ActivityLiveBinding((ConstraintLayout) rootView, clTotal, flIjkDeviceLive,
          ijkDevicesLive, ivLiveCapture, ivLiveFullscreen, ivLiveRecord, ivLiveSonance,
          ivLiveSwitch, map, rlCountDown, tvAddr, tvCountDown, tvFlow, tvFr, tvSpeed, tvTime);
    }
    // Converts the failing numeric id to its resource name, such as a package:id/tv_fr entry, so
    // the exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
