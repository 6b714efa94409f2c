/*
 * Connects CertifyStatusActivity to its layout for ButterKnife. The constructor finds fourteen
 * views by resource id and stores each one in a field of the activity. unbind clears those fields
 * again. Construction must run on the UI thread after the activity's content view is set, because
 * every lookup searches the window's views. unbind may be called only once per instance.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CertifyStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which nulls it to mark the binding as spent.
   */
  private CertifyStatusActivity target;

  @UiThread
  public CertifyStatusActivity_ViewBinding(CertifyStatusActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyStatusActivity_ViewBinding(CertifyStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type. A layout change therefore shows up here, at bind time.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.denyReason = Utils.findRequiredViewAsType(source, R.id.deny_reason, "field 'denyReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyStatusActivity target = this.target;
    // A second unbind is refused rather than silently clearing an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references once the binding is gone.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.tvName = null;
    target.iv2 = null;
    target.tvIdcardNo = null;
    target.certifyFailure = null;
    target.back = null;
    target.tvRole = null;
    target.auditTime = null;
    target.createTime = null;
    target.denyReason = null;
  }
}
