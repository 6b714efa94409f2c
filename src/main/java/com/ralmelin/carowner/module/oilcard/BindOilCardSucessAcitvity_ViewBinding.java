/*
 * Connects BindOilCardSucessAcitvity's annotated fields to the views in its layout and routes
 * clicks to onMyClick. The constructor looks up each view by id and fails at once if a view is
 * missing or of the wrong class. It keeps the three clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener so the views no longer hold the
 * activity, and it may be called only once.
 */
package com.ralmelin.carowner.module.oilcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BindOilCardSucessAcitvity_ViewBinding implements Unbinder {
  private BindOilCardSucessAcitvity target;

  private View titleBackView;

  private View tvPhoneView;

  private View btDoneView;

  @UiThread
  public BindOilCardSucessAcitvity_ViewBinding(BindOilCardSucessAcitvity target) {
    // With no source given, lookups start at the window's decor view, so the layout must already
    // be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOilCardSucessAcitvity_ViewBinding(final BindOilCardSucessAcitvity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent; it names the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on back or done does not start the card list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, with the same failure on a
    // missing id or wrong class.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.joinandroborderresultTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_tv, "field 'joinandroborderresultTv'", TextView.class);
    target.joinandroborderresultRl = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_rl, "field 'joinandroborderresultRl'", RelativeLayout.class);
    target.joinandroborderresultNoteTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_note_tv, "field 'joinandroborderresultNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onMyClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindOilCardSucessAcitvity target = this.target;
    // A second unbind fails here instead of passing silently, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.joinandroborderresultTv = null;
    target.joinandroborderresultRl = null;
    target.joinandroborderresultNoteTv = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btDone = null;

    // Detaching the listeners drops the activity reference that each anonymous listener captured.
    // Each of the three clickable views is kept in its own field just for this step.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
