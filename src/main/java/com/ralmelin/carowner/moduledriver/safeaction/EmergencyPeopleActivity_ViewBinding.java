/*
 * Assigns each of EmergencyPeopleActivity's bound fields from its layout by id and clears them
 * again in unbind. No click handlers are attached here because the activity sets its own listeners
 * in code, so unbind only has to null the fields.
 */
package com.ralmelin.carowner.moduledriver.safeaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class EmergencyPeopleActivity_ViewBinding implements Unbinder {
  private EmergencyPeopleActivity target;

  @UiThread
  public EmergencyPeopleActivity_ViewBinding(EmergencyPeopleActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyPeopleActivity_ViewBinding(EmergencyPeopleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyPeopleActivity target = this.target;
    // Unbinding twice throws, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.img = null;
    target.secondTitle = null;
    target.thirdTitle = null;
    target.phoneNo = null;
    target.next = null;
    target.btTrack = null;
  }
}
