package com.ralmelin.carowner.module.splash;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @au
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @au
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.indicator = e.b(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @i
  @Override
  public void a() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
  }
}
