/*
 * Binds five views of DisclaimerStatusActivity by finding each id under a root view and casting
 * it, and nulls them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the activity's content view must already be set. Utils.findRequiredViewAsType
 * throws if an id is missing or has another view type, so renaming or retyping one of these ids in
 * the layout fails here.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * 免责界面
 */
public class DisclaimerStatusActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; clearing it is how a second unbind call is
     * detected.
     */
    private DisclaimerStatusActivity target;

    @UiThread
    public DisclaimerStatusActivity_ViewBinding(DisclaimerStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisclaimerStatusActivity_ViewBinding(DisclaimerStatusActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisclaimerStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.certifyFailure = null;
        target.servicePhone = null;
        target.time = null;
    }
}
