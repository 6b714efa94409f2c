/*
 * Binds views from a LoginActivity's layout into the activity's fields and sends clicks on five of
 * them to the activity's single onClick. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. For the clickable views it also keeps a reference
 * here, so unbind can remove their listeners later. unbind may run only once: it nulls the
 * target's fields and listeners, then clears target so that a second call throws.
 */
package com.ralmelin.carowner.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the binding has already been
   * released.
   */
  private LoginActivity target;

  /**
   * Clickable views are also held here as plain View, so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View ivClearView;

  private View titleBackView;

  private View tvNextView;

  private View noLongerUsePhoneView;

  private View noVerifyLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree; a missing one makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent; castView also
    // throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    this.titleBackView = view;
    // DebouncingOnClickListener suppresses back-to-back clicks before they reach target.onClick.
    // All five clickable views share that one method, so it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no listener, so only their fields are set and nothing is kept here for
    // them.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    this.ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    this.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_longer_use_phone, "field 'noLongerUsePhone' and method 'onClick'");
    target.noLongerUsePhone = Utils.castView(view, R.id.no_longer_use_phone, "field 'noLongerUsePhone'", TextView.class);
    this.noLongerUsePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_verify_login, "field 'noVerifyLogin' and method 'onClick'");
    target.noVerifyLogin = Utils.castView(view, R.id.no_verify_login, "field 'noVerifyLogin'", ImageView.class);
    this.noVerifyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared just below, so it doubles as the "still bound" flag and a repeated unbind
    // fails fast instead of acting on nulled state.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the activity must not use
    // them after this.
    target.titleBack = null;
    target.titleContext = null;
    target.tv2 = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvNext = null;
    target.noLongerUsePhone = null;
    target.noVerifyLogin = null;

    // Removal uses the references kept by the constructor. Each anonymous listener captures
    // target, so detaching it breaks the link from the view back to the activity.
    this.titleBackView.setOnClickListener(null);
    this.titleBackView = null;
    this.ivClearView.setOnClickListener(null);
    this.ivClearView = null;
    this.tvNextView.setOnClickListener(null);
    this.tvNextView = null;
    this.noLongerUsePhoneView.setOnClickListener(null);
    this.noLongerUsePhoneView = null;
    this.noVerifyLoginView.setOnClickListener(null);
    this.noVerifyLoginView = null;
  }
}
