/*
 * Binds the views of the fragment_mine layout to typed final fields so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind looks
 * up each required child by resource id in a fixed order. It then either builds the binding from
 * all of them or throws an exception naming the first id it could not find. The object holds no
 * other state, and getRoot returns the ScrollView at the top of the tree.
 */
package cn.com.jalnenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_user.R;

import com.selrivia.widget.RoundImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot and typed as ScrollView because bind
   * casts the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clAppCache;

  @NonNull
  public final ConstraintLayout clAppUpdate;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clLocalAlbum;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clVerInfo;

  @NonNull
  public final ImageView ivDrivingYears;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clAbout,
      @NonNull ConstraintLayout clAppCache, @NonNull ConstraintLayout clAppUpdate,
      @NonNull ConstraintLayout clFacebook, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clLocalAlbum, @NonNull ConstraintLayout clReport,
      @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clVerInfo,
      @NonNull ImageView ivDrivingYears, @NonNull RoundImageView ivHead,
      @NonNull TextView tvSignIn, @NonNull TextView tvSignInTip) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clAppCache = clAppCache;
    this.clAppUpdate = clAppUpdate;
    this.clFacebook = clFacebook;
    this.clFeedback = clFeedback;
    this.clLocalAlbum = clLocalAlbum;
    this.clReport = clReport;
    this.clSetting = clSetting;
    this.clVerInfo = clVerInfo;
    this.ivDrivingYears = ivDrivingYears;
    this.ivHead = ivHead;
    this.tvSignIn = tvSignIn;
    this.tvSignInTip = tvSignInTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than the parent; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each lookup that succeeds falls through to the next one and finally to the return. Any break
    // skips the return and lands on the throw after the block, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.cl_about;
      // findChildViewById searches the subtrees under rootView's children; a view of another class
      // under this id throws ClassCastException at this assignment.
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_app_cache;
      ConstraintLayout clAppCache = ViewBindings.findChildViewById(rootView, id);
      if (clAppCache == null) {
        break missingId;
      }

      id = R.id.cl_app_update;
      ConstraintLayout clAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clAppUpdate == null) {
        break missingId;
      }

      id = R.id.cl_facebook;
      ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_local_album;
      ConstraintLayout clLocalAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clLocalAlbum == null) {
        break missingId;
      }

      id = R.id.cl_report;
      ConstraintLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_ver_info;
      ConstraintLayout clVerInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVerInfo == null) {
        break missingId;
      }

      id = R.id.iv_driving_years;
      ImageView ivDrivingYears = ViewBindings.findChildViewById(rootView, id);
      if (ivDrivingYears == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_tip;
      TextView tvSignInTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTip == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentMineBinding((ScrollView) rootView, clAbout, clAppCache, clAppUpdate,
          clFacebook, clFeedback, clLocalAlbum, clReport, clSetting, clVerInfo, ivDrivingYears,
          ivHead, tvSignIn, tvSignInTip);
    }
    // Turns the numeric id into its full resource name. For example, a missing tv_sign_in_tip
    // gives a message ending in id/tv_sign_in_tip, so the log shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
