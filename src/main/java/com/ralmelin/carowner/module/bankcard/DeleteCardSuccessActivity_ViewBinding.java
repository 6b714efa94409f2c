/*
 * Looks up the title bar, status image, titles and next button of DeleteCardSuccessActivity by id
 * and stores them in its fields, then clears those fields again in unbind(). A missing id or a
 * wrong view type fails at bind time, with the field name in the message.
 */
package com.ralmelin.carowner.module.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DeleteCardSuccessActivity_ViewBinding implements Unbinder {
  private DeleteCardSuccessActivity target;

  @UiThread
  public DeleteCardSuccessActivity_ViewBinding(DeleteCardSuccessActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteCardSuccessActivity_ViewBinding(DeleteCardSuccessActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteCardSuccessActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.imgStatus = null;
    target.secondTitle = null;
    target.tvNext = null;
  }
}
