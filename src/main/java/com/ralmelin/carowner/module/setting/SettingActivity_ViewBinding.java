/*
 * Connects SettingActivity's view fields and its onClick handler to views under a given root, and
 * undoes this in unbind. The constructor finds each view by id and casts it to the field's type.
 * For twelve clickable ids it also installs a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps those views in private fields so unbind can detach their listeners.
 * unbind nulls every view field on the target and every kept view, and may run only once.
 */
package com.ralmelin.carowner.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private SettingActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener after the target's
   * fields are nulled; idea_feedback has no target field, so viewIdeaFeedback is its only
   * reference here.
   */
  private View viewTitleBack;

  private View viewAccountAndSafe;

  private View viewSafeAction;

  private View viewNewVersion;

  private View viewUsualAddress;

  private View viewClearCache;

  private View viewHelpCenter;

  private View viewGoodReputation;

  private View viewLegalNotices;

  private View viewAboutFentong;

  private View viewSignOut;

  private View viewIdeaFeedback;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, when the id is absent
    // from the layout, so a layout that drops a row fails here at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, the type the field declares.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread, so a second click on any bound view before then
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.firstRow = Utils.findRequiredViewAsType(source, R.id.first_row, "field 'firstRow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_and_safe, "field 'accountAndSafe' and method 'onClick'");
    target.accountAndSafe = Utils.castView(view, R.id.account_and_safe, "field 'accountAndSafe'", RelativeLayout.class);
    viewAccountAndSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.secondRow = Utils.findRequiredViewAsType(source, R.id.second_row, "field 'secondRow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safe_action, "field 'safeAction' and method 'onClick'");
    target.safeAction = Utils.castView(view, R.id.safe_action, "field 'safeAction'", RelativeLayout.class);
    viewSafeAction = view;
    // For drivers, SettingActivity.refreshViews later replaces this listener with its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_version, "field 'newVersion' and method 'onClick'");
    target.newVersion = Utils.castView(view, R.id.new_version, "field 'newVersion'", TextView.class);
    viewNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usual_address, "field 'usualAddress' and method 'onClick'");
    target.usualAddress = Utils.castView(view, R.id.usual_address, "field 'usualAddress'", RelativeLayout.class);
    viewUsualAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "field 'helpCenter' and method 'onClick'");
    target.helpCenter = Utils.castView(view, R.id.help_center, "field 'helpCenter'", RelativeLayout.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_reputation, "field 'goodReputation' and method 'onClick'");
    target.goodReputation = Utils.castView(view, R.id.good_reputation, "field 'goodReputation'", RelativeLayout.class);
    viewGoodReputation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_notices, "field 'legalNotices' and method 'onClick'");
    target.legalNotices = Utils.castView(view, R.id.legal_notices, "field 'legalNotices'", RelativeLayout.class);
    viewLegalNotices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fentong, "field 'aboutFentong' and method 'onClick'");
    target.aboutFentong = Utils.castView(view, R.id.about_fentong, "field 'aboutFentong'", RelativeLayout.class);
    viewAboutFentong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", Button.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    // idea_feedback is bound only for its click handler; no field receives the view.
    view = Utils.findRequiredView(source, R.id.idea_feedback, "method 'onClick'");
    viewIdeaFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.titleBack = null;
    target.titleContext = null;
    target.firstRow = null;
    target.accountAndSafe = null;
    target.secondRow = null;
    target.safeAction = null;
    target.newVersion = null;
    target.usualAddress = null;
    target.clearCache = null;
    target.helpCenter = null;
    target.goodReputation = null;
    target.legalNotices = null;
    target.aboutFentong = null;
    target.signOut = null;
    target.cacheSize = null;

    // Removing the listeners drops their references to the target held by the kept views.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAccountAndSafe.setOnClickListener(null);
    viewAccountAndSafe = null;
    viewSafeAction.setOnClickListener(null);
    viewSafeAction = null;
    viewNewVersion.setOnClickListener(null);
    viewNewVersion = null;
    viewUsualAddress.setOnClickListener(null);
    viewUsualAddress = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewGoodReputation.setOnClickListener(null);
    viewGoodReputation = null;
    viewLegalNotices.setOnClickListener(null);
    viewLegalNotices = null;
    viewAboutFentong.setOnClickListener(null);
    viewAboutFentong = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewIdeaFeedback.setOnClickListener(null);
    viewIdeaFeedback = null;
  }
}
