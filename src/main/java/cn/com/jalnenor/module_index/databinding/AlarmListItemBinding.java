/*
 * Gives typed access to the nine child views of the alarm_list_item layout: five ImageViews and
 * four TextViews under a LinearLayout root. inflate creates the layout and delegates to bind. bind
 * finds each child by id in a fixed order and builds the binding only when every one is present;
 * otherwise it throws with the resource name of the first missing id. Because bind accepts any
 * existing root, a list adapter can inflate a row once and bind it again later.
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
 * A holder only: it keeps no state beyond the view references set once in the constructor.
 */
public final class AlarmListItemBinding implements ViewBinding {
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
  public final ImageView ivRedDot;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPicSize;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private AlarmListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMore, @NonNull ImageView ivPic,
      @NonNull ImageView ivRedDot, @NonNull TextView tvAddr, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvPicSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivPic = ivPic;
    this.ivRedDot = ivRedDot;
    this.tvAddr = tvAddr;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPicSize = tvPicSize;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the row view a list adapter displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a RecyclerView as parent, attachToParent must stay false, because the RecyclerView adds
   * item views itself. Passing the parent still gives the row layout params that match the list.
   */
  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_list_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of alarm_list_item, or the cast below
   * throws ClassCastException after the lookups succeed.
   */
  @NonNull
  public static AlarmListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first null in this order decides the message. If iv_red_dot and tv_name are both absent,
    // only iv_red_dot is reported.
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

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pic_size;
      TextView tvPicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSize == null) {
        break missingId;
      }

      return new AlarmListItemBinding((LinearLayout) rootView, ivDelete, ivDownload, ivMore, ivPic,
          ivRedDot, tvAddr, tvDate, tvName, tvPicSize);
    }
    // getResourceName gives a name such as package:id/tv_pic_size, so the exception identifies the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
