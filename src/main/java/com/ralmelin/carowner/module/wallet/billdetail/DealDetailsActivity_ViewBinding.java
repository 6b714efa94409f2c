/*
 * ButterKnife-style binder for DealDetailsActivity: it fills the activity's fields with required
 * views from the decor view or a given root. It also wires title_back to onAction through a
 * debouncing listener. unbind() nulls the same fields and detaches that listener, and it throws if
 * called a second time.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DealDetailsActivity_ViewBinding implements Unbinder {
    private DealDetailsActivity target;

    /**
     * The only view given a listener, so it is the only one that unbind() must detach separately.
     */
    private View titleBackView;

    @UiThread
    public DealDetailsActivity_ViewBinding(DealDetailsActivity target) {
        // The one-argument form searches the whole window, so it must run after setContentView, or
        // the lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealDetailsActivity_ViewBinding(final DealDetailsActivity target, View
            source) {
        this.target = target;

        View view;
        // The lookup order does not follow the field order in the activity; each field is
        // independent, so the order does not matter, but every id must be present or
        // findRequiredViewAsType throws.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.dealdetailsMoneyTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_money_tv, "field 'dealdetailsMoneyTv'", TextView.class);
        target.dealdetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_time_tv, "field 'dealdetailsTimeTv'", TextView.class);
        target.dealdetailsOrdernoTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_orderno_tv, "field 'dealdetailsOrdernoTv'", TextView.class);
        target.dealdetailsSurplusmoneyTv = Utils.findRequiredViewAsType(source, R.id.dealdetails_surplusmoney_tv, "field 'dealdetailsSurplusmoneyTv'", TextView.class);
        // The description names both the field and onAction, so a missing title_back reports that
        // both bindings failed.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // This is the path by which the activity's @OnClick onAction is reached; a second click
        // before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });
        target.rechargeMoneyNote = Utils.findRequiredViewAsType(source, R.id.recharge_money_note, "field 'rechargeMoneyNote'", TextView.class);
        target.dealdetailsRl = Utils.findRequiredViewAsType(source, R.id.dealdetails_rl, "field 'dealdetailsRl'", RelativeLayout.class);
        target.tradeType = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'tradeType'", TextView.class);
        target.layoutOrderNo = Utils.findRequiredViewAsType(source, R.id.layout_order_no, "field 'layoutOrderNo'", RelativeLayout.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
        target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
        target.tradeNote = Utils.findRequiredViewAsType(source, R.id.trade_note, "field 'tradeNote'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DealDetailsActivity target = this.target;
        // Clearing this.target first makes unbind() single-use: a second call sees null and throws
        // rather than nulling views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleContext = null;
        target.dealdetailsMoneyTv = null;
        target.dealdetailsTimeTv = null;
        target.dealdetailsOrdernoTv = null;
        target.dealdetailsSurplusmoneyTv = null;
        target.titleBack = null;
        target.rechargeMoneyNote = null;
        target.dealdetailsRl = null;
        target.tradeType = null;
        target.layoutOrderNo = null;
        target.orderNo = null;
        target.rlDetails = null;
        target.billType = null;
        target.tradeNote = null;
        target.tvNote = null;

        // Removing the listener drops the anonymous class's hold on the captured activity once the
        // binding is released.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
