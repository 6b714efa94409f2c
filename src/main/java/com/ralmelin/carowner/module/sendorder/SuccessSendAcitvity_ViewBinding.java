/*
 * Connects SuccessSendAcitvity's fields and its onMyClick handler to its layout. Views are looked
 * up by id under the given root, or under the window's decor view in the one-argument form.
 * title_back and bt_done also get debouncing click listeners that pass the clicked view to
 * onMyClick. unbind clears every field and both listeners, and may be called only once.
 */
package com.ralmelin.carowner.module.sendorder;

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

public class SuccessSendAcitvity_ViewBinding implements Unbinder {
  private SuccessSendAcitvity target;

  /**
   * Kept so that unbind can detach the listeners from the same view objects they were attached to.
   */
  private View titleBackView;

  private View btDoneView;

  @UiThread
  public SuccessSendAcitvity_ViewBinding(SuccessSendAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessSendAcitvity_ViewBinding(final SuccessSendAcitvity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, and the quoted text names the field
    // and handler in that message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyClick(clicked);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.joinandroborderresultTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_tv, "field 'joinandroborderresultTv'", TextView.class);
    target.joinandroborderresultRl = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_rl, "field 'joinandroborderresultRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessSendAcitvity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.joinandroborderresultTv = null;
    target.joinandroborderresultRl = null;
    target.btDone = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity once it is unbound.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
