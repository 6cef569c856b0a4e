/*
 * Binds the activity_scan layout: a FrameLayout root with a PreviewView, a ViewfinderView, a
 * RoundTextView and two ImageViews. inflate creates the tree and gives its root to bind. bind
 * finds the five children by id in order and constructs the binding only if all exist; otherwise
 * it throws with the first missing id's name. The public fields are final and set once, so callers
 * can keep the binding for the life of the view tree.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.king.view.viewfinderview.ViewfinderView;
import com.selrivia.widget.RoundTextView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RoundTextView rtvManualInput;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull RoundTextView rtvManualInput, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.rtvManualInput = rtvManualInput;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself, which bind then
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a lookup returns null and breaks, id names
    // exactly that view, and later views are not searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rtv_manual_input;
      RoundTextView rtvManualInput = ViewBindings.findChildViewById(rootView, id);
      if (rtvManualInput == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityScanBinding((FrameLayout) rootView, ivBack, ivFlashlight, previewView,
          rtvManualInput, viewfinderView);
    }
    // For example, a layout lacking previewView produces a message ending in :id/previewView,
    // built from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
