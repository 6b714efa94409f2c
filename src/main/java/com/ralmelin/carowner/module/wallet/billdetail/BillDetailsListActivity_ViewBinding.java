/*
 * Binds BillDetailsListActivity's twelve view fields to views in its layout, connects the back
 * button to onMyClick, and undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one does the lookups, each of which fails if the id is
 * missing or the view has the wrong type. unbind can run once: it nulls the fields and removes the
 * click listener kept in titleBackView.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class BillDetailsListActivity_ViewBinding implements Unbinder {
    private BillDetailsListActivity target;
    /**
     * Kept so unbind can remove the click listener after the target's field has been nulled.
     */
    private View titleBackView;

    @UiThread
    public BillDetailsListActivity_ViewBinding(BillDetailsListActivity target) {
        // The search runs over the decor view, so the layout must already be set; onCreate binds
        // right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsListActivity_ViewBinding(final BillDetailsListActivity target, View source) {
        this.target = target;
        View view;
        // Found first as a plain View, because the same view gets both the field and the click
        // listener; the cast to RelativeLayout follows.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // A debouncing listener drops clicks that come too soon after one it has just handled, so
        // a quick double tap calls onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.chooseCar = Utils.findRequiredViewAsType(source, R.id.choose_car, "field 'chooseCar'", ImageView.class);
        target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
        target.confirmCar = Utils.findRequiredViewAsType(source, R.id.confirm_car, "field 'confirmCar'", TextView.class);
        target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
        target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailsListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.recycle = null;
        target.refreshLayout = null;
        target.rlEmpty = null;
        target.chooseCar = null;
        target.chooseType = null;
        target.gridView = null;
        target.reset = null;
        target.confirmCar = null;
        target.chooseCarLayout = null;
        target.billType = null;

        // The listener refers to the activity through the captured target, so removing it releases
        // that reference.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
