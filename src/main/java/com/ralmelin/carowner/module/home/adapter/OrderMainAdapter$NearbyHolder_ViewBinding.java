/*
 * Looks up the nine views of an OrderMainAdapter.NearbyHolder by resource id in the inflated item
 * view and stores them in the holder's fields when the holder's constructor calls
 * ButterKnife.bind. unbind later nulls the same fields so the holder no longer keeps the views.
 * Each lookup is required: it fails with an exception naming the field if the layout lacks the id
 * or the view is of another type.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class OrderMainAdapter$NearbyHolder_ViewBinding implements Unbinder {
    private OrderMainAdapter.NearbyHolder target;

    @UiThread
    public OrderMainAdapter$NearbyHolder_ViewBinding(OrderMainAdapter.NearbyHolder target, View source) {
        this.target = target;

        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
        // This holder's layout comes from R.id.layout, while the transporting and wait-receive
        // bindings take their layout from R.id.layout_line.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMainAdapter.NearbyHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of running twice.
        this.target = null;

        target.tvGoodsType = null;
        target.tvPrice = null;
        target.tvStart = null;
        target.tvUnit = null;
        target.tvEnd = null;
        target.tvAmount = null;
        target.tvInsurance = null;
        target.tvLookDetail = null;
        target.layout = null;
    }
}
