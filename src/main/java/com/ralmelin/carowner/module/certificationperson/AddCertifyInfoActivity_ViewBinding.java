/*
 * Looks up every view AddCertifyInfoActivity needs, casts each to its declared type and assigns it
 * to the activity's fields. Seven of them also get a debouncing click listener that forwards to
 * onViewClicked. The binding keeps its own reference to each clickable view, so unbind can remove
 * the listeners after the activity's fields are nulled. Build it once after the layout is set, and
 * call unbind once: a second call throws.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * Binds AddCertifyInfoActivity's views and routes the seven clickable ones to onViewClicked. unbind
 * reverses both.
 */
public class AddCertifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AddCertifyInfoActivity target;

  /**
   * The binding's own copies of the clickable views, kept so unbind can detach listeners after
   * target's fields are cleared.
   */
  private View viewTitleBack;

  private View viewTvNext;

  private View viewEtName;

  private View viewEtIdcard;

  private View viewIvIdcard;

  private View viewIvIdcardBack;

  private View viewIvIdcardhand;

  @UiThread
  public AddCertifyInfoActivity_ViewBinding(AddCertifyInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCertifyInfoActivity_ViewBinding(final AddCertifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is absent,
    // and castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    // No listener here: findRequiredViewAsType does the lookup and the cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit fields get the shared click handler too, so taps on the name and ID number boxes
    // also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    viewEtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_idcard, "field 'etIdcard' and method 'onViewClicked'");
    target.etIdcard = Utils.castView(view, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    viewEtIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    viewIvIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
    target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    viewIvIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcardhand, "field 'ivIdcardhand' and method 'onViewClicked'");
    target.ivIdcardhand = Utils.castView(view, R.id.iv_idcardhand, "field 'ivIdcardhand'", ImageView.class);
    viewIvIdcardhand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining TextViews are bound for display only.
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvIdcardhand = Utils.findRequiredViewAsType(source, R.id.tv_idcardhand, "field 'tvIdcardhand'", TextView.class);
    target.tvIdcardBack = Utils.findRequiredViewAsType(source, R.id.tv_idcard_back, "field 'tvIdcardBack'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the field can be nulled before the views are cleared. A
    // second unbind then finds null and throws.
    AddCertifyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen bound fields, so the activity no longer holds views after unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.tvNext = null;
    target.etName = null;
    target.rl1 = null;
    target.etIdcard = null;
    target.rl2 = null;
    target.ivIdcard = null;
    target.ivIdcardBack = null;
    target.ivIdcardhand = null;
    target.tvIdcard = null;
    target.tvIdcardhand = null;
    target.tvIdcardBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;

    // The anonymous listeners reference target, so removing them drops that link from the views.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewEtName.setOnClickListener(null);
    viewEtName = null;
    viewEtIdcard.setOnClickListener(null);
    viewEtIdcard = null;
    viewIvIdcard.setOnClickListener(null);
    viewIvIdcard = null;
    viewIvIdcardBack.setOnClickListener(null);
    viewIvIdcardBack = null;
    viewIvIdcardhand.setOnClickListener(null);
    viewIvIdcardhand = null;
  }
}
