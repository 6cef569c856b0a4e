/*
 * Gives typed access to the title-bar layout. inflate builds the view tree from its resource, and
 * bind finds the back icon and two text views by ID under the RelativeLayout root, storing them
 * with the root in final fields. The root fills two fields, the private root and layoutTitleBar,
 * so both refer to the same view. A missing child throws with the resource name of its ID.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.logmanager.R;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TextView tvPageRight;

  @NonNull
  public final TextView tvPageTitle;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPageBack,
      @NonNull RelativeLayout layoutTitleBar, @NonNull TextView tvPageRight,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.ivPageBack = ivPageBack;
    this.layoutTitleBar = layoutTitleBar;
    this.tvPageRight = tvPageRight;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes root the layout itself,
    // which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup so the failure path below can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.iv_page_back;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      // The root view itself is the title bar
      RelativeLayout layoutTitleBar = (RelativeLayout) rootView;

      // The root cast above runs right after the back icon is found. A root that is not a
      // RelativeLayout therefore fails there with ClassCastException before either text view is
      // checked.
      id = R.id.tv_page_right;
      TextView tvPageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPageRight == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      return new LayoutTitleBinding((RelativeLayout) rootView, ivPageBack, layoutTitleBar,
          tvPageRight, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
