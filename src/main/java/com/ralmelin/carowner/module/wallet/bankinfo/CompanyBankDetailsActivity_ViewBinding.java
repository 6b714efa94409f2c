/*
 * Binds the company bank details screen's title bar and three detail text views into the
 * activity's fields. The title back area is the only clickable view; its debounced click goes to
 * the activity's setOnClick. The constructor does all lookups, and unbind clears the fields and
 * that one listener. A second call to unbind throws.
 */
package com.ralmelin.carowner.module.wallet.bankinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CompanyBankDetailsActivity_ViewBinding implements Unbinder {
  private CompanyBankDetailsActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View viewTitleBack;

  @UiThread
  public CompanyBankDetailsActivity_ViewBinding(CompanyBankDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBankDetailsActivity_ViewBinding(final CompanyBankDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The back area is looked up untyped first so the same view can both fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'setOnClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // Routes to setOnClick, which switches on the view id.
        target.setOnClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.companyName2 = Utils.findRequiredViewAsType(source, R.id.company_name2, "field 'companyName2'", TextView.class);
    target.companyAcount2 = Utils.findRequiredViewAsType(source, R.id.company_acount2, "field 'companyAcount2'", TextView.class);
    target.companyBank2 = Utils.findRequiredViewAsType(source, R.id.company_bank2, "field 'companyBank2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBankDetailsActivity target = this.target;
    // Bindings can be cleared once; the null target marks that this already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.companyName2 = null;
    target.companyAcount2 = null;
    target.companyBank2 = null;

    // The listener captures target, so it is removed to drop that reference.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
