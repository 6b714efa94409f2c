/*
 * Connects DeliveryGoodsActivity to its layout. The constructor finds each required view by id,
 * casts it and assigns it to the activity's fields. Three views also get debounced click listeners
 * that forward to onViewClicked. unbind reverses this by clearing the fields and listeners, and a
 * second call throws.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DeliveryGoodsActivity_ViewBinding implements Unbinder {
    private DeliveryGoodsActivity target;

    private View viewTitleBack;
    private View viewLandingOrder;
    private View viewBtNext;

    @UiThread
    public DeliveryGoodsActivity_ViewBinding(DeliveryGoodsActivity target) {
        // Uses the window's decor view as the search root, so the activity must have set its
        // content view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryGoodsActivity_ViewBinding(final DeliveryGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string becomes part of
        // that error message.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        // The debounced listener drops a repeated click that arrives before the previous one has
        // been handled, so rapid taps cannot open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.transportCar = Utils.findRequiredViewAsType(source, R.id.transport_car, "field 'transportCar'", TextView.class);
        target.transportNo = Utils.findRequiredViewAsType(source, R.id.transport_no, "field 'transportNo'", TextView.class);
        target.transportAmount = Utils.findRequiredViewAsType(source, R.id.transport_amount, "field 'transportAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.landing_order, "field 'landingOrder' and method 'onViewClicked'");
        target.landingOrder = Utils.castView(view, R.id.landing_order, "field 'landingOrder'", ImageView.class);
        viewLandingOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryGoodsActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.transportCar = null;
        target.transportNo = null;
        target.transportAmount = null;
        target.landingOrder = null;
        target.imgNotice = null;
        target.btNext = null;
        target.carPlateNo = null;

        // The listeners are removed because each one captures target. Leaving them would keep the
        // activity reachable through its views.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewLandingOrder.setOnClickListener(null);
        viewLandingOrder = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
    }
}
