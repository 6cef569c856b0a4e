/*
 * Gives typed access to the seven child views of the captrue_record_list_item layout: four
 * ImageViews and three TextViews under a LinearLayout root. inflate creates the layout and passes
 * its root to bind. bind looks up every child by id in a fixed order and throws with the first
 * missing id's resource name. Only a complete set reaches the private constructor.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

/**
 * Several ids here, such as iv_pic and tv_addr, are also looked up by AlarmListItemBinding. Each
 * lookup searches only under the given root, so the shared ids do not clash between the two
 * layouts.
 */
public final class CaptrueRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPicSize;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private CaptrueRecordListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMore, @NonNull ImageView ivPic,
      @NonNull TextView tvAddr, @NonNull TextView tvDate, @NonNull TextView tvPicSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivPic = ivPic;
    this.tvAddr = tvAddr;
    this.tvDate = tvDate;
    this.tvPicSize = tvPicSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptrueRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added by hand only when attachToParent is true. With a
   * RecyclerView parent the flag must stay false, because the RecyclerView adds rows itself.
   */
  @NonNull
  public static CaptrueRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.captrue_record_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's LinearLayout root, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static CaptrueRecordListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Stops at the first null, so with iv_more and tv_date both absent only iv_more is named.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pic_size;
      TextView tvPicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSize == null) {
        break missingId;
      }

      return new CaptrueRecordListItemBinding((LinearLayout) rootView, ivDelete, ivDownload, ivMore,
          ivPic, tvAddr, tvDate, tvPicSize);
    }
    // id still holds the failing lookup, and getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
