/*
 * Connects the five view fields of AppealStatusActivity to views in its layout, and clears them
 * again. The one-argument constructor searches under the activity window's decor view; the
 * two-argument one accepts any root view. Each lookup fails with an exception if the id is absent
 * or the view has the wrong type. unbind nulls every field and the stored target.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AppealStatusActivity_ViewBinding implements Unbinder {
  private AppealStatusActivity target;

  @UiThread
  public AppealStatusActivity_ViewBinding(AppealStatusActivity target) {
    // The decor view holds the content only after setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealStatusActivity_ViewBinding(AppealStatusActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealStatusActivity target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.tvNext = null;
  }
}
