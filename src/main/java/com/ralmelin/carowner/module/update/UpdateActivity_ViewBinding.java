package com.ralmelin.carowner.module.update;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralmelin.carowner.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  @au
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @au
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.title = e.b(source, R.id.title, "field 'title'", TextView.class);
    target.content = e.b(source, R.id.content, "field 'content'", TextView.class);
    target.confirm = e.b(source, R.id.confirm, "field 'confirm'", Button.class);
    target.layoutUpdate = e.b(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    target.confirm2 = e.b(source, R.id.confirm2, "field 'confirm2'", Button.class);
    target.layoutAnotherLogin = e.b(source, R.id.layout_another_login, "field 'layoutAnotherLogin'", LinearLayout.class);
    target.cancel = e.b(source, R.id.cancel, "field 'cancel'", Button.class);
    target.divider = e.a(source, R.id.divider, "field 'divider'");
  }

  @i
  @Override
  public void a() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
