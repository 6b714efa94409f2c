/*
 * Connects CertifingAgainActivity's annotated view fields to the views in its layout and releases
 * them again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root view it is given. Each field is assigned by id with a cast to
 * its declared widget type. unbind reverses this by clearing the stored target and setting every
 * bound field back to null. A second unbind call throws because the target is already gone.
 */
package com.ralmelin.carowner.module.certificationperson;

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

public class CertifingAgainActivity_ViewBinding implements Unbinder {
  private CertifingAgainActivity target;

  @UiThread
  public CertifingAgainActivity_ViewBinding(CertifingAgainActivity target) {
    // The decor view covers the whole window, so setContentView must already have run or the
    // lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifingAgainActivity_ViewBinding(CertifingAgainActivity target, View source) {
    this.target = target;

    // Each lookup passes its field name, so a missing or wrongly typed view is reported against
    // that field.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.newAttentionInfo = Utils.findRequiredViewAsType(source, R.id.new_attention_info, "field 'newAttentionInfo'", RelativeLayout.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifingAgainActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.tvName = null;
    target.tvRole = null;
    target.iv2 = null;
    target.tvIdcardNo = null;
    target.btNext = null;
    target.newAttentionInfo = null;
    target.lookDetail = null;
  }
}
