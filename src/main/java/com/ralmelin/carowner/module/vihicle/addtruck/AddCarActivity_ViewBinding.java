/*
 * Looks up the views of an AddCarActivity layout by id, stores them in the activity's fields, and
 * sends clicks on twelve of them to the single method target.onViewClicked. The constructor does
 * all lookups and listener wiring up front, so a missing id or a view of the wrong class fails
 * when the binding is built rather than on first use. The binding keeps its own reference to each
 * clickable view, separate from the activity fields. That lets unbind null the fields and still
 * reach those views to remove their listeners. unbind may run only once; a second call throws.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is what marks the
   * binding as already cleared.
   */
  private AddCarActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener; unbind nulls the
   * matching activity field first, so that field cannot be used for this.
   */
  private View viewTitleBack;

  private View viewEtCarType;

  private View viewRl2;

  private View viewEtCarBody;

  private View viewRl3;

  private View viewEtCarLoad;

  private View viewRl4;

  private View viewRoadTransport;

  private View viewBtNext;

  private View viewEtCarColor;

  private View viewRlColor;

  private View viewRl5;

  /**
   * Binds against the window's decor view, so every view in the activity's window is searched.
   */
  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root of the search; each lookup throws when its id is absent, and the quoted
   * text names the field or method involved for the error message.
   */
  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first, so the same object can be cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // Every listener forwards the clicked view to onViewClicked, which must tell the views apart
    // by the View it receives; the debouncing listener drops a repeat tap that lands before the
    // previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept by the
    // binding.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'onViewClicked'");
    target.etCarType = Utils.castView(view, R.id.et_car_type, "field 'etCarType'", TextView.class);
    viewEtCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_body, "field 'etCarBody' and method 'onViewClicked'");
    target.etCarBody = Utils.castView(view, R.id.et_car_body, "field 'etCarBody'", TextView.class);
    viewEtCarBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_car_load, "field 'etCarLoad' and method 'onViewClicked'");
    target.etCarLoad = Utils.castView(view, R.id.et_car_load, "field 'etCarLoad'", TextView.class);
    viewEtCarLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.road_transport, "field 'roadTransport' and method 'onViewClicked'");
    target.roadTransport = Utils.castView(view, R.id.road_transport, "field 'roadTransport'", TextView.class);
    viewRoadTransport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btNext must be a Button, while the other clickable views only need to be a RelativeLayout or
    // TextView; a mismatched class in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // layoutImg is bound as a field only; no listener is attached to it.
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", RelativeLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_car_color, "field 'etCarColor' and method 'onViewClicked'");
    target.etCarColor = Utils.castView(view, R.id.et_car_color, "field 'etCarColor'", TextView.class);
    viewEtCarColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onViewClicked'");
    target.rlColor = Utils.castView(view, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
    viewRlColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so a second unbind hits the null check and
    // throws instead of touching cleared state.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 activity fields are reset, so the activity holds no views after unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.etCarNo = null;
    target.rl1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.etCarType = null;
    target.rl2 = null;
    target.etCarBody = null;
    target.rl3 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.etCarLoad = null;
    target.rl4 = null;
    target.tv7 = null;
    target.tvPermit = null;
    target.roadTransport = null;
    target.btNext = null;
    target.tv4 = null;
    target.layoutImg = null;
    target.tvColor = null;
    target.etCarColor = null;
    target.rlColor = null;
    target.rl5 = null;

    // Each stored view drops its listener, which captures the activity, and then the stored view
    // itself is released.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewEtCarType.setOnClickListener(null);
    viewEtCarType = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewEtCarBody.setOnClickListener(null);
    viewEtCarBody = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
    viewEtCarLoad.setOnClickListener(null);
    viewEtCarLoad = null;
    viewRl4.setOnClickListener(null);
    viewRl4 = null;
    viewRoadTransport.setOnClickListener(null);
    viewRoadTransport = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewEtCarColor.setOnClickListener(null);
    viewEtCarColor = null;
    viewRlColor.setOnClickListener(null);
    viewRlColor = null;
    viewRl5.setOnClickListener(null);
    viewRl5 = null;
  }
}
