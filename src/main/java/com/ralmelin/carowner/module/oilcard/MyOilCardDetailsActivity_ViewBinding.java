/*
 * Connects MyOilCardDetailsActivity's annotated fields to views found in its layout and sends taps
 * on four of them to its onAction method. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one does the lookup, casting each view to its field
 * type. It attaches a debouncing click listener for title_back, title_right, tv_phone and
 * oilcarddetails_bt. unbind reverses this once: it nulls every field, detaches those four
 * listeners and clears the target, so a second call throws.
 */
package com.ralmelin.carowner.module.oilcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

@SuppressWarnings("ALL")
public class MyOilCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private MyOilCardDetailsActivity target;

    /**
     * Kept so unbind can remove each click listener it attached.
     */
    private View titleBackView;
    private View titleRightView;
    private View tvPhoneView;
    private View oilcarddetailsBtView;

    @UiThread
    public MyOilCardDetailsActivity_ViewBinding(MyOilCardDetailsActivity target) {
        // Uses the whole window's decor view as the search root, so any view id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOilCardDetailsActivity_ViewBinding(final MyOilCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops a tap that arrives right after another, so a quick
        // double tap does not run onAction twice, for example opening two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        // Views with no click handler need only a lookup and a type cast, done in one call.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onAction'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        target.oilcarddetailsIv = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_iv, "field 'oilcarddetailsIv'", ImageView.class);
        target.oilcarddetailsNameTv = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_name_tv, "field 'oilcarddetailsNameTv'", TextView.class);
        target.oilcarddetailsNumberTv = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_number_tv, "field 'oilcarddetailsNumberTv'", TextView.class);
        target.oilcarddetailsLimitTv = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_limit_tv, "field 'oilcarddetailsLimitTv'", TextView.class);
        target.oilcarddetailsLimitRl = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_limit_rl, "field 'oilcarddetailsLimitRl'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.oilcarddetailsSingleRl = Utils.findRequiredViewAsType(source, R.id.oilcarddetails_single_rl, "field 'oilcarddetailsSingleRl'", RelativeLayout.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onAction'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oilcarddetails_bt, "field 'oilcarddetailsBt' and method 'onAction'");
        target.oilcarddetailsBt = Utils.castView(view, R.id.oilcarddetails_bt, "field 'oilcarddetailsBt'", Button.class);
        oilcarddetailsBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated unbind
        // hits the null check and throws.
        MyOilCardDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.titleRight = null;
        target.oilcarddetailsIv = null;
        target.oilcarddetailsNameTv = null;
        target.oilcarddetailsNumberTv = null;
        target.oilcarddetailsLimitTv = null;
        target.oilcarddetailsLimitRl = null;
        target.tv1 = null;
        target.tvCar = null;
        target.tv2 = null;
        target.tvMoney = null;
        target.oilcarddetailsSingleRl = null;
        target.tv3 = null;
        target.tvPhone = null;
        target.oilcarddetailsBt = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        oilcarddetailsBtView.setOnClickListener(null);
        oilcarddetailsBtView = null;
    }
}
