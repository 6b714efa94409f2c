/*
 * Looks up six views of FindAccountSuccessActivity under a root view and stores them in its
 * fields, then nulls them on unbind so the binding no longer holds any view. The one-argument
 * constructor uses the decor view as root, so setContentView must run first, as it does in the
 * activity's onCreate. Each lookup throws if its id is missing or the view is not of the stated
 * type.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class FindAccountSuccessActivity_ViewBinding implements Unbinder {
    private FindAccountSuccessActivity target;

    @UiThread
    public FindAccountSuccessActivity_ViewBinding(FindAccountSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindAccountSuccessActivity_ViewBinding(FindAccountSuccessActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.goLogin = Utils.findRequiredViewAsType(source, R.id.go_login, "field 'goLogin'", Button.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindAccountSuccessActivity target = this.target;
        // A second call throws, because the first call set target to null; unbind can run only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.goLogin = null;
        target.tvStatus = null;
        target.tvDescribe = null;
        target.tvAccount = null;
    }
}
