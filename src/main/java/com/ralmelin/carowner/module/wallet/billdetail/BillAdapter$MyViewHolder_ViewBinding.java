/*
 * Binds the six view fields of a BillAdapter.MyViewHolder to views in its item layout, and clears
 * them again. The constructor finds each view by id under the given source view and casts it, and
 * fails if a view is missing or has the wrong type. unbind nulls the same fields and can run only
 * once per binding.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BillAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BillAdapter.MyViewHolder target;

    @UiThread
    public BillAdapter$MyViewHolder_ViewBinding(BillAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvTimegroup = Utils.findRequiredViewAsType(source, R.id.tv_timegroup, "field 'tvTimegroup'", TextView.class);
        target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent before the holder's fields are
        // released.
        this.target = null;

        target.tvTimegroup = null;
        target.layoutDate = null;
        target.tvType = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvStatus = null;
    }
}
