/*
 * Assigns each view field of ChoosePriceDialog from its layout id, and clears them all again on
 * unbind. The one-argument constructor searches the dialog window's decor view, so it must run
 * after setContentView. Each lookup is required, so a missing id or a wrong view type fails while
 * binding instead of leaving a field null.
 */
package com.ralmelin.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ChoosePriceDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind. Setting it to null marks the bindings as cleared.
     */
    private ChoosePriceDialog target;

    @UiThread
    public ChoosePriceDialog_ViewBinding(ChoosePriceDialog target) {
        // Uses the whole window's decor view as the search root, which is why the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePriceDialog_ViewBinding(ChoosePriceDialog target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message raised when the id is missing or
        // has a different view type.
        target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'tvRoute'", TextView.class);
        target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
        target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
        target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
        target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
        target.ivClearOne = Utils.findRequiredViewAsType(source, R.id.iv_clear_one, "field 'ivClearOne'", ImageView.class);
        target.ivClearTwo = Utils.findRequiredViewAsType(source, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
        target.ivClearThree = Utils.findRequiredViewAsType(source, R.id.iv_clear_three, "field 'ivClearThree'", ImageView.class);
        target.ivClearFour = Utils.findRequiredViewAsType(source, R.id.iv_clear_four, "field 'ivClearFour'", ImageView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.priceT = Utils.findRequiredViewAsType(source, R.id.price_t, "field 'priceT'", EditText.class);
        target.priceCube = Utils.findRequiredViewAsType(source, R.id.price_cube, "field 'priceCube'", EditText.class);
        target.priceKg = Utils.findRequiredViewAsType(source, R.id.price_kg, "field 'priceKg'", EditText.class);
        target.priceTuck = Utils.findRequiredViewAsType(source, R.id.price_tuck, "field 'priceTuck'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePriceDialog target = this.target;
        // A second unbind on the same binding fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the dialog. After this the
        // dialog's view fields are all null until it is bound again.
        this.target = null;

        target.btnOne = null;
        target.ivClose = null;
        target.tvRoute = null;
        target.layoutOne = null;
        target.layoutTwo = null;
        target.layoutThree = null;
        target.layoutFour = null;
        target.ivClearOne = null;
        target.ivClearTwo = null;
        target.ivClearThree = null;
        target.ivClearFour = null;
        target.tvStart = null;
        target.tvStartTime = null;
        target.tvEnd = null;
        target.tvEndTime = null;
        target.tvDistance = null;
        target.priceT = null;
        target.priceCube = null;
        target.priceKg = null;
        target.priceTuck = null;
        target.btnNext = null;
    }
}
