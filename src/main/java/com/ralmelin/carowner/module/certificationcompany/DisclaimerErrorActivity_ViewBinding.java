/*
 * Binds eight views of DisclaimerErrorActivity to its fields for ButterKnife and nulls them again
 * in unbind. No listeners are set here, because the activity attaches its own. The constructor
 * throws if any id is absent or its view has another type, so the layout and this class must
 * change together.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DisclaimerErrorActivity_ViewBinding implements Unbinder {
  private DisclaimerErrorActivity target;

  @UiThread
  public DisclaimerErrorActivity_ViewBinding(DisclaimerErrorActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisclaimerErrorActivity_ViewBinding(DisclaimerErrorActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerErrorActivity target = this.target;
    // Throws on a repeated unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared on the activity itself, so its view references end with the binding.
    target.titleBack = null;
    target.titleContext = null;
    target.certifyFailure = null;
    target.servicePhone = null;
    target.back = null;
    target.auditTime = null;
    target.errorReason = null;
    target.createTime = null;
  }
}
