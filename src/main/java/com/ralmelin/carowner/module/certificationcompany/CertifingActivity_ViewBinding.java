/*
 * Binds CertifingActivity's annotated fields to views in its layout, looking each one up by id and
 * casting it to the field's type. No click listeners are registered here; the activity sets its
 * own back handler after binding. unbind clears every field and may be called only once.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CertifingActivity_ViewBinding implements Unbinder {
  private CertifingActivity target;

  @UiThread
  public CertifingActivity_ViewBinding(CertifingActivity target) {
    // Searches from the window's decor view, which contains the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifingActivity_ViewBinding(CertifingActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field name in the error, rather
    // than leaving a null field.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifingActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.tvName = null;
    target.tvRole = null;
    target.iv2 = null;
    target.tvIdcardNo = null;
    target.certifyFailure = null;
    target.createTime = null;
  }
}
