/*
 * Fills the six view fields of a ChangePhoneNowActivity from a view tree and clears them again.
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

public class ChangePhoneNowActivity_ViewBinding implements Unbinder {
    private ChangePhoneNowActivity target;

    @UiThread
    public ChangePhoneNowActivity_ViewBinding(ChangePhoneNowActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNowActivity_ViewBinding(ChangePhoneNowActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
        target.fourTitle = Utils.findRequiredViewAsType(source, R.id.four_title, "field 'fourTitle'", TextView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneNowActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.secondTitle = null;
        target.threeTitle = null;
        target.fourTitle = null;
        target.btNext = null;
    }
}
