/*
 * Fills the six view fields of a GradeAdapter.MyViewHolder, which is one evaluation row, from a
 * root view, and later clears them. Each lookup throws if the id is absent or the view is not of
 * the requested class, naming the field in the message. unbind nulls the target first, so a second
 * call throws IllegalStateException.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CircleImageView;
import com.ralmelin.carowner.view.StarView;

public class GradeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GradeAdapter.MyViewHolder target;

  @UiThread
  public GradeAdapter$MyViewHolder_ViewBinding(GradeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView and the rating a StarView, because GradeAdapter loads
    // images into the avatar and calls setMark on the rating.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.star = null;
    target.tvContent = null;
    target.tvTime = null;
    target.layout = null;
  }
}
