/*
 * Binds the eight views of the QR code screen to the activity's fields by resource id and clears
 * them again on unbind. Each lookup fails with an exception if the id is missing from the layout
 * or the view has a different class.
 */
package com.ralmelin.carowner.module.vihicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarQrcodeActivity_ViewBinding implements Unbinder {
  private CarQrcodeActivity target;

  @UiThread
  public CarQrcodeActivity_ViewBinding(CarQrcodeActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarQrcodeActivity_ViewBinding(CarQrcodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a layout that changes a view's type fails
    // here, at bind time.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.noVerifyLogin = Utils.findRequiredViewAsType(source, R.id.no_verify_login, "field 'noVerifyLogin'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.saveImg = Utils.findRequiredViewAsType(source, R.id.save_img, "field 'saveImg'", LinearLayout.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarQrcodeActivity target = this.target;
    // A second unbind is rejected, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means this binding no longer holds the activity once
    // unbinding starts.
    this.target = null;

    target.qrCode = null;
    target.noVerifyLogin = null;
    target.share = null;
    target.saveImg = null;
    target.carNo = null;
    target.lookDetail = null;
    target.titleBack = null;
    target.titleContext = null;
  }
}
