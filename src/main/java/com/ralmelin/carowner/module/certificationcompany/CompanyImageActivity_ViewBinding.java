/*
 * Binds CompanyImageActivity's views for ButterKnife and routes clicks on six of them to the
 * activity's onViewClicked. The constructor looks up each view by id and stores it in an activity
 * field. For each clickable view, it also keeps the view in a private field so that unbind can
 * later detach its listener. Each listener forwards the clicked view, so the back area, the three
 * image views, the next button and the publicBill text all share one entry point. unbind must run
 * at most once, and it undoes both the fields and the listeners.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CompanyImageActivity_ViewBinding implements Unbinder {
  private CompanyImageActivity target;

  /**
   * Clicked views are kept apart from the activity's fields because unbind nulls those fields
   * first. It still needs these references afterwards to remove the listeners.
   */
  private View titleBackView;
  private View ivBusinesslicenceView;
  private View ivPermitView;
  private View ivLegalpersonView;
  private View tvNextView;
  private View publicBillView;

  @UiThread
  public CompanyImageActivity_ViewBinding(CompanyImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyImageActivity_ViewBinding(final CompanyImageActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView plus castView. The raw View is needed for the listener
    // and the private field, and the cast one for the activity field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the one it just handled
    // is re-enabled on the main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_businesslicence, "field 'ivBusinesslicence' and method 'onViewClicked'");
    target.ivBusinesslicence = Utils.castView(view, R.id.iv_businesslicence, "field 'ivBusinesslicence'", ImageView.class);
    ivBusinesslicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinesslicenced = Utils.findRequiredViewAsType(source, R.id.tv_businesslicenced, "field 'tvBusinesslicenced'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_permit, "field 'ivPermit' and method 'onViewClicked'");
    target.ivPermit = Utils.castView(view, R.id.iv_permit, "field 'ivPermit'", ImageView.class);
    ivPermitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // The activity field ivLegalperson is filled from the iv_certification_letter id, so the field
    // name and the layout id differ here.
    view = Utils.findRequiredView(source, R.id.iv_certification_letter, "field 'ivLegalperson' and method 'onViewClicked'");
    target.ivLegalperson = Utils.castView(view, R.id.iv_certification_letter, "field 'ivLegalperson'", ImageView.class);
    ivLegalpersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCertificationLetter = Utils.findRequiredViewAsType(source, R.id.tv_certification_letter, "field 'tvCertificationLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_bill, "field 'publicBill' and method 'onViewClicked'");
    target.publicBill = Utils.castView(view, R.id.public_bill, "field 'publicBill'", TextView.class);
    publicBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyImageActivity target = this.target;
    // Calling unbind twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.ivBusinesslicence = null;
    target.tvBusinesslicenced = null;
    target.tv2 = null;
    target.ivPermit = null;
    target.tvPermit = null;
    target.tv3 = null;
    target.ivLegalperson = null;
    target.tvCertificationLetter = null;
    target.tvNext = null;
    target.publicBill = null;

    // Setting the listener to null drops the anonymous listener and the activity it captured. A
    // view that outlives the binding then no longer reaches the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivBusinesslicenceView.setOnClickListener(null);
    ivBusinesslicenceView = null;
    ivPermitView.setOnClickListener(null);
    ivPermitView = null;
    ivLegalpersonView.setOnClickListener(null);
    ivLegalpersonView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    publicBillView.setOnClickListener(null);
    publicBillView = null;
  }
}
