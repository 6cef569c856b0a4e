/*
 * Binds the activity_splash layout, whose root is itself the single ImageView, so getRoot and
 * flashImg return the same view object.
 */
package cn.com.jalnenor.neutal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalnenor.neutal.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView flashImg;

  private ActivitySplashBinding(@NonNull ImageView rootView, @NonNull ImageView flashImg) {
    this.rootView = rootView;
    this.flashImg = flashImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched, so a null root is rejected here explicitly instead of
    // through a failed lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, because the root is the image; a root of any other class throws
    // ClassCastException.
    ImageView flashImg = (ImageView) rootView;

    return new ActivitySplashBinding((ImageView) rootView, flashImg);
  }
}
