/*
 * Connects AddEmergencyPeopleActivity's annotated fields to views in its layout and sends clicks
 * on the contacts view and the title-back view to the activity's onClick. The constructor does
 * every lookup and keeps the two clickable views so unbind can later remove their listeners.
 * unbind nulls every field and may run only once.
 */
package com.ralmelin.carowner.moduledriver.safeaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AddEmergencyPeopleActivity_ViewBinding implements Unbinder {
  private AddEmergencyPeopleActivity target;

  private View contactsView;

  private View titleBackView;

  @UiThread
  public AddEmergencyPeopleActivity_ViewBinding(AddEmergencyPeopleActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmergencyPeopleActivity_ViewBinding(final AddEmergencyPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onClick'");
    target.contacts = Utils.castView(view, R.id.contacts, "field 'contacts'", TextView.class);
    contactsView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so a double tap does not
    // open two pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmergencyPeopleActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts = null;
    target.mContactName = null;
    target.contactPhone = null;
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.save = null;
    target.delete = null;

    // The listeners are removed from the kept views so they no longer call back into the released
    // activity.
    contactsView.setOnClickListener(null);
    contactsView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
