/*
 * Binds the nine view fields of BankcardNoActivity from a root view by resource id and clears them
 * again on unbind. Both constructors end in the two-argument one, which assigns every field.
 * unbind can run only once per binding.
 */
package com.ralmelin.carowner.module.bankcard.addverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BankcardNoActivity_ViewBinding implements Unbinder {
    private BankcardNoActivity target;

    @UiThread
    public BankcardNoActivity_ViewBinding(BankcardNoActivity target) {
        // The one-argument form searches the activity's whole window by using its decor view as
        // the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankcardNoActivity_ViewBinding(BankcardNoActivity target, View source) {
        this.target = target;

        // Each ButterKnife required lookup fails at bind time if the id is missing or the view has
        // another type; the quoted string names the field in that error.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
        target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
        target.ivClearTwo = Utils.findRequiredViewAsType(source, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardNoActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views, so any use of them
        // after unbind meets null.
        target.titleBack = null;
        target.titleContext = null;
        target.etBankCard = null;
        target.ivClear = null;
        target.tvNext = null;
        target.thirdTitle = null;
        target.secondTitle = null;
        target.etPeople = null;
        target.ivClearTwo = null;
    }
}
