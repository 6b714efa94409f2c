/*
 * Connects the view fields of OrderAdapter.MyViewHolder to the views inside one inflated item
 * layout, and later disconnects them. The constructor finds each id under the given root view,
 * casts it to the field's declared type and stores it on the holder. unbind clears the holder
 * reference and every one of those fields. A binding is made once per holder, and unbind can run
 * only once after that, because the cleared target makes a second call fail.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in. The constructor sets it and unbind nulls it, which is also how
     * unbind detects a repeated call.
     */
    private OrderAdapter.MyViewHolder target;

    @UiThread
    public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
        // Each lookup searches the subtree of source for the id. It throws an exception naming the
        // field if the view is absent or of another class, so the layout must contain all
        // seventeen ids.
        this.target = target;
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeNote = Utils.findRequiredViewAsType(source, R.id.tv_time_note, "field 'tvTimeNote'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
        target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
        target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so the field can be cleared before the views are
        // released. A null here means unbind already ran.
        OrderAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this, any access to the holder's view fields sees null.
            this.target = null;
            target.ivMap = null;
            target.tvTime = null;
            target.tvTimeNote = null;
            target.tvCancel = null;
            target.tvTime2 = null;
            target.ivStart = null;
            target.tvStart = null;
            target.tvStartDetail = null;
            target.ivEnd = null;
            target.tvEnd = null;
            target.tvEndDetail = null;
            target.tvGoodsType = null;
            target.tvWeight = null;
            target.tvMoney = null;
            target.btnOne = null;
            target.btnTwo = null;
            target.layout = null;
        }
    }
}
