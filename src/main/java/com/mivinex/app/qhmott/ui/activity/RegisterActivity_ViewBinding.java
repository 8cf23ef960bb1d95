/*
 * Binds RegisterActivity's toolbar, register button and four text fields (phone number, code,
 * password and repeated password) to the views with matching ids. unbind nulls the six fields
 * again. The pattern is the same as the other activity bindings: the window's decor view is
 * searched, and clearing is allowed only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups start from the decor view, so the content view must already be set when this runs.
    // BaseActivity.onCreate calls ButterKnife.bind only after setContentView for that reason; run
    // earlier, every required lookup would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    target.mButregister = Utils.findRequiredViewAsType(source, R.id.but_register, "field 'mButregister'", Button.class);
    target.mRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_register_phone_number, "field 'mRegisterPhoneNumber'", EditText.class);
    target.mRegisterIdentifyingCode = Utils.findRequiredViewAsType(source, R.id.et_register_identifying_code, "field 'mRegisterIdentifyingCode'", EditText.class);
    target.mRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mRegisterPassword'", EditText.class);
    target.mRegisterOkPassword = Utils.findRequiredViewAsType(source, R.id.et_register_ok_password, "field 'mRegisterOkPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held activity before the fields makes a repeated unbind hit the check above
    // rather than null the fields twice.
    this.target = null;

    target.idToolbar = null;
    target.mButregister = null;
    target.mRegisterPhoneNumber = null;
    target.mRegisterIdentifyingCode = null;
    target.mRegisterPassword = null;
    target.mRegisterOkPassword = null;
  }
}
