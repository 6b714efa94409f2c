/*
 * Links the fields of SuccessPayAcitvity to layout views and routes clicks on title_back and
 * bt_done to onMyClick. Each clickable view is found once, cast for its field and kept in a
 * private reference so unbind can later remove its listener. Clicks pass through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind throws if called twice,
 * nulls every field and detaches both listeners.
 */
package com.ralmelin.carowner.pay;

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

public class SuccessPayAcitvity_ViewBinding implements Unbinder {
  private SuccessPayAcitvity target;

  /**
   * Kept so unbind can detach the listener set on title_back; the activity's own field is nulled
   * separately.
   */
  private View titleBackView;

  private View btDoneView;

  @UiThread
  public SuccessPayAcitvity_ViewBinding(SuccessPayAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessPayAcitvity_ViewBinding(final SuccessPayAcitvity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Forwards the clicked view so onMyClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.joinandroborderresultTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_tv, "field 'joinandroborderresultTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.joinandroborderresultRl = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_rl, "field 'joinandroborderresultRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    btDoneView = view;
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
    SuccessPayAcitvity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.joinandroborderresultTv = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.tv2 = null;
    target.joinandroborderresultRl = null;
    target.btDone = null;

    // Removing the listeners drops the references they hold to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
