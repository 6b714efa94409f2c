/*
 * Connects CityPriceActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the matching activity field, and routes the back and next clicks through debouncing
 * listeners to the activity's onClick. unbind reverses this once, nulling every field and
 * detaching both click listeners, and target doubles as the flag that the binding is still live.
 * The two click views are kept in their own fields because unbind needs them after the activity's
 * fields are cleared.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CityPriceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private CityPriceActivity target;

    /**
     * Held so that unbind can remove the click listener attached in the constructor; titleBackView
     * serves the same purpose.
     */
    private View btnNextView;

    private View titleBackView;

    @UiThread
    public CityPriceActivity_ViewBinding(CityPriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityPriceActivity_ViewBinding(final CityPriceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // naming both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not run back or next twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup with a cast check against the given class.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.priceT = Utils.findRequiredViewAsType(source, R.id.price_t, "field 'priceT'", EditText.class);
        target.ivClearOne = Utils.findRequiredViewAsType(source, R.id.iv_clear_one, "field 'ivClearOne'", ImageView.class);
        target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
        target.priceCube = Utils.findRequiredViewAsType(source, R.id.price_cube, "field 'priceCube'", EditText.class);
        target.ivClearTwo = Utils.findRequiredViewAsType(source, R.id.iv_clear_two, "field 'ivClearTwo'", ImageView.class);
        target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
        target.priceKg = Utils.findRequiredViewAsType(source, R.id.price_kg, "field 'priceKg'", EditText.class);
        target.ivClearThree = Utils.findRequiredViewAsType(source, R.id.iv_clear_three, "field 'ivClearThree'", ImageView.class);
        target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
        target.priceTuck = Utils.findRequiredViewAsType(source, R.id.price_tuck, "field 'priceTuck'", EditText.class);
        target.ivClearFour = Utils.findRequiredViewAsType(source, R.id.iv_clear_four, "field 'ivClearFour'", ImageView.class);
        target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
        target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
        target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
        target.tvAddThrough = Utils.findRequiredViewAsType(source, R.id.tv_add_through, "field 'tvAddThrough'", TextView.class);
        // The next button is found in two steps like the back button, because its view is also
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityPriceActivity target = this.target;
        // A second call throws here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity, so any later access in the
        // activity sees null.
        target.titleBack = null;
        target.titleContext = null;
        target.tvStart = null;
        target.tvStartTime = null;
        target.tvEnd = null;
        target.tvEndTime = null;
        target.tvDistance = null;
        target.priceT = null;
        target.ivClearOne = null;
        target.layoutOne = null;
        target.priceCube = null;
        target.ivClearTwo = null;
        target.layoutTwo = null;
        target.priceKg = null;
        target.ivClearThree = null;
        target.layoutThree = null;
        target.priceTuck = null;
        target.ivClearFour = null;
        target.layoutFour = null;
        target.tvNote = null;
        target.tvNote2 = null;
        target.tvNote3 = null;
        target.tvNote4 = null;
        target.tvAddThrough = null;
        target.btnNext = null;
        target.recyclerView = null;

        // Detaching the listeners means neither view can call onClick on this activity any longer.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
