/*
 * Gives typed access to the views of the activity_track layout: a FrameLayout root holding a
 * MapView from the com.amap maps library, a Myseekbar, two ImageViews and seven TextViews. An
 * instance comes from inflate, which inflates the layout and passes its root to bind, or from bind
 * called directly on a view tree that already exists. bind looks up each child by its R.id in a
 * fixed order. Only when all eleven are found does it pass them with the root to the private
 * constructor; otherwise it throws. The public fields then point into the same view tree the
 * caller displays, so changing them changes what is on screen.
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
import com.selrivia.widget.Myseekbar;

public final class ActivityTrackBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot; it is typed FrameLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView map;

  @NonNull
  public final Myseekbar seekBar;

  @NonNull
  public final ImageView trackCalendar;

  @NonNull
  public final ImageView trackPlayer;

  @NonNull
  public final TextView tvAddrEnd;

  @NonNull
  public final TextView tvAddrStart;

  @NonNull
  public final TextView tvCurrentAddr;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so an instance exists only after bind has found every view. It stores the arguments
   * as given and checks nothing again.
   */
  private ActivityTrackBinding(@NonNull FrameLayout rootView, @NonNull MapView map,
      @NonNull Myseekbar seekBar, @NonNull ImageView trackCalendar, @NonNull ImageView trackPlayer,
      @NonNull TextView tvAddrEnd, @NonNull TextView tvAddrStart, @NonNull TextView tvCurrentAddr,
      @NonNull TextView tvEndTime, @NonNull TextView tvSpeed, @NonNull TextView tvStartTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.map = map;
    this.seekBar = seekBar;
    this.trackCalendar = trackCalendar;
    this.trackPlayer = trackPlayer;
    this.tvAddrEnd = tvAddrEnd;
    this.tvAddrStart = tvAddrStart;
    this.tvCurrentAddr = tvCurrentAddr;
    this.tvEndTime = tvEndTime;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  /**
   * Returns the exact FrameLayout that bind received, so an activity can hand it to setContentView
   * and then use the fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; the
   * caller must place the returned root itself, as setContentView does.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand afterwards, so the
   * returned binding wraps the layout's own root and not parent. A non-null parent still supplies
   * layout params for that root. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the FrameLayout root of activity_track; any other root type
   * throws ClassCastException at the cast below, even when every child was found.
   */
  @NonNull
  public static ActivityTrackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first null, so when several views are absent only
    // the first one is named. For example, if track_calendar and tv_time are both absent, the
    // message names track_calendar.
    missingId: {
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      Myseekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.track_calendar;
      ImageView trackCalendar = ViewBindings.findChildViewById(rootView, id);
      if (trackCalendar == null) {
        break missingId;
      }

      id = R.id.track_player;
      ImageView trackPlayer = ViewBindings.findChildViewById(rootView, id);
      if (trackPlayer == null) {
        break missingId;
      }

      id = R.id.tv_addr_end;
      TextView tvAddrEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrEnd == null) {
        break missingId;
      }

      id = R.id.tv_addr_start;
      TextView tvAddrStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrStart == null) {
        break missingId;
      }

      id = R.id.tv_current_addr;
      TextView tvCurrentAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAddr == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityTrackBinding((FrameLayout) rootView, map, seekBar, trackCalendar,
          trackPlayer, tvAddrEnd, tvAddrStart, tvCurrentAddr, tvEndTime, tvSpeed, tvStartTime,
          tvTime);
    }
    // Reached only through a break, so id still holds the failing lookup. getResourceName turns it
    // into the full name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the speed TextView produces a message ending in id/tv_speed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
