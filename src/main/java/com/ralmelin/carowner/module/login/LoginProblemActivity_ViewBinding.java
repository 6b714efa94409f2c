/*
 * Binds the six views of a LoginProblemActivity's layout into its fields by id and type, and
 * clears them in unbind. No listeners are attached here; the activity sets its own click handlers
 * after binding.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class LoginProblemActivity_ViewBinding implements Unbinder {
  private LoginProblemActivity target;

  @UiThread
  public LoginProblemActivity_ViewBinding(LoginProblemActivity target) {
    // Searches the whole window view tree. Each id must be present and of the given type, or
    // binding throws with the field name in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginProblemActivity_ViewBinding(LoginProblemActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.cantGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cant_get_verify_code, "field 'cantGetVerifyCode'", Button.class);
    target.changeNewPhone = Utils.findRequiredViewAsType(source, R.id.change_new_phone, "field 'changeNewPhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginProblemActivity target = this.target;
    // target doubles as the bound flag; it is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released; the activity must not touch them afterwards.
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.cantGetVerifyCode = null;
    target.changeNewPhone = null;
  }
}
