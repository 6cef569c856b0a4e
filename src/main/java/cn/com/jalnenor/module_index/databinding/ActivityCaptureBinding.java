/*
 * Holds the views of the activity_capture layout: a FrameLayout root and five required children,
 * each kept in a final field so callers use them directly instead of finding them by id. Every
 * instance comes from bind, and both inflate overloads end there. inflate builds the tree and may
 * add it to a parent, then bind finds each child inside that tree and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.baoyz.widget.PullRefreshLayout;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so a layout with any
   * other root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llGotDevice;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance can only come from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNoDevice, @NonNull ImageView imageView,
      @NonNull LinearLayout llGotDevice, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clNoDevice = clNoDevice;
    this.imageView = imageView;
    this.llGotDevice = llGotDevice;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent only supplies layout params here; the addView
    // below does the attaching instead, and does it once. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // Lookups run in field order and the first null ends them, so later ids are never tried.
    missingId: {
      id = R.id.cl_no_device;
      ConstraintLayout clNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (clNoDevice == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_got_device;
      LinearLayout llGotDevice = ViewBindings.findChildViewById(rootView, id);
      if (llGotDevice == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if all five lookups found a view.
      return new ActivityCaptureBinding((FrameLayout) rootView, clNoDevice, imageView, llGotDevice,
          pullRefreshLayout, recyclerView);
    }
    // getResourceName turns the int id into its full resource name; with only imageView absent, id
    // still holds R.id.imageView and the message ends in a name of the form package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
