/*
 * Fills the six view fields of a DisclaimerSuccessActivity from a view tree and clears them again.
 * Each field is looked up by id and type, and unbind sets every field back to null. unbind works
 * only once, because it also clears target.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DisclaimerSuccessActivity_ViewBinding implements Unbinder {
    private DisclaimerSuccessActivity target;

    @UiThread
    public DisclaimerSuccessActivity_ViewBinding(DisclaimerSuccessActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisclaimerSuccessActivity_ViewBinding(DisclaimerSuccessActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.goLogin = Utils.findRequiredViewAsType(source, R.id.go_login, "field 'goLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisclaimerSuccessActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tvStatus = null;
        target.tvDescribe = null;
        target.tvAccount = null;
        target.goLogin = null;
    }
}
