package com.ralmelin.carowner.module.login.dontgetverifycode;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralmelin.carowner.R;

public class PersonVerifyActivity_ViewBinding implements Unbinder {
  private PersonVerifyActivity target;

  @au
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @au
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target, View source) {
    this.target = target;

    target.titleBack = e.b(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = e.b(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etCard = e.b(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivClearCard = e.b(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdNo = e.b(source, R.id.et_idno, "field 'etIdNo'", EditText.class);
    target.ivClear = e.b(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvNext = e.b(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  @i
  public void unbind() {
    PersonVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etCard = null;
    target.ivClearCard = null;
    target.etIdNo = null;
    target.ivClear = null;
    target.tvNext = null;
  }
}
