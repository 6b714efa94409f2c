/*
 * Wires an AttentionStatusActivity to its layout. The constructor looks up each required view
 * under a root view by resource ID, checks its class and stores it in the matching field of the
 * activity. unbind() later nulls every one of those fields. The one-argument constructor uses the
 * window's decor view as that root, so it must run after the content view is set. The binding
 * holds the target until unbind() is called, and a second call to unbind() throws.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class AttentionStatusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released, which the check in
   * unbind() relies on.
   */
  private AttentionStatusActivity target;

  @UiThread
  public AttentionStatusActivity_ViewBinding(AttentionStatusActivity target) {
    // Searching from the decor view covers the whole window, so every ID looked up below must
    // exist somewhere in the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionStatusActivity_ViewBinding(AttentionStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
    target.createTimeCertifing = Utils.findRequiredViewAsType(source, R.id.create_time_certifing, "field 'createTimeCertifing'", TextView.class);
    target.layoutCertifing = Utils.findRequiredViewAsType(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
    target.auditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'auditTime'", TextView.class);
    target.denyReason = Utils.findRequiredViewAsType(source, R.id.deny_reason, "field 'denyReason'", TextView.class);
    target.createTimeError = Utils.findRequiredViewAsType(source, R.id.create_time_error, "field 'createTimeError'", TextView.class);
    target.layoutCertifyFailure = Utils.findRequiredViewAsType(source, R.id.layout_certify_failure, "field 'layoutCertifyFailure'", LinearLayout.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    // look_detail must be declared in the layout as an EditText or a subclass of it; any other
    // view type makes this lookup throw.
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", EditText.class);
    target.layoutNewAttention = Utils.findRequiredViewAsType(source, R.id.layout_new_attention, "field 'layoutNewAttention'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    // layout_refresh must be the SmartRefreshLayout widget class from that library, since the
    // lookup checks the exact type given here.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.changeLogo = Utils.findRequiredViewAsType(source, R.id.change_logo, "field 'changeLogo'", ImageView.class);
    target.tvChangeRole = Utils.findRequiredViewAsType(source, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    target.tvChangeNote = Utils.findRequiredViewAsType(source, R.id.tv_change_note, "field 'tvChangeNote'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvResolve = Utils.findRequiredViewAsType(source, R.id.tv_resolve, "field 'tvResolve'", TextView.class);
    // The type here is the support-library ConstraintLayout, not the androidx class; the two are
    // distinct classes, and a layout using the other one fails this lookup.
    target.switchAccount = Utils.findRequiredViewAsType(source, R.id.switch_account, "field 'switchAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is nulled, so its view fields can still
    // be cleared after the binding drops its own reference.
    AttentionStatusActivity target = this.target;
    // After the first call the target is null, so a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives them;
    // the activity must not use these fields after unbind().
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvRole = null;
    target.iv1 = null;
    target.tvName = null;
    target.iv2 = null;
    target.tvIdcardNo = null;
    target.createTimeCertifing = null;
    target.layoutCertifing = null;
    target.auditTime = null;
    target.denyReason = null;
    target.createTimeError = null;
    target.layoutCertifyFailure = null;
    target.bank = null;
    target.lookDetail = null;
    target.layoutNewAttention = null;
    target.tvNext = null;
    target.layoutRefresh = null;
    target.changeLogo = null;
    target.tvChangeRole = null;
    target.tvChangeNote = null;
    target.tvPhone = null;
    target.tvResolve = null;
    target.switchAccount = null;
  }
}
