/*
 * Holds typed references to the three text views of popup_choosing under a RoundFrameLayout root.
 * inflate creates the view tree and passes its root to bind. bind finds each child by id once and
 * throws if one is absent, so every field is non-null on any instance that is returned.
 */
package com.jalnenor.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.widget.R;
import com.selrivia.widget.RoundFrameLayout;

public final class PopupChoosingBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSec;

  private PopupChoosingBinding(@NonNull RoundFrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFirst, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFirst = tvFirst;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following addView, which runs only when attachToParent is true and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoosingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The checks run in the order cancel, first, sec, and breaking out leaves id on the view that
    // failed. If tv_cancel exists but tv_first does not, the message names tv_first, and tv_sec is
    // never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the root is a RoundFrameLayout.
      return new PopupChoosingBinding((RoundFrameLayout) rootView, tvCancel, tvFirst, tvSec);
    }
    // The resource name of the failed id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
