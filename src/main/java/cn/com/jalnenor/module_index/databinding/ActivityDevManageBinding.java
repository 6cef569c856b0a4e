/*
 * Holds the views of the activity_dev_manage layout: a ConstraintLayout root with a RoundButton
 * and a RecyclerView. inflate creates the tree and passes it to bind, which looks up both children
 * and either builds the binding or throws, naming the missing id.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundButton;

public final class ActivityDevManageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnAddDevice;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDevManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnAddDevice, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The addView below attaches the root once,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dev_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevManageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id for the error message.
    int id;
    // Only two lookups. If btn_add_device is missing, the RecyclerView is never searched and the
    // message names btn_add_device.
    missingId: {
      id = R.id.btn_add_device;
      RoundButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityDevManageBinding((ConstraintLayout) rootView, btnAddDevice, recyclerView);
    }
    // Converts the int id held at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
