/*
 * ButterKnife binding for UpdateActivity. The constructor finds each required view by id, checks
 * it against the expected type and assigns it to the matching field on the activity. unbind nulls
 * every one of those fields and drops the target. All eight ids bound here must exist in the
 * activity's layout, because a required lookup fails when a view is missing.
 */
package com.ralmelin.carowner.module.update;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    target.confirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'confirm2'", Button.class);
    target.layoutAnotherLogin = Utils.findRequiredViewAsType(source, R.id.layout_another_login, "field 'layoutAnotherLogin'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    // divider is bound as a plain View, so no type check applies.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object itself may still be
    // referenced.
    target.title = null;
    target.content = null;
    target.confirm = null;
    target.layoutUpdate = null;
    target.confirm2 = null;
    target.layoutAnotherLogin = null;
    target.cancel = null;
    target.divider = null;
  }
}
