/*
 * Connects the eight view fields of ConfirmOldPhoneActivity to views in its layout and clears them
 * on unbind. The source view is either the one passed in or the activity's window decor view. Each
 * field is found with findRequiredViewAsType, which throws if the id is absent or the view has a
 * different type. unbind sets every field to null and throws if the binding was already cleared,
 * so it can run only once.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ConfirmOldPhoneActivity_ViewBinding implements Unbinder {
  private ConfirmOldPhoneActivity target;

  @UiThread
  public ConfirmOldPhoneActivity_ViewBinding(ConfirmOldPhoneActivity target) {
    // The decor view is searched, so setContentView must already have run when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOldPhoneActivity_ViewBinding(ConfirmOldPhoneActivity target, View source) {
    this.target = target;

    // The ids come from the activity_change_phone layout that the activity sets, so each must be
    // present there.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOldPhoneActivity target = this.target;
    // A repeated unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields marks the binding as spent even if a later
    // step fails.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.tv2 = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
