/*
 * Connects the view fields of `CancelDetailActivity` to views in its layout and clears them again.
 * The constructor looks up each field by its id and checks its type, and `unbind` sets every field
 * back to null.
 */
package com.ralmelin.carowner.route.cancelorder.carowner;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * Keeps the bound activity until `unbind`, which uses this field to detect a second call.
 */
public class CancelDetailActivity_ViewBinding implements Unbinder {
  private CancelDetailActivity target;

  @UiThread
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target) {
    // With only the activity given, the views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvCancelDescribe = Utils.findRequiredViewAsType(source, R.id.tv_cancel_describe, "field 'tvCancelDescribe'", TextView.class);
    target.tvManagerTime = Utils.findRequiredViewAsType(source, R.id.tv_manager_time, "field 'tvManagerTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.layoutCertifing = Utils.findRequiredViewAsType(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImg2 = Utils.findRequiredViewAsType(source, R.id.cancel_img2, "field 'cancelImg2'", ImageView.class);
    target.cancelImg3 = Utils.findRequiredViewAsType(source, R.id.cancel_img3, "field 'cancelImg3'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
    target.tvApplyCancel = Utils.findRequiredViewAsType(source, R.id.tv_apply_cancel, "field 'tvApplyCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelDetailActivity target = this.target;
    // A second `unbind` fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is cleared so the activity no longer holds onto its views after
    // unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.tvCancelDescribe = null;
    target.tvManagerTime = null;
    target.tvCreateTime = null;
    target.layoutCertifing = null;
    target.cancelReason = null;
    target.cancelReasonLayout = null;
    target.tvUploadImg = null;
    target.cancelImg = null;
    target.cancelImg2 = null;
    target.cancelImg3 = null;
    target.layoutImg = null;
    target.tvApplyCancel = null;
  }
}
