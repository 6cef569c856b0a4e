/*
 * Gives typed access to the seven child views of the fragment_device layout under a FrameLayout
 * root: a RoundButton, a ConstraintLayout, two ImageViews, a LinearLayout, a PullRefreshLayout and
 * a RecyclerView. inflate creates the layout and passes its root to bind. bind finds each child by
 * id in a fixed order and builds the binding only when all seven exist; otherwise it throws with
 * the first missing id. Every view stays in the tree at once, and whatever decides which of them
 * is visible is left to the owner of the binding.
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
import com.selrivia.widget.RoundButton;

/**
 * Fields are final and set once, so a new binding is needed if the fragment's view is recreated.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnAddDevice;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final LinearLayout llGotDevice;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller, and it passes non-null views only.
   */
  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull RoundButton btnAddDevice,
      @NonNull ConstraintLayout clNoDevice, @NonNull ImageView imageView,
      @NonNull ImageView ivAddDevice, @NonNull LinearLayout llGotDevice,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.clNoDevice = clNoDevice;
    this.imageView = imageView;
    this.ivAddDevice = ivAddDevice;
    this.llGotDevice = llGotDevice;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the FrameLayout given to bind, which a fragment can return from onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * In a fragment, the container is usually passed as parent with attachToParent false, because
   * the fragment manager attaches the returned view itself. attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the FrameLayout root of fragment_device, or the cast below
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first null. With cl_no_device and recyclerView
    // both absent, the message names cl_no_device only.
    missingId: {
      id = R.id.btn_add_device;
      RoundButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.cl_no_device;
      ConstraintLayout clNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (clNoDevice == null) {
        break missingId;
      }

      // The ids imageView, pullRefreshLayout and recyclerView are camel case in the layout, so
      // their R.id names match the field names exactly.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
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

      return new FragmentDeviceBinding((FrameLayout) rootView, btnAddDevice, clNoDevice, imageView,
          ivAddDevice, llGotDevice, pullRefreshLayout, recyclerView);
    }
    // getResourceName turns the failing id into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
