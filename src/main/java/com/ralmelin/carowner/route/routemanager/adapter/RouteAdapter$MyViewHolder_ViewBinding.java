/*
 * Finds the fourteen views of one RouteAdapter row and assigns them to MyViewHolder's fields,
 * throwing IllegalStateException if any id is missing or has the wrong type. That means item_route
 * must contain every id listed, with rl_1 and order_layout as ConstraintLayouts, the image as an
 * ImageView and the rest as TextViews. unbind nulls all fourteen fields and throws if called again
 * after the first call.
 */
package com.ralmelin.carowner.route.routemanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class RouteAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RouteAdapter.MyViewHolder target;

    @UiThread
    public RouteAdapter$MyViewHolder_ViewBinding(RouteAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvNoNote = Utils.findRequiredViewAsType(source, R.id.tv_no_note, "field 'tvNoNote'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        // rl_1 must be a ConstraintLayout in the layout, or this cast check fails.
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", ConstraintLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvKilo = Utils.findRequiredViewAsType(source, R.id.tv_kilo, "field 'tvKilo'", TextView.class);
        // order_layout carries the click listener that RouteAdapter sets per status, so the
        // binding must succeed for rows to be tappable.
        target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteAdapter.MyViewHolder target = this.target;
        // Because target is nulled right after this check, a repeated unbind throws instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoNote = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.orderNo = null;
        target.rl1 = null;
        target.tvStartTime = null;
        target.tvStartPlace = null;
        target.tvEndTime = null;
        target.tvEndPlace = null;
        target.tvCarNo = null;
        target.tvCarType = null;
        target.tvOne = null;
        target.tvKilo = null;
        target.orderLayout = null;
    }
}
