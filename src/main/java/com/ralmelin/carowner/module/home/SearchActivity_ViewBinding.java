/*
 * Binds SearchActivity's layout views into the activity's fields and wires ten of them to the
 * activity's single onClick handler, and unbind undoes both. Construction looks up each id under a
 * root view, casts it to the field's widget type and stores it. Clickable views are also kept in
 * this object's own fields so their listeners can be removed later. Unbind clears the activity's
 * twenty-four view fields, detaches all ten listeners, and may run only once per binding. The
 * activity's content must already be set before construction, since every lookup is required.
 */
package com.ralmelin.carowner.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to detect a second call.
   */
  private SearchActivity target;

  /**
   * Views holding a click listener. Unbind reaches them through these fields, because it nulls the
   * activity's fields first and layout_view has no activity field.
   */
  private View viewTitleBack;

  private View viewLayoutStart;

  private View viewIvExchange;

  private View viewLayoutEnd;

  private View viewLayoutFilter;

  private View viewTimeStart;

  private View viewTimeEnd;

  private View viewReset;

  private View viewQuery;

  private View viewLayoutView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Each required lookup throws if the id is absent, and each
   * cast throws if the view is not of the expected type, with the quoted description naming the
   * field or method in the message; a layout missing any of these ids fails here rather than
   * later.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once into a local, cast into the activity field, remembered for
    // unbind and given a listener; the same four steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; every
    // listener in this constructor forwards to the same onClick, so the activity must tell the
    // views apart by the clicked view, for example its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no click handling are fetched and cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start, "field 'layoutStart' and method 'onClick'");
    target.layoutStart = Utils.castView(view, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    viewLayoutStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onClick'");
    target.ivExchange = Utils.castView(view, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
    viewIvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end, "field 'layoutEnd' and method 'onClick'");
    target.layoutEnd = Utils.castView(view, R.id.layout_end, "field 'layoutEnd'", LinearLayout.class);
    viewLayoutEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onClick'");
    target.timeStart = Utils.castView(view, R.id.time_start, "field 'timeStart'", TextView.class);
    viewTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onClick'");
    target.timeEnd = Utils.castView(view, R.id.time_end, "field 'timeEnd'", TextView.class);
    viewTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, "field 'notice1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onClick'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
    // layout_view is bound only for its click: it has no activity field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_view, "method 'onClick'");
    viewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call through, since this is where the activity fields and listeners are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before anything else, so a second
    // unbind hits the null check and throws instead of touching the views again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so any later use of these fields in the activity sees null.
    target.titleBack = null;
    target.titleContext = null;
    target.tvStartPlace = null;
    target.layoutStart = null;
    target.ivExchange = null;
    target.tvEndPlace = null;
    target.layoutEnd = null;
    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.layoutRefresh = null;
    target.cl = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.layoutFilter = null;
    target.notice = null;
    target.timeStart = null;
    target.to = null;
    target.timeEnd = null;
    target.notice1 = null;
    target.reset = null;
    target.query = null;
    target.chooseCarLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutStart.setOnClickListener(null);
    viewLayoutStart = null;
    viewIvExchange.setOnClickListener(null);
    viewIvExchange = null;
    viewLayoutEnd.setOnClickListener(null);
    viewLayoutEnd = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeEnd.setOnClickListener(null);
    viewTimeEnd = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewLayoutView.setOnClickListener(null);
    viewLayoutView = null;
  }
}
