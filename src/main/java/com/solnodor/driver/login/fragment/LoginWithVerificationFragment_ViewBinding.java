/*
 * Binds the login-with-verification fragment's views: the constructor looks up each required view
 * in the source view by id, casts it to the expected widget type and stores it in the matching
 * field of the target fragment. unbind() later clears those same fields and drops the target, so
 * the binding is meant to be used once per created view.
 */
package com.solnodor.driver.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;

public class LoginWithVerificationFragment_ViewBinding implements Unbinder {
  private LoginWithVerificationFragment target;

  public LoginWithVerificationFragment_ViewBinding(LoginWithVerificationFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // has another type, and the quoted field name is used in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    target.tvLoginPass = Utils.findRequiredViewAsType(source, R.id.tv_login_pass, "field 'tvLoginPass'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginWithVerificationFragment target = this.target;
    // A second unbind() call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the check above catches any repeated
    // call.
    this.target = null;

    target.ivBack = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.tvLoginWx = null;
    target.tvLoginPass = null;
    target.cb = null;
    target.tvAgreement = null;
  }
}
