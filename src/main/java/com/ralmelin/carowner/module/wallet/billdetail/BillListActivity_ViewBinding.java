/*
 * ButterKnife-style view binder for BillListActivity: the constructor looks up each required view
 * in the source tree and writes it into the activity's package-visible fields. It also routes
 * clicks on the title-back view to onMyClick. unbind() reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binder.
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

public class BillListActivity_ViewBinding implements Unbinder {
    private BillListActivity target;

    /**
     * Kept so that unbind() can remove the click listener after the activity's titleBack field has
     * been cleared.
     */
    private View titleBackView;

    @UiThread
    public BillListActivity_ViewBinding(BillListActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillListActivity_ViewBinding(final BillListActivity target, View
            source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is what appears
        // in that error message; the view is kept as a plain View so it can be cast and also given
        // a listener.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a fast double tap calls onMyClick once.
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

    @CallSuper
    @Override
    public void unbind() {
        BillListActivity target = this.target;
        // A second unbind() fails fast here, because this.target is nulled before the fields are
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Detaching the listener drops the anonymous class's reference to the captured target, so
        // the view no longer reaches the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
