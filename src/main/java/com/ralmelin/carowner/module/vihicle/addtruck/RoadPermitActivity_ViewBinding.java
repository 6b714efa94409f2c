/*
 * Finds each view that RoadPermitActivity declares with @BindView under the given root and stores
 * it in the activity's field. Click wiring is left to the activity, which installs its own
 * listeners. unbind nulls those fields once and rejects a second call.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class RoadPermitActivity_ViewBinding implements Unbinder {
  private RoadPermitActivity target;

  @UiThread
  public RoadPermitActivity_ViewBinding(RoadPermitActivity target) {
    // Searches from the window's decor view, which holds the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPermitActivity_ViewBinding(RoadPermitActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type, so a layout change shows up at bind time rather than as a later null.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.etRoadcode = Utils.findRequiredViewAsType(source, R.id.et_roadcode, "field 'etRoadcode'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.etTimeStart = Utils.findRequiredViewAsType(source, R.id.et_time_start, "field 'etTimeStart'", EditText.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.etTimeEnd = Utils.findRequiredViewAsType(source, R.id.et_time_end, "field 'etTimeEnd'", EditText.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    // tv_next and tv_no_use are cast to Button here to match the field types, so the layout must
    // use a Button or a subclass of it for both.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", LinearLayout.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.closeExample = Utils.findRequiredViewAsType(source, R.id.close_example, "field 'closeExample'", ImageView.class);
    target.tvNoUse = Utils.findRequiredViewAsType(source, R.id.tv_no_use, "field 'tvNoUse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPermitActivity target = this.target;
    // target is set to null on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners the activity set on these views stay attached.
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.etRoadcode = null;
    target.ivClear = null;
    target.rl1 = null;
    target.etTimeStart = null;
    target.rl2 = null;
    target.etTimeEnd = null;
    target.rl3 = null;
    target.tvNext = null;
    target.notice = null;
    target.imgNotice = null;
    target.closeExample = null;
    target.tvNoUse = null;
  }
}
