/*
 * Binds the activity's seven view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root, so it must run after
 * setContentView; each lookup throws an error naming the field when its id is missing or has
 * another type.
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

public class ReservedPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, which is how a second unbind call is detected.
     */
    private ReservedPhoneActivity target;

    @UiThread
    public ReservedPhoneActivity_ViewBinding(ReservedPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReservedPhoneActivity_ViewBinding(ReservedPhoneActivity target, View source) {
        this.target = target;

        // Fields are assigned directly, so they must stay non-private in ReservedPhoneActivity.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservedPhoneActivity target = this.target;
        // A second unbind finds target already null and fails rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.etPhone = null;
        target.ivClear = null;
        target.tvNext = null;
        target.secondTitle = null;
        target.threeTitle = null;
    }
}
