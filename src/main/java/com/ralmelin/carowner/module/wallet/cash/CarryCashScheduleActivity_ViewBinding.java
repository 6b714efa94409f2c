/*
 * Binds the eighteen view fields of CarryCashScheduleActivity to the views with matching ids, and
 * clears them on unbind. ButterKnife.bind(this) in that activity's onCreate reaches this class
 * through its one-argument constructor, after the layout has been set. That constructor searches
 * the whole window. The object holds the activity until unbind, which clears every field and may
 * run only once.
 */
package com.ralmelin.carowner.module.wallet.cash;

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

/**
 * The activity whose fields are filled. It is set to null by unbind so a repeated call can be
 * detected.
 */
public class CarryCashScheduleActivity_ViewBinding implements Unbinder {
  private CarryCashScheduleActivity target;

  /**
   * Searches from the decor view, so any view in the activity's content view can be found; the
   * content view must already be set.
   */
  @UiThread
  public CarryCashScheduleActivity_ViewBinding(CarryCashScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field when the id is
   * missing or the view has another type. A layout without, for example, the tv_note4 row stops
   * the activity in onCreate.
   */
  @UiThread
  public CarryCashScheduleActivity_ViewBinding(CarryCashScheduleActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.cashAmount = Utils.findRequiredViewAsType(source, R.id.cash_amount, "field 'cashAmount'", TextView.class);
    target.carryCashType = Utils.findRequiredViewAsType(source, R.id.carry_cash_type, "field 'carryCashType'", TextView.class);
    target.ivStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'ivStatus1'", ImageView.class);
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.tv_note1, "field 'tvNote1'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTime'", TextView.class);
    target.statusMoney = Utils.findRequiredViewAsType(source, R.id.status_money, "field 'statusMoney'", TextView.class);
    // The finish field is a Button. Its name shares the name of the activity's finish() method,
    // and field and method names never collide in Java.
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", Button.class);
  }

  /**
   * Takes a local copy of the target and clears the stored one before nulling fields, so a second
   * call throws "Bindings already cleared."
   */
  @Override
  @CallSuper
  public void unbind() {
    CarryCashScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.cashAmount = null;
    target.carryCashType = null;
    target.ivStatus1 = null;
    target.tvNote1 = null;
    target.tv1 = null;
    target.tvNote2 = null;
    target.tv2 = null;
    target.tvNote3 = null;
    target.tv3 = null;
    target.tvNote4 = null;
    target.tv4 = null;
    target.status = null;
    target.createTime = null;
    target.arriveTime = null;
    target.statusMoney = null;
    target.finish = null;
  }
}
