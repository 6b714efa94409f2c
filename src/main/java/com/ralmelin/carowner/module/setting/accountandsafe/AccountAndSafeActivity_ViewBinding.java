/*
 * Fills the seven view fields of an AccountAndSafeActivity from a view tree and clears them again.
 * Each field is looked up by id and type, and unbind sets every field back to null. unbind can
 * succeed only once, because it also clears target.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
    private AccountAndSafeActivity target;

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", RelativeLayout.class);
        target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", TextView.class);
        target.changePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'changePhone'", RelativeLayout.class);
        target.findTradePwd = Utils.findRequiredViewAsType(source, R.id.find_trade_pwd, "field 'findTradePwd'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAndSafeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.verifyStatus = null;
        target.realName = null;
        target.phoneNo = null;
        target.changePhone = null;
        target.findTradePwd = null;
    }
}
