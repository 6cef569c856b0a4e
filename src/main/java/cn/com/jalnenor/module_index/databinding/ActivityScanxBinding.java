/*
 * Binds the activity_scanx layout: a FrameLayout root with a QRCodeReaderView, a RelativeLayout, a
 * RoundTextView and two ImageViews. bind resolves those five descendants by id in a fixed order
 * and builds the binding only when none is missing. inflate is a thin front end that creates the
 * tree first. iv_back and rtv_manual_input use the same ids as in activity_scan, but lookups are
 * confined to the descendants of the root passed in.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.selrivia.widget.RoundTextView;

public final class ActivityScanxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final QRCodeReaderView qrdecoderview;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RoundTextView rtvManualInput;

  /**
   * Private; reached only after bind has found all five views.
   */
  private ActivityScanxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGreen, @NonNull QRCodeReaderView qrdecoderview,
      @NonNull RelativeLayout rlContainer, @NonNull RoundTextView rtvManualInput) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGreen = ivGreen;
    this.qrdecoderview = qrdecoderview;
    this.rlContainer = rlContainer;
    this.rtvManualInput = rtvManualInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the attach flag keeps the returned view the layout root; attachment, when
    // asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_scanx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanxBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup. For example, with qrdecoderview missing, rl_container and
    // rtv_manual_input are never searched and the error names qrdecoderview.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.qrdecoderview;
      QRCodeReaderView qrdecoderview = ViewBindings.findChildViewById(rootView, id);
      if (qrdecoderview == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rtv_manual_input;
      RoundTextView rtvManualInput = ViewBindings.findChildViewById(rootView, id);
      if (rtvManualInput == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a wrong root type shows up
      // as ClassCastException rather than the missing-view message.
      return new ActivityScanxBinding((FrameLayout) rootView, ivBack, ivGreen, qrdecoderview,
          rlContainer, rtvManualInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
