/*
 * Binds eight views of the activity_main layout, two groups of four named for device and mine, to
 * typed final fields. inflate builds the tree and hands it to bind; bind can also be given a tree
 * inflated elsewhere. bind checks the ids one by one and either returns a binding holding all
 * eight views or throws an exception naming the first id that is absent.
 */
package cn.com.jalnenor.neutal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.neutal.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgDev;

  @NonNull
  public final ImageView ivBgMine;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMine;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgDev,
      @NonNull ImageView ivBgMine, @NonNull ImageView ivDevice, @NonNull ImageView ivMine,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llMine, @NonNull TextView tvDevice,
      @NonNull TextView tvMine) {
    this.rootView = rootView;
    this.ivBgDev = ivBgDev;
    this.ivBgMine = ivBgMine;
    this.ivDevice = ivDevice;
    this.ivMine = ivMine;
    this.llDevice = llDevice;
    this.llMine = llMine;
    this.tvDevice = tvDevice;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself; attaching is done explicitly
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from any failed lookup jumps past the return to the throw, with id left at the
    // failing resource.
    missingId: {
      id = R.id.iv_bg_dev;
      // Searches below rootView's children; a view of the wrong class under this id throws
      // ClassCastException here.
      ImageView ivBgDev = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDev == null) {
        break missingId;
      }

      id = R.id.iv_bg_mine;
      ImageView ivBgMine = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMine == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, ivBgDev, ivBgMine, ivDevice, ivMine,
          llDevice, llMine, tvDevice, tvMine);
    }
    // Converts the id to its resource name, so a layout without iv_bg_mine yields a message ending
    // in id/iv_bg_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
