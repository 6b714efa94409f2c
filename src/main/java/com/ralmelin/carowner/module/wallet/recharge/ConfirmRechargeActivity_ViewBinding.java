/*
 * Binds each annotated view field of ConfirmRechargeActivity to its view by id, and clears those
 * references again on unbind. The one-argument constructor searches the activity's decor view,
 * while the two-argument one takes any root view. findRequiredViewAsType throws if a view is
 * missing or of the wrong type, and the message names the field.
 */
package com.ralmelin.carowner.module.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ConfirmRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A second unbind sees null and throws.
     */
    private ConfirmRechargeActivity target;

    @UiThread
    public ConfirmRechargeActivity_ViewBinding(ConfirmRechargeActivity target) {
        // Must run after setContentView; before that the decor view holds none of these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmRechargeActivity_ViewBinding(ConfirmRechargeActivity target, View source) {
        this.target = target;

        target.payee = Utils.findRequiredViewAsType(source, R.id.payee, "field 'payee'", TextView.class);
        target.taxNo = Utils.findRequiredViewAsType(source, R.id.tax_no, "field 'taxNo'", TextView.class);
        target.openBank = Utils.findRequiredViewAsType(source, R.id.open_bank, "field 'openBank'", TextView.class);
        target.payeeAccount = Utils.findRequiredViewAsType(source, R.id.payee_account, "field 'payeeAccount'", TextView.class);
        target.lineNo = Utils.findRequiredViewAsType(source, R.id.line_no, "field 'lineNo'", TextView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
        target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so repeated unbind calls are detected.
        ConfirmRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once bindings are no
        // longer needed.
        target.payee = null;
        target.taxNo = null;
        target.openBank = null;
        target.payeeAccount = null;
        target.lineNo = null;
        target.btNext = null;
        target.rechargeMoney = null;
        target.titleBack = null;
        target.titleContext = null;
        target.qrCode = null;
    }
}
