/*
 * Wires ForgetPasswordActivity's @BindView fields to the views in its layout, and clears them
 * again on unbind.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

/**
 * Holds the activity whose fields it fills; the reference is dropped in unbind.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    target.mForgetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_forget_phone_number, "field 'mForgetPhoneNumber'", EditText.class);
    target.mForgetIdentifyingCode = Utils.findRequiredViewAsType(source, R.id.et_forget_identifying_code, "field 'mForgetIdentifyingCode'", EditText.class);
    target.mForgetIdentifying = Utils.findRequiredViewAsType(source, R.id.but_forget_identifying, "field 'mForgetIdentifying'", Button.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'mForgetPassword'", EditText.class);
    target.mForgetOkPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_ok_password, "field 'mForgetOkPassword'", EditText.class);
    target.mButForget = Utils.findRequiredViewAsType(source, R.id.but_forget, "field 'mButForget'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.idToolbar = null;
    target.mForgetPhoneNumber = null;
    target.mForgetIdentifyingCode = null;
    target.mForgetIdentifying = null;
    target.mForgetPassword = null;
    target.mForgetOkPassword = null;
    target.mButForget = null;
  }
}
