/*
 * Fills the @BindView fields of NoVerifyCodeCallActivity by looking up each view id and casting it
 * to the field's type, and nulls them again in unbind. The one-argument constructor searches the
 * activity window's decor view, so it works only after setContentView. findRequiredViewAsType
 * throws when an id is absent or has a different type, and the quoted field name identifies the
 * failing field in the error.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class NoVerifyCodeCallActivity_ViewBinding implements Unbinder {
  private NoVerifyCodeCallActivity target;

  @UiThread
  public NoVerifyCodeCallActivity_ViewBinding(NoVerifyCodeCallActivity target) {
    // getDecorView is the root of the whole window, so views from the content layout and from any
    // included title bar are found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoVerifyCodeCallActivity_ViewBinding(NoVerifyCodeCallActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.foutthTitle = Utils.findRequiredViewAsType(source, R.id.foutth_title, "field 'foutthTitle'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoVerifyCodeCallActivity target = this.target;
    // A second unbind fails fast here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means the binding no longer holds the
    // activity after unbinding.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.foutthTitle = null;
    target.call = null;
  }
}
