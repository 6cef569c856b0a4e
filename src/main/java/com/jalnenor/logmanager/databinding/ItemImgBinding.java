/*
 * Binds the item_img layout, whose root is a CardView holding four ImageViews, to typed fields.
 * The three-argument inflate lets a caller inflate against a container while leaving the view
 * detached, and both overloads finish in bind. bind looks up iv_item_add, iv_item_close,
 * iv_item_img and iv_item_play in that order. It builds an instance only when all four exist.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.logmanager.R;

public final class ItemImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemAdd;

  @NonNull
  public final ImageView ivItemClose;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final ImageView ivItemPlay;

  /**
   * Private: bind calls it only after every ImageView has been found, so all four fields are
   * non-null.
   */
  private ItemImgBinding(@NonNull CardView rootView, @NonNull ImageView ivItemAdd,
      @NonNull ImageView ivItemClose, @NonNull ImageView ivItemImg, @NonNull ImageView ivItemPlay) {
    this.rootView = rootView;
    this.ivItemAdd = ivItemAdd;
    this.ivItemClose = ivItemClose;
    this.ivItemImg = ivItemImg;
    this.ivItemPlay = ivItemPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_item_add;
      ImageView ivItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAdd == null) {
        break missingId;
      }

      id = R.id.iv_item_close;
      ImageView ivItemClose = ViewBindings.findChildViewById(rootView, id);
      if (ivItemClose == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_item_play;
      ImageView ivItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlay == null) {
        break missingId;
      }

      // The cast requires the root of item_img to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemImgBinding((CardView) rootView, ivItemAdd, ivItemClose, ivItemImg, ivItemPlay);
    }
    // id still holds the id of the lookup that failed. For example, if only iv_item_play is
    // absent, the three earlier lookups pass and the message names iv_item_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
