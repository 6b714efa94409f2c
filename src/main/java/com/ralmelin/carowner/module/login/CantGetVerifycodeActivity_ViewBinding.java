/*
 * Connects the five view fields of CantGetVerifycodeActivity to views in its content layout and
 * later clears them. Each lookup uses findRequiredViewAsType, which throws if an id is missing or
 * the view has another type. unbind nulls every field and throws if called a second time.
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

public class CantGetVerifycodeActivity_ViewBinding implements Unbinder {
  private CantGetVerifycodeActivity target;

  @UiThread
  public CantGetVerifycodeActivity_ViewBinding(CantGetVerifycodeActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so this
    // constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CantGetVerifycodeActivity_ViewBinding(CantGetVerifycodeActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tradPwdVerify = Utils.findRequiredViewAsType(source, R.id.trad_pwd_verify, "field 'tradPwdVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CantGetVerifycodeActivity target = this.target;
    // Guards against a second unbind; the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.tradPwdVerify = null;
  }
}
