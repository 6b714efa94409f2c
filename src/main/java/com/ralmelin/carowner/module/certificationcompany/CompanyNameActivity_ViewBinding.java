/*
 * Binds the five views that CompanyNameActivity declares with @BindView into its fields, and
 * clears them again in unbind. No listeners are attached here, because the activity wires its own.
 * A missing id or a wrong view type makes the constructor throw.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CompanyNameActivity_ViewBinding implements Unbinder {
  private CompanyNameActivity target;

  @UiThread
  public CompanyNameActivity_ViewBinding(CompanyNameActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyNameActivity_ViewBinding(CompanyNameActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNameActivity target = this.target;
    // Refuses a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity without view references after unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.ivClear = null;
    target.tvNext = null;
    target.etName = null;
  }
}
