/*
 * ButterKnife binding for TradePwdActivity: the constructors look up six views, including the
 * forgot-password link, by id under a root view and assign them to the activity's fields, and
 * unbind sets the same fields back to null. Utils.findRequiredViewAsType fails during binding if
 * an id is missing or its view has the wrong class, naming the quoted field.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.TradePasswordView;

public class TradePwdActivity_ViewBinding implements Unbinder {
  private TradePwdActivity target;

  @UiThread
  public TradePwdActivity_ViewBinding(TradePwdActivity target) {
    // The activity form uses the window's decor view as the root, so the ids must be in
    // activity_trade_pwd.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradePwdActivity_ViewBinding(TradePwdActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TradePasswordView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradePwdActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etPwd = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.forgetPwd = null;
  }
}
