/*
 * Binds the layout's views to PersonBankCardDetailsActivity's fields and sends three of them to
 * its setOnClick, then undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as root and hands off to the two-argument one. That constructor looks up each id,
 * failing if a view is missing or of the wrong type. The three clickable views are kept in fields
 * so unbind can detach their listeners after nulling every target field; a second unbind throws.
 */
package com.ralmelin.carowner.module.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class PersonBankCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PersonBankCardDetailsActivity target;

    /**
     * Only the three clickable views are kept, because only they have listeners that unbind must
     * detach.
     */
    private View titleBackView;
    private View bankcarddetailsBtView;
    private View tvChangeView;

    @UiThread
    public PersonBankCardDetailsActivity_ViewBinding(PersonBankCardDetailsActivity target) {
        // Looking up from the decor view covers the whole window, so this only works after
        // setContentView, as the activity's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonBankCardDetailsActivity_ViewBinding(final PersonBankCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout change that drops the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'setOnClick'");
        // castView checks the found view against RelativeLayout and reports the field name on a
        // mismatch.
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
        // one, then hands the view to setOnClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        // Views without a click handler are found and type-checked in one call, and nothing else
        // is kept for them.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.bankcarddetailsIv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_iv, "field 'bankcarddetailsIv'", ImageView.class);
        target.bankcarddetailsNameTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_name_tv, "field 'bankcarddetailsNameTv'", TextView.class);
        target.bankcarddetailsNumberTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_number_tv, "field 'bankcarddetailsNumberTv'", TextView.class);
        target.bankcarddetailsLimitTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_limit_tv, "field 'bankcarddetailsLimitTv'", TextView.class);
        target.bankcarddetailsLimitRl = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_limit_rl, "field 'bankcarddetailsLimitRl'", RelativeLayout.class);
        target.bankcarddetailsSingleTv1 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_tv1, "field 'bankcarddetailsSingleTv1'", TextView.class);
        target.bankcarddetailsSingleTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_tv, "field 'bankcarddetailsSingleTv'", TextView.class);
        target.bankcarddetailsDailyTv1 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_daily_tv1, "field 'bankcarddetailsDailyTv1'", TextView.class);
        target.bankcarddetailsDailyTv = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_daily_tv, "field 'bankcarddetailsDailyTv'", TextView.class);
        target.bankcarddetailsSingleLl = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_single_ll, "field 'bankcarddetailsSingleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bankcarddetails_bt, "field 'bankcarddetailsBt' and method 'setOnClick'");
        target.bankcarddetailsBt = Utils.castView(view, R.id.bankcarddetails_bt, "field 'bankcarddetailsBt'", Button.class);
        bankcarddetailsBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        target.bankcarddetailsNumberTv2 = Utils.findRequiredViewAsType(source, R.id.bankcarddetails_number_tv2, "field 'bankcarddetailsNumberTv2'", TextView.class);
        // tv_change is bound and wired even when loadBankCard later hides it; a hidden view simply
        // gets no clicks.
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'setOnClick'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.bankCardLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'bankCardLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonBankCardDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields keeps the activity from holding views after unbind.
        target.titleBack = null;
        target.titleContext = null;
        target.bankcarddetailsIv = null;
        target.bankcarddetailsNameTv = null;
        target.bankcarddetailsNumberTv = null;
        target.bankcarddetailsLimitTv = null;
        target.bankcarddetailsLimitRl = null;
        target.bankcarddetailsSingleTv1 = null;
        target.bankcarddetailsSingleTv = null;
        target.bankcarddetailsDailyTv1 = null;
        target.bankcarddetailsDailyTv = null;
        target.bankcarddetailsSingleLl = null;
        target.bankcarddetailsBt = null;
        target.bankcarddetailsNumberTv2 = null;
        target.tvChange = null;
        target.topBar = null;
        target.bankCardLayout = null;

        // Removing the listeners drops the views' references to the target through the anonymous
        // listeners.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        bankcarddetailsBtView.setOnClickListener(null);
        bankcarddetailsBtView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }
}
