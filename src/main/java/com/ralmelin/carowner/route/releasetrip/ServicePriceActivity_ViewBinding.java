/*
 * Connects ServicePriceActivity to its layout: each required id is found under a root view and
 * cast into the matching activity field. The back and next views also get debounced click
 * listeners that forward to the activity's onClick. unbind clears the fields and detaches both
 * listeners. A missing or wrongly typed view makes construction throw, and unbind may be called
 * only once.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ServicePriceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is the guard against a second unbind.
   */
  private ServicePriceActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View titleBackView;

  /**
   * Kept only so unbind can remove the next button's click listener.
   */
  private View btNextView;

  @UiThread
  public ServicePriceActivity_ViewBinding(ServicePriceActivity target) {
    // Searches the whole window from its decor view, so this only works once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePriceActivity_ViewBinding(final ServicePriceActivity target, View source) {
    this.target = target;

    View view;
    // Fetched uncast first so that one reference serves the field, the listener and the later
    // removal.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Clicks that arrive before the previous accepted click has been released are ignored. The
    // view itself is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etDoorToDoor = Utils.findRequiredViewAsType(source, R.id.et_door_to_door, "field 'etDoorToDoor'", EditText.class);
    target.etDoorToStation = Utils.findRequiredViewAsType(source, R.id.et_door_to_station, "field 'etDoorToStation'", EditText.class);
    target.etStationToDoor = Utils.findRequiredViewAsType(source, R.id.et_station_to_door, "field 'etStationToDoor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    // Cast to Button to match the activity's field type; a bt_next of any other type makes binding
    // throw here.
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDoorDoor = Utils.findRequiredViewAsType(source, R.id.layout_door_door, "field 'layoutDoorDoor'", LinearLayout.class);
    target.layoutDoorStation = Utils.findRequiredViewAsType(source, R.id.layout_door_station, "field 'layoutDoorStation'", LinearLayout.class);
    target.layoutStationStation = Utils.findRequiredViewAsType(source, R.id.layout_station_station, "field 'layoutStationStation'", LinearLayout.class);
    target.ivClearOne = Utils.findRequiredViewAsType(source, R.id.iv_clear_one, "field 'ivClearOne'", ImageView.class);
    target.ivClearTwo = Utils.findRequiredViewAsType(source, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
    target.ivClearThree = Utils.findRequiredViewAsType(source, R.id.iv_clear_three, "field 'ivClearThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePriceActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etDoorToDoor = null;
    target.etDoorToStation = null;
    target.etStationToDoor = null;
    target.btNext = null;
    target.layoutDoorDoor = null;
    target.layoutDoorStation = null;
    target.layoutStationStation = null;
    target.ivClearOne = null;
    target.ivClearTwo = null;
    target.ivClearThree = null;

    // The listeners capture the activity, so they are detached after the fields are nulled to stop
    // the views from holding it.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
