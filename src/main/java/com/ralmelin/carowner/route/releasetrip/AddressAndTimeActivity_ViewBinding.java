/*
 * Connects an AddressAndTimeActivity's views to its fields and sends clicks on eight of them to
 * the activity's onClick. The constructor finds each view in a source view by resource id and
 * casts it to the field's type, filling sixteen activity fields in all. For each clickable view it
 * also keeps a private reference, so unbind can later remove that view's listener. Build it on the
 * UI thread after the activity's layout is set. unbind may run only once; a second call throws.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AddressAndTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AddressAndTimeActivity target;

  /**
   * Each view that got a click listener is also kept here, apart from the activity's fields, so
   * unbind can still clear its listener after nulling the activity's references.
   */
  private View titleBackView;

  private View layoutTimeEndView;

  private View layoutTimeStartView;

  private View layoutOneView;

  private View exchangeView;

  private View layoutCarView;

  private View btNextView;

  private View layoutTwoView;

  @UiThread
  public AddressAndTimeActivity_ViewBinding(AddressAndTimeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAndTimeActivity_ViewBinding(final AddressAndTimeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same reference can
    // be cast into the field, stored for unbind and given a listener.
    View view;
    // The description string appears only in the exception message, when the id is missing or the
    // cast to the field's type fails.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    // Views without a click listener are looked up and cast in one step and are not kept here,
    // because unbind has no listener to remove from them.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", ImageView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'onClick'");
    target.layoutOne = Utils.castView(view, R.id.layout_one, "field 'layoutOne'", ConstraintLayout.class);
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two, "field 'layoutTwo' and method 'onClick'");
    target.layoutTwo = Utils.castView(view, R.id.layout_two, "field 'layoutTwo'", ConstraintLayout.class);
    layoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", ImageView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", ImageView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_start, "field 'layoutTimeStart' and method 'onClick'");
    target.layoutTimeStart = Utils.castView(view, R.id.layout_time_start, "field 'layoutTimeStart'", LinearLayout.class);
    layoutTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_end, "field 'layoutTimeEnd' and method 'onClick'");
    target.layoutTimeEnd = Utils.castView(view, R.id.layout_time_end, "field 'layoutTimeEnd'", LinearLayout.class);
    layoutTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_car, "field 'layoutCar' and method 'onClick'");
    target.layoutCar = Utils.castView(view, R.id.layout_car, "field 'layoutCar'", LinearLayout.class);
    layoutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before anything else makes a second unbind
    // throw instead of clearing again.
    AddressAndTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.circle = null;
    target.tvStartPlace = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.circle2 = null;
    target.tvEndPlace = null;
    target.exchange = null;
    target.tvTimeStart = null;
    target.layoutTimeStart = null;
    target.tvTimeEnd = null;
    target.layoutTimeEnd = null;
    target.btNext = null;
    target.tvCarNo = null;
    target.layoutCar = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    layoutTimeStartView.setOnClickListener(null);
    layoutTimeStartView = null;
    layoutTimeEndView.setOnClickListener(null);
    layoutTimeEndView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    layoutCarView.setOnClickListener(null);
    layoutCarView = null;
  }
}
