/*
 * Binds the five views of a PrivacyPolicyActivity's layout into its fields and clears them in
 * unbind. By default lookups search the whole window view tree, and a missing or wrongly typed
 * view makes binding throw. No listeners are attached here.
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

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    target.dontAgree = Utils.findRequiredViewAsType(source, R.id.dont_agree, "field 'dontAgree'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A null target means unbind already ran; target is cleared just below, so a second call
    // throws rather than nulling the fields again.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.privacyPolicy = null;
    target.dontAgree = null;
    target.agree = null;
  }
}
