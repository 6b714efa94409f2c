/*
 * Binds SuccessAcitvity's views by resource ID and sends clicks on the done button to its
 * onMyClick method through a debouncing listener. The button view is kept in a field so unbind()
 * can remove that listener after nulling the activity's fields. A second call to unbind() throws.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class SuccessAcitvity_ViewBinding implements Unbinder {
  private SuccessAcitvity target;

  /**
   * Kept only so unbind() can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View doneButtonView;

  @UiThread
  public SuccessAcitvity_ViewBinding(SuccessAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessAcitvity_ViewBinding(final SuccessAcitvity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    View view;
    // The button is first found as a plain View so the same reference serves the typed field, the
    // stored field and the click listener.
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    doneButtonView = view;
    // The debouncing listener drops rapid repeat clicks, which helps keep a double tap from
    // running onMyClick and its finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.btDone = null;

    // Removing the listener drops its reference to the activity, so the button can no longer call
    // into a released target.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
