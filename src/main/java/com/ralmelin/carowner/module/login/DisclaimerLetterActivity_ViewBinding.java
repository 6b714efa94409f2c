/*
 * Binds the nine annotated views of DisclaimerLetterActivity by looking each id up in a source
 * view and assigning the result to the matching field. unbind reverses this by nulling every
 * field, and it may run only once, because it clears its own target.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DisclaimerLetterActivity_ViewBinding implements Unbinder {
  private DisclaimerLetterActivity target;

  @UiThread
  public DisclaimerLetterActivity_ViewBinding(DisclaimerLetterActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisclaimerLetterActivity_ViewBinding(DisclaimerLetterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type; the quoted field
    // name is used in that error message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.clickDownload = Utils.findRequiredViewAsType(source, R.id.click_download, "field 'clickDownload'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.disclaimerLetter = Utils.findRequiredViewAsType(source, R.id.disclaimer_letter, "field 'disclaimerLetter'", ImageView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerLetterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.clickDownload = null;
    target.threeTitle = null;
    target.tv4 = null;
    target.disclaimerLetter = null;
    target.tvIdcard = null;
    target.tvNext = null;
  }
}
