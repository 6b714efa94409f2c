/*
 * Butterknife binding for VerifyCodeDialog: the constructor assigns seven views found by id to the
 * dialog's annotated fields, and unbind clears them. The one-argument form searches the dialog
 * window's decor view, so the content view must already be set. unbind may be called only once.
 */
package com.ralmelin.carowner.dialog;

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

public class VerifyCodeDialog_ViewBinding implements Unbinder {
    private VerifyCodeDialog target;

    @UiThread
    public VerifyCodeDialog_ViewBinding(VerifyCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeDialog_ViewBinding(VerifyCodeDialog target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RelativeLayout.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", ImageView.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
        target.enterLoad = Utils.findRequiredViewAsType(source, R.id.enter_load, "field 'enterLoad'", RelativeLayout.class);
        // line2 is a plain View field, so the untyped lookup is used, which checks only that the
        // id exists.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeDialog target = this.target;
        if (target == null) {
            // A repeated unbind throws, because the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv1 = null;
        target.close = null;
        target.verifyCode = null;
        target.etWeight = null;
        target.enterLoad = null;
        target.line2 = null;
        target.buttonConfirm = null;
    }
}
