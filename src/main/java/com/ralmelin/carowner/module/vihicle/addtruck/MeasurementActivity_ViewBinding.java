/*
 * Looks up every view that MeasurementActivity declares with @BindView under the given root,
 * stores each in the activity's field and routes the clicks of five views to its onViewClicked.
 * ButterKnife.bind creates it and returns it as an Unbinder. unbind later clears the activity's
 * fields and detaches the click listeners. The five clickable views are also kept in this object's
 * own fields because unbind still needs them after the activity's references are cleared.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class MeasurementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
   */
  private MeasurementActivity target;

  private View titleBackView;
  private View ivClear1View;
  private View ivClear2View;
  private View ivClear3View;
  private View tvNextView;

  @UiThread
  public MeasurementActivity_ViewBinding(MeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string appears
    // in that error and names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView fails with the same kind of described error when the found view is not a
    // RelativeLayout.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a quick double tap on back or next reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, since nothing else about them
    // needs keeping.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'ivClear1' and method 'onViewClicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarlength = Utils.findRequiredViewAsType(source, R.id.et_carlength, "field 'etCarlength'", EditText.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onViewClicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    ivClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarwidth = Utils.findRequiredViewAsType(source, R.id.et_carwidth, "field 'etCarwidth'", EditText.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear3, "field 'ivClear3' and method 'onViewClicked'");
    target.ivClear3 = Utils.castView(view, R.id.iv_clear3, "field 'ivClear3'", ImageView.class);
    ivClear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarheight = Utils.findRequiredViewAsType(source, R.id.et_carheight, "field 'etCarheight'", EditText.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    // All five listeners call the same method, which tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    MeasurementActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.ivClear1 = null;
    target.etCarlength = null;
    target.rl1 = null;
    target.tv4 = null;
    target.tv2 = null;
    target.ivClear2 = null;
    target.etCarwidth = null;
    target.rl2 = null;
    target.tv5 = null;
    target.tv3 = null;
    target.ivClear3 = null;
    target.etCarheight = null;
    target.rl3 = null;
    target.tvNext = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity; the view references are then dropped as well.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    ivClear3View.setOnClickListener(null);
    ivClear3View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
