/*
 * Binds CarAttestationFailActivity's fields to the views in its layout by id. It casts each view
 * to the field's type and assigns it to the activity. It attaches a debounced click listener to
 * title_back that forwards to onViewClicked. unbind reverses this, nulling every field and
 * removing that listener.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarAttestationFailActivity_ViewBinding implements Unbinder {
  private CarAttestationFailActivity target;

  private View titleBackView;

  @UiThread
  public CarAttestationFailActivity_ViewBinding(CarAttestationFailActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAttestationFailActivity_ViewBinding(final CarAttestationFailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if title_back is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    // Kept in its own field so unbind can still remove the listener after target.titleBack has
    // been nulled.
    titleBackView = view;
    // Rapid repeated taps are debounced before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvPlateno = Utils.findRequiredViewAsType(source, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    // Only title_back gets a listener here. The menu, retry and delete views get theirs in the
    // activity's setListeners.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.verifyAgain = Utils.findRequiredViewAsType(source, R.id.verify_again, "field 'verifyAgain'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivCarimage = Utils.findRequiredViewAsType(source, R.id.iv_carimage, "field 'ivCarimage'", ImageView.class);
    // Looked up without a cast, because the field is declared as a plain View.
    target.tv1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tvReasonNote = Utils.findRequiredViewAsType(source, R.id.tv_reason_note, "field 'tvReasonNote'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAttestationFailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bindings count as released from this point.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvPlateno = null;
    target.ivMenu = null;
    target.verifyAgain = null;
    target.tvDelete = null;
    target.ivStatus = null;
    target.ivCarimage = null;
    target.tv1 = null;
    target.tvReasonNote = null;
    target.tvReason = null;
    target.menu = null;

    // Removes the forwarding listener so the view no longer calls back into the released activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
