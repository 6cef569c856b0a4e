/*
 * Binds the views of the activity_forget_pwd layout under its LinearLayout root: a RoundButton,
 * three EditTexts, an ImageView and two TextViews. The one-argument inflate delegates with a null
 * parent and no attachment. The three-argument form inflates and optionally attaches, and both end
 * in bind. bind looks up all seven children by id in declaration order and either returns a fully
 * populated binding or throws, so no field is left null.
 */
package cn.com.jalnenor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalnenor.module_login.R;

import com.selrivia.widget.RoundButton;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSubmit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvNoCode;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnSubmit, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etVerificationCode, @NonNull ImageView ivEye,
      @NonNull TextView tvGetVerificationCode, @NonNull TextView tvNoCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerificationCode = etVerificationCode;
    this.ivEye = ivEye;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvNoCode = tvNoCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; addView below does the attaching, so a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Seven lookups share one exit, and each sets id first so a break leaves id on the missing
    // view; if et_pwd is absent, btn_submit and et_phone are found, the break fires at et_pwd and
    // later views are never searched.
    missingId: {
      id = R.id.btn_submit;
      RoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_no_code;
      TextView tvNoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, btnSubmit, etPhone, etPwd,
          etVerificationCode, ivEye, tvGetVerificationCode, tvNoCode);
    }
    // Only the first missing id is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
