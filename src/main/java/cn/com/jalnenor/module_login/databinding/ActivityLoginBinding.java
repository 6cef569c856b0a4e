/*
 * Resolves the eight required child views of the activity_login layout, among them a CheckBox, two
 * EditTexts and two ImageViews, into final public fields beside a private LinearLayout root.
 * inflate builds the tree, optionally adds it to a parent, then hands it to bind. bind searches in
 * a fixed order and constructs the object only after every view is present. A layout change that
 * drops or renames one of these ids therefore surfaces as an exception at bind time.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnLogin;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPhoneOrEmail;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnLogin,
      @NonNull CheckBox cb, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull ImageView ivEye, @NonNull ImageView ivPhoneOrEmail, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cb = cb;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.ivPhoneOrEmail = ivPhoneOrEmail;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRegister = tvRegister;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is always done by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is reassigned before each search; breaking out leaves it on the first view not found,
    // which the code after the block reports.
    missingId: {
      id = R.id.btn_login;
      RoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to a CheckBox local casts it; a view
      // with this id of another type throws ClassCastException at this line.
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

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast to LinearLayout requires that
      // root type.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, cb, etPhone, etPwd, ivEye,
          ivPhoneOrEmail, tvForgetPwd, tvRegister);
    }
    // Turns the numeric id into its resource name so the message names the missing view, for
    // example the one for iv_eye if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
