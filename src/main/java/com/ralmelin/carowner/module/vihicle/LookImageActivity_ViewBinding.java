/*
 * Binds the twelve views of the qualification image screen to the activity's fields by resource id
 * and sets them back to null on unbind. Each lookup is required, so a layout missing any of these
 * ids, or holding a view of another class, fails with an exception as soon as the activity binds.
 * The one-argument constructor searches the window's decor view. It therefore works only after
 * setContentView has run, which LookImageActivity.onCreate does before binding.
 */
package com.ralmelin.carowner.module.vihicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class LookImageActivity_ViewBinding implements Unbinder {
  private LookImageActivity target;

  @UiThread
  public LookImageActivity_ViewBinding(LookImageActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookImageActivity_ViewBinding(LookImageActivity target, View source) {
    this.target = target;

    // The first two views form the shared title bar used for the back button and the screen title.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivDrivinglicence = Utils.findRequiredViewAsType(source, R.id.iv_drivinglicence, "field 'ivDrivinglicence'", ImageView.class);
    target.tvDrivinglicence = Utils.findRequiredViewAsType(source, R.id.tv_drivinglicence, "field 'tvDrivinglicence'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ivPermit = Utils.findRequiredViewAsType(source, R.id.iv_permit, "field 'ivPermit'", ImageView.class);
    target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
    // The container row is bound separately from its image and label so the activity can hide the
    // whole permit row at once.
    target.layoutPermit = Utils.findRequiredViewAsType(source, R.id.layout_permit, "field 'layoutPermit'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ivCarimage = Utils.findRequiredViewAsType(source, R.id.iv_carimage, "field 'ivCarimage'", ImageView.class);
    target.tvCarimage = Utils.findRequiredViewAsType(source, R.id.tv_carimage, "field 'tvCarimage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImageActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing after target was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released with the window, even if the activity object
    // is still referenced.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.ivDrivinglicence = null;
    target.tvDrivinglicence = null;
    target.tv2 = null;
    target.ivPermit = null;
    target.tvPermit = null;
    target.layoutPermit = null;
    target.tv3 = null;
    target.ivCarimage = null;
    target.tvCarimage = null;
  }
}
