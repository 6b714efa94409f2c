/*
 * Binds the views and click handlers of ThroughDotActivity by id and later releases them. The
 * constructor looks up each required view under the given root, casts it to the field's type and
 * stores it on the activity. For the title back, refresh and next ids it routes clicks to the
 * activity's onClick. unbind clears those fields and listeners and may run only once per binding.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ThroughDotActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ThroughDotActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTitleBack;

  private View viewLayoutRefresh;

  private View viewBtNext;

  @UiThread
  public ThroughDotActivity_ViewBinding(ThroughDotActivity target) {
    // Without an explicit root, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughDotActivity_ViewBinding(final ThroughDotActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at bind time, and the description string names the field and method so
    // the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeated taps do not each
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
    target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh' and method 'onClick'");
    target.layoutRefresh = Utils.castView(view, R.id.layout_refresh, "field 'layoutRefresh'", LinearLayout.class);
    viewLayoutRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSlipe = Utils.findRequiredViewAsType(source, R.id.iv_slipe, "field 'ivSlipe'", ImageView.class);
    target.layoutThrough = Utils.findRequiredViewAsType(source, R.id.layout_through, "field 'layoutThrough'", FrameLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // bt_next has no field on the activity, so only its view is kept here, for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThroughDotActivity target = this.target;
    // A second call to unbind throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.tvNote3 = null;
    target.tvNote4 = null;
    target.layoutRefresh = null;
    target.tvStart = null;
    target.recyclerView = null;
    target.ivSlipe = null;
    target.layoutThrough = null;
    target.layoutEmpty = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutRefresh.setOnClickListener(null);
    viewLayoutRefresh = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
