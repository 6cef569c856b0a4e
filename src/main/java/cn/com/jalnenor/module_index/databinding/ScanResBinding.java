/*
 * Gives typed access to the four TextViews of the scan_res layout, whose root is a
 * RoundConstraintLayout. Callers either inflate the layout, optionally attaching it to a parent,
 * or bind an existing view. Both routes go through bind, which finds every child by id before
 * constructing the binding. Any absent child aborts with a NullPointerException naming its
 * resource.
 */
package cn.com.jalnenor.module_index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_index.R;

import com.selrivia.widget.RoundConstraintLayout;

public final class ScanResBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvDevResContinue;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ScanResBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvDevResContinue, @NonNull TextView tvSn, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDevResContinue = tvDevResContinue;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  @Override
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated detached, with parent used only for layout params; attaching is then done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block gives a single failure exit: each null lookup breaks out with id still set
    // to the missing view, and the first absence stops the search.
    missingId: {
      id = R.id.tv_dev_res_continue;
      TextView tvDevResContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvDevResContinue == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException if rootView is not a RoundConstraintLayout.
      return new ScanResBinding((RoundConstraintLayout) rootView, tvDevResContinue, tvSn, tvTitle,
          tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
