/*
 * Connects each bound field of CertifyDriverActivity to the view with the matching id, and clears
 * the fields again on unbind. The one-argument constructor searches from the activity window's
 * decor view, while the two-argument one takes any root view. Each lookup checks both that the
 * view exists and that it has the right type; the string names the field in the error raised when
 * either check fails.
 */
package com.ralmelin.carowner.moduledriver.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CertifyDriverActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private CertifyDriverActivity target;

  @UiThread
  public CertifyDriverActivity_ViewBinding(CertifyDriverActivity target) {
    // Uses the whole window as the search root, so every id must be in the layout set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyDriverActivity_ViewBinding(CertifyDriverActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.imgDriverPermit = Utils.findRequiredViewAsType(source, R.id.img_driver_permit, "field 'imgDriverPermit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyDriverActivity target = this.target;
    // A second call to unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds those views.
    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.etName = null;
    target.rl1 = null;
    target.tv3 = null;
    target.tv2 = null;
    target.etIdcard = null;
    target.rl2 = null;
    target.tv4 = null;
    target.tvIdcard = null;
    target.tvNext = null;
    target.imgDriverPermit = null;
  }
}
