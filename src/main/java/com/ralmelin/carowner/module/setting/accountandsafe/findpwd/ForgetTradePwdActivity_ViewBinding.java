/*
 * Connects ForgetTradePwdActivity's five view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor looks the views up under the activity window's
 * decor view, while the two-argument one searches any given root. findRequiredViewAsType throws if
 * an id is absent or the view has a different type.
 */
package com.ralmelin.carowner.module.setting.accountandsafe.findpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * 忘记交易密码
 */
public class ForgetTradePwdActivity_ViewBinding implements Unbinder {
    private ForgetTradePwdActivity target;

    @UiThread
    public ForgetTradePwdActivity_ViewBinding(ForgetTradePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetTradePwdActivity_ViewBinding(ForgetTradePwdActivity target, View source) {
        this.target = target;
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetTradePwdActivity target = this.target;
        // unbind can succeed once only; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity no longer refers to them after
        // unbinding.
        target.titleBack = null;
        target.titleContext = null;
        target.secondTitle = null;
        target.threeTitle = null;
        target.btNext = null;
    }
}
