/*
 * Wires a PublicRouteActivity to its views: for each required id it finds the view under a root
 * view, casts it to the field's declared widget type and stores it on the activity, and unbind
 * later clears those fields. Three views get click listeners, and all three forward to the
 * activity's single onClick, which has to tell them apart by view id: the back title bar, the next
 * button and the car row. Their View references are kept here only so unbind can detach those
 * listeners. Construction must follow the activity's setContentView, and unbind may run only once.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class PublicRouteActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private PublicRouteActivity target;

  /**
   * Kept only so unbind can remove the click listener from the title back view.
   */
  private View titleBackView;

  /**
   * Kept only so unbind can detach the next button's listener.
   */
  private View btNextView;

  /**
   * Kept only so unbind can detach the car row's listener.
   */
  private View layoutCarView;

  @UiThread
  public PublicRouteActivity_ViewBinding(PublicRouteActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. This only works after setContentView has run; before that, the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's Utils lookups throw IllegalStateException when an id is missing or its view has
   * the wrong type, and the message carries the quoted field description. A layout change that
   * drops or retypes any of these views therefore fails at bind time rather than later.
   */
  @UiThread
  public PublicRouteActivity_ViewBinding(final PublicRouteActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched uncast first so that one reference can be cast into the field,
    // given the listener and stored in titleBackView for later removal.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable posted by the last accepted click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself so the shared onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // The fields from here on need no listener, so findRequiredViewAsType does the lookup and the
    // cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.priceT = Utils.findRequiredViewAsType(source, R.id.price_t, "field 'priceT'", EditText.class);
    target.ivClearOne = Utils.findRequiredViewAsType(source, R.id.iv_clear_one, "field 'ivClearOne'", ImageView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.priceCube = Utils.findRequiredViewAsType(source, R.id.price_cube, "field 'priceCube'", EditText.class);
    target.ivClearTwo = Utils.findRequiredViewAsType(source, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.priceKg = Utils.findRequiredViewAsType(source, R.id.price_kg, "field 'priceKg'", EditText.class);
    target.ivClearThree = Utils.findRequiredViewAsType(source, R.id.iv_clear_three, "field 'ivClearThree'", ImageView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.priceTuck = Utils.findRequiredViewAsType(source, R.id.price_tuck, "field 'priceTuck'", EditText.class);
    target.ivClearFour = Utils.findRequiredViewAsType(source, R.id.iv_clear_four, "field 'ivClearFour'", ImageView.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
    target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
    target.tvAddThrough = Utils.findRequiredViewAsType(source, R.id.tv_add_through, "field 'tvAddThrough'", TextView.class);
    target.etDoorToDoor = Utils.findRequiredViewAsType(source, R.id.et_door_to_door, "field 'etDoorToDoor'", EditText.class);
    target.layoutDoorDoor = Utils.findRequiredViewAsType(source, R.id.layout_door_door, "field 'layoutDoorDoor'", LinearLayout.class);
    target.etDoorToStation = Utils.findRequiredViewAsType(source, R.id.et_door_to_station, "field 'etDoorToStation'", EditText.class);
    target.layoutDoorStation = Utils.findRequiredViewAsType(source, R.id.layout_door_station, "field 'layoutDoorStation'", LinearLayout.class);
    target.etStationToDoor = Utils.findRequiredViewAsType(source, R.id.et_station_to_door, "field 'etStationToDoor'", EditText.class);
    target.layoutStationDoor = Utils.findRequiredViewAsType(source, R.id.layout_station_door, "field 'layoutStationDoor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    // Cast to TextView, so the layout's bt_next may be a TextView or any subclass of it.
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    btNextView = view;
    // Same debounced forwarding as the back view; onClick recognises this one by the bt_next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClearFive = Utils.findRequiredViewAsType(source, R.id.iv_clear_five, "field 'ivClearFive'", ImageView.class);
    target.ivClearSix = Utils.findRequiredViewAsType(source, R.id.iv_clear_six, "field 'ivClearSix'", ImageView.class);
    target.ivClearSeven = Utils.findRequiredViewAsType(source, R.id.iv_clear_seven, "field 'ivClearSeven'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_car, "field 'layoutCar' and method 'onClick'");
    target.layoutCar = Utils.castView(view, R.id.layout_car, "field 'layoutCar'", LinearLayout.class);
    layoutCarView = view;
    // The car row is the third clickable view, and it routes to the same onClick as the other two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the activity's references can
    // still be cleared after the binding is marked as cleared.
    PublicRouteActivity target = this.target;
    // Calling unbind twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity reads null, and any later use of these
    // fields in the activity sees null.
    target.titleBack = null;
    target.titleContext = null;
    target.tvStart = null;
    target.tvStartTime = null;
    target.tvEnd = null;
    target.tvEndTime = null;
    target.tvDistance = null;
    target.priceT = null;
    target.ivClearOne = null;
    target.layoutOne = null;
    target.priceCube = null;
    target.ivClearTwo = null;
    target.layoutTwo = null;
    target.priceKg = null;
    target.ivClearThree = null;
    target.layoutThree = null;
    target.priceTuck = null;
    target.ivClearFour = null;
    target.layoutFour = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.tvNote3 = null;
    target.tvNote4 = null;
    target.tvAddThrough = null;
    target.etDoorToDoor = null;
    target.layoutDoorDoor = null;
    target.etDoorToStation = null;
    target.layoutDoorStation = null;
    target.etStationToDoor = null;
    target.layoutStationDoor = null;
    target.btNext = null;
    target.ivClearFive = null;
    target.ivClearSix = null;
    target.ivClearSeven = null;
    target.recyclerView = null;
    target.tvCarNo = null;
    target.layoutCar = null;

    // Each anonymous listener captures the activity, so detaching the listeners stops the three
    // views from keeping it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    layoutCarView.setOnClickListener(null);
    layoutCarView = null;
  }
}
