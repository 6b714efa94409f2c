package com.ralmelin.carowner.route.cancelorder.carowner;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.ralmelin.carowner.R;

/**
 * Assigns each bound view field of CancelDetailActivity from the view tree, and clears them in
 * unbind.
 */
public class CancelDetailActivity_ViewBinding implements Unbinder {
  private CancelDetailActivity target;

  @au
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target) {
    // Looks views up from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @au
  public CancelDetailActivity_ViewBinding(CancelDetailActivity target, View source) {
    this.target = target;

    target.titleBack = e.b(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = e.b(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvCancelDescribe = e.b(source, R.id.tv_cancel_describe, "field 'tvCancelDescribe'", TextView.class);
    target.tvManagerTime = e.b(source, R.id.tv_manager_time, "field 'tvManagerTime'", TextView.class);
    target.tvCreateTime = e.b(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.layoutCertifing = e.b(source, R.id.layout_certifing, "field 'layoutCertifing'", LinearLayout.class);
    target.cancelReason = e.b(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = e.b(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = e.b(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = e.b(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImg2 = e.b(source, R.id.cancel_img2, "field 'cancelImg2'", ImageView.class);
    target.cancelImg3 = e.b(source, R.id.cancel_img3, "field 'cancelImg3'", ImageView.class);
    target.layoutImg = e.b(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
    target.tvApplyCancel = e.b(source, R.id.tv_apply_cancel, "field 'tvApplyCancel'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    CancelDetailActivity target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the activity is null.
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
