/*
 * Fills the @BindView fields of PersonVerifyActivity by looking up each view id and casting it to
 * the field's type, and nulls all of them again in unbind. The one-argument constructor searches
 * the activity window's decor view, so the layout must already be set. findRequiredViewAsType
 * throws when an id is missing or has a different type, and the quoted field name identifies the
 * failing field. The next control is bound as a Button even though its field name starts with tv.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class PersonVerifyActivity_ViewBinding implements Unbinder {
  private PersonVerifyActivity target;

  @UiThread
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target) {
    // The decor view is the window's root, so it contains the content layout and its included
    // title views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdNo'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVerifyActivity target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the null checks in the activity's text watchers make late text
    // events return early.
    target.titleBack = null;
    target.titleContext = null;
    target.etCard = null;
    target.ivClearCard = null;
    target.etIdNo = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
