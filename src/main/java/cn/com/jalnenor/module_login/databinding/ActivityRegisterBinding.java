/*
 * Holds the nine required child views of the activity_register layout as final public fields,
 * beside its LinearLayout root. Both inflate overloads build the view tree and route it through
 * bind, the single place where children are resolved by id. bind checks each view in declaration
 * order. It either returns a complete binding or throws a NullPointerException naming the first
 * missing id, so callers never see a half-filled instance.
 */
package cn.com.jalnenor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnRegister;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPhoneOrEmail;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvNoCode;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnRegister, @NonNull CheckBox cb, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull EditText etVerificationCode, @NonNull ImageView ivEye,
      @NonNull ImageView ivPhoneOrEmail, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvNoCode) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cb = cb;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerificationCode = etVerificationCode;
    this.ivEye = ivEye;
    this.ivPhoneOrEmail = ivPhoneOrEmail;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvNoCode = tvNoCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the explicit addView below attaches root, and it
    // fails with NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // All nine lookups exit through one break target; id is updated before each search, so it
    // names the missing view when the block is left.
    missingId: {
      id = R.id.btn_register;
      RoundButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Assigning the lookup to a CheckBox local casts the found view, so a view with this id of
      // another type throws ClassCastException here.
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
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

      id = R.id.iv_phone_or_email;
      ImageView ivPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneOrEmail == null) {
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

      // Runs only after all nine views were found; the root cast requires a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, cb, etPhone, etPwd,
          etVerificationCode, ivEye, ivPhoneOrEmail, tvGetVerificationCode, tvNoCode);
    }
    // If, say, btn_register exists but cb does not, id equals R.id.cb here and its resource name
    // goes into the message; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
