/*
 * Binds the activity_alarm_detail layout to typed references: inflate creates the view tree with a
 * FrameLayout root, and bind looks up 32 required children by id in alphabetical order and passes
 * them all to the private constructor. The children include four StyledPlayerView and three
 * IjkVideoView players with their FrameLayout containers, a MapView, address, speed and time
 * labels, and two parallel sets of playback controls whose ids differ only by a trailing x. The
 * first child that cannot be found aborts binding with a NullPointerException naming its resource
 * id. Callers therefore only ever receive a binding whose fields are all filled.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.amap.api.maps.MapView;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityAlarmDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Controls with and without a trailing x, such as currTime and currTimex, seekBar and seekBarx,
   * or ivPlay and ivPlayx, are separate views with distinct ids, so updating one leaves its twin
   * unchanged.
   */
  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView currTimex;

  /**
   * The four StyledPlayerView fields (full, left, one, right) are held separately from the three
   * IjkVideoView fields. bind requires every one of them, so removing any from the layout makes
   * binding of the whole screen fail.
   */
  @NonNull
  public final StyledPlayerView exoFull;

  @NonNull
  public final StyledPlayerView exoLeft;

  @NonNull
  public final StyledPlayerView exoOne;

  @NonNull
  public final StyledPlayerView exoRight;

  /**
   * flExo, flFull and flIjk are bound next to the players they are named for. The binding only
   * records the references and does not place any player inside them.
   */
  @NonNull
  public final FrameLayout flExo;

  @NonNull
  public final FrameLayout flFull;

  @NonNull
  public final FrameLayout flIjk;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView fullscreenx;

  @NonNull
  public final IjkVideoView ijkLeft;

  @NonNull
  public final IjkVideoView ijkOne;

  @NonNull
  public final IjkVideoView ijkRight;

  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final ImageView ivIjkDownload;

  @NonNull
  public final ImageView ivIjkDownloadx;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayx;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoicex;

  /**
   * The MapView is held by reference only, and the binding forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarx;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView totalTimex;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind once all 32 children have been found. Every field is
   * final and keeps the references found at bind time.
   */
  private ActivityAlarmDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView currTime,
      @NonNull TextView currTimex, @NonNull StyledPlayerView exoFull,
      @NonNull StyledPlayerView exoLeft, @NonNull StyledPlayerView exoOne,
      @NonNull StyledPlayerView exoRight, @NonNull FrameLayout flExo, @NonNull FrameLayout flFull,
      @NonNull FrameLayout flIjk, @NonNull ImageView fullscreen, @NonNull ImageView fullscreenx,
      @NonNull IjkVideoView ijkLeft, @NonNull IjkVideoView ijkOne, @NonNull IjkVideoView ijkRight,
      @NonNull ImageView ivFullBack, @NonNull ImageView ivIjkDownload,
      @NonNull ImageView ivIjkDownloadx, @NonNull ImageView ivLeft, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayx, @NonNull ImageView ivRight, @NonNull ImageView ivVoice,
      @NonNull ImageView ivVoicex, @NonNull MapView map, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarx, @NonNull TextView totalTime, @NonNull TextView totalTimex,
      @NonNull TextView tvAddr, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.currTime = currTime;
    this.currTimex = currTimex;
    this.exoFull = exoFull;
    this.exoLeft = exoLeft;
    this.exoOne = exoOne;
    this.exoRight = exoRight;
    this.flExo = flExo;
    this.flFull = flFull;
    this.flIjk = flIjk;
    this.fullscreen = fullscreen;
    this.fullscreenx = fullscreenx;
    this.ijkLeft = ijkLeft;
    this.ijkOne = ijkOne;
    this.ijkRight = ijkRight;
    this.ivFullBack = ivFullBack;
    this.ivIjkDownload = ivIjkDownload;
    this.ivIjkDownloadx = ivIjkDownloadx;
    this.ivLeft = ivLeft;
    this.ivPlay = ivPlay;
    this.ivPlayx = ivPlayx;
    this.ivRight = ivRight;
    this.ivVoice = ivVoice;
    this.ivVoicex = ivVoicex;
    this.map = map;
    this.seekBar = seekBar;
    this.seekBarx = seekBarx;
    this.totalTime = totalTime;
    this.totalTimex = totalTimex;
    this.tvAddr = tvAddr;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the layout's own FrameLayout rather than the
    // parent. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view. For
    // example, if both exo_left and map were absent, the exception names exo_left because it is
    // looked up earlier.
    missingId: {
      id = R.id.bottom_container;
      // A missing id makes findChildViewById return null, and the null check sends each step to
      // the shared error path.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.curr_timex;
      TextView currTimex = ViewBindings.findChildViewById(rootView, id);
      if (currTimex == null) {
        break missingId;
      }

      id = R.id.exo_full;
      StyledPlayerView exoFull = ViewBindings.findChildViewById(rootView, id);
      if (exoFull == null) {
        break missingId;
      }

      id = R.id.exo_left;
      StyledPlayerView exoLeft = ViewBindings.findChildViewById(rootView, id);
      if (exoLeft == null) {
        break missingId;
      }

      id = R.id.exo_one;
      StyledPlayerView exoOne = ViewBindings.findChildViewById(rootView, id);
      if (exoOne == null) {
        break missingId;
      }

      id = R.id.exo_right;
      StyledPlayerView exoRight = ViewBindings.findChildViewById(rootView, id);
      if (exoRight == null) {
        break missingId;
      }

      id = R.id.fl_exo;
      FrameLayout flExo = ViewBindings.findChildViewById(rootView, id);
      if (flExo == null) {
        break missingId;
      }

      id = R.id.fl_full;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      id = R.id.fl_ijk;
      FrameLayout flIjk = ViewBindings.findChildViewById(rootView, id);
      if (flIjk == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreenx;
      ImageView fullscreenx = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenx == null) {
        break missingId;
      }

      id = R.id.ijk_left;
      IjkVideoView ijkLeft = ViewBindings.findChildViewById(rootView, id);
      if (ijkLeft == null) {
        break missingId;
      }

      id = R.id.ijk_one;
      IjkVideoView ijkOne = ViewBindings.findChildViewById(rootView, id);
      if (ijkOne == null) {
        break missingId;
      }

      id = R.id.ijk_right;
      IjkVideoView ijkRight = ViewBindings.findChildViewById(rootView, id);
      if (ijkRight == null) {
        break missingId;
      }

      id = R.id.iv_full_back;
      ImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.iv_ijk_download;
      ImageView ivIjkDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIjkDownload == null) {
        break missingId;
      }

      id = R.id.iv_ijk_downloadx;
      ImageView ivIjkDownloadx = ViewBindings.findChildViewById(rootView, id);
      if (ivIjkDownloadx == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playx;
      ImageView ivPlayx = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayx == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voicex;
      ImageView ivVoicex = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicex == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarx;
      SeekBar seekBarx = ViewBindings.findChildViewById(rootView, id);
      if (seekBarx == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_timex;
      TextView totalTimex = ViewBindings.findChildViewById(rootView, id);
      if (totalTimex == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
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

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order, because several neighbours share a type and a swapped pair would still
      // compile.
      return new ActivityAlarmDetailBinding((FrameLayout) rootView, bottomContainer, currTime,
          currTimex, exoFull, exoLeft, exoOne, exoRight, flExo, flFull, flIjk, fullscreen,
          fullscreenx, ijkLeft, ijkOne, ijkRight, ivFullBack, ivIjkDownload, ivIjkDownloadx, ivLeft,
          ivPlay, ivPlayx, ivRight, ivVoice, ivVoicex, map, seekBar, seekBarx, totalTime,
          totalTimex, tvAddr, tvSpeed, tvTime);
    }
    // The resource name, in package:type/entry form, identifies the missing view; if only tv_time
    // is absent, the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
