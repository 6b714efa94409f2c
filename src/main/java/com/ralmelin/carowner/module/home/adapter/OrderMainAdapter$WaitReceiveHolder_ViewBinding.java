/*
 * Assigns the eleven view fields of an OrderMainAdapter.WaitReceiveHolder from its item view.
 * These are the same fields the transporting binding fills, plus tvSpareTime and without tvUnit.
 * The constructor runs when the holder's constructor calls ButterKnife.bind, and unbind clears
 * target and then nulls each field so the holder no longer refers to the views. Every lookup is
 * required: an id the layout lacks, or a view that is not the declared type, ends in an exception
 * naming the field.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class OrderMainAdapter$WaitReceiveHolder_ViewBinding implements Unbinder {
    private OrderMainAdapter.WaitReceiveHolder target;

    @UiThread
    public OrderMainAdapter$WaitReceiveHolder_ViewBinding(OrderMainAdapter.WaitReceiveHolder target, View source) {
        this.target = target;

        // tvSpareTime receives the remaining-time text that the adapter computes from the order's
        // create time and the current date the order carries.
        target.tvSpareTime = Utils.findRequiredViewAsType(source, R.id.tv_spare_time, "field 'tvSpareTime'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layout'", ConstraintLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvAmountEnd = Utils.findRequiredViewAsType(source, R.id.tv_amount_end, "field 'tvAmountEnd'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMainAdapter.WaitReceiveHolder target = this.target;
        // Throwing on a null target rejects a second unbind, since the first one cleared the
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSpareTime = null;
        target.layout = null;
        target.tvStart = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.tvEnd = null;
        target.tvAmountEnd = null;
        target.tvStatus = null;
        target.tvGoodsType = null;
        target.tvCarNo = null;
        target.ivCancle = null;
    }
}
