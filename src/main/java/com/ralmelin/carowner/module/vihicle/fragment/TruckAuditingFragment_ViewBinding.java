/*
 * Binds the fragment's six view fields: the constructor looks up each view by id in source and
 * assigns it with its type checked, and unbind sets each field back to null. unbind works once and
 * clears target first, so a second call fails.
 */
package com.ralmelin.carowner.module.vihicle.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class TruckAuditingFragment_ViewBinding implements Unbinder {
  private TruckAuditingFragment target;

  @UiThread
  public TruckAuditingFragment_ViewBinding(TruckAuditingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckAuditingFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.contentNote = null;
    target.contentDo = null;
  }
}
