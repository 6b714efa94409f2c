/*
 * Butterknife binding for PayTypeDialog: the constructor looks up nine views by id and stores each
 * one in the matching dialog field, and unbind sets those fields back to null. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content must already be set
 * when it runs. The binding keeps its target until unbind, which may be called only once.
 */
package com.ralmelin.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  private PayTypeDialog target;

  @UiThread
  public PayTypeDialog_ViewBinding(PayTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeDialog_ViewBinding(PayTypeDialog target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent or the view has
    // another type, so layout changes must keep these ids and classes.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    target.layoutAli = Utils.findRequiredViewAsType(source, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.layoutWallet = Utils.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    target.tvWalletNote = Utils.findRequiredViewAsType(source, R.id.tv_wallet_note, "field 'tvWalletNote'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeDialog target = this.target;
    if (target == null) {
      // A second unbind throws instead of doing nothing, because the first call nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before clearing the fields is what makes the check above catch a repeated
    // call.
    this.target = null;

    target.cancel = null;
    target.content = null;
    target.layoutWechat = null;
    target.layoutAli = null;
    target.ivWallet = null;
    target.tvWallet = null;
    target.tvNote = null;
    target.layoutWallet = null;
    target.tvWalletNote = null;
  }
}
