/*
 * Wraps the activity_event_alarm layout. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind looks up five required child views by id and stores them in final
 * fields next to the FrameLayout root. Callers read the public fields directly and use getRoot
 * wherever the tree is shown. A missing child stops binding with a NullPointerException naming
 * that id, so no instance ever holds a null view.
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

public final class ActivityEventAlarmBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityEventAlarmBinding(@NonNull FrameLayout rootView,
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
  public static ActivityEventAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters resolve against parent while
    // inflate still returns the layout root rather than parent. Attaching is then done by hand, so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.activity_event_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, and any break leaves the block with it, so only the first
    // missing view in lookup order is reported.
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

      return new ActivityEventAlarmBinding((FrameLayout) rootView, clNoDevice, imageView,
          llGotDevice, pullRefreshLayout, recyclerView);
    }
    // getResourceName gives the package:type/entry form; for example, a missing imageView yields a
    // message ending in :id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
