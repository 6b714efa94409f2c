/*
 * Wires the carrying-capacity layout into CarryingCapacityActivity. Each view is looked up under a
 * root view, cast and stored on the activity. The back, two clear and next views send debounced
 * clicks to onViewClicked. The four clickable views are also kept here so that unbind can detach
 * their listeners after it nulls all twelve fields.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarryingCapacityActivity_ViewBinding implements Unbinder {
    /**
     * The target is non-null from construction until unbind, and unbind uses null to mark the
     * binding as already cleared.
     */
    private CarryingCapacityActivity target;

    private View viewTitleBack;
    private View viewClear1;
    private View viewClear2;
    private View viewNext;

    @UiThread
    public CarryingCapacityActivity_ViewBinding(CarryingCapacityActivity target) {
        // Lookups start at the decor view, so this is valid only after the layout is in place,
        // which onCreate does by calling setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarryingCapacityActivity_ViewBinding(final CarryingCapacityActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here with the quoted description in the message, so the layout and
        // the fields must match.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'ivClear1' and method 'onViewClicked'");
        target.ivClear1 = Utils.castView(view, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
        viewClear1 = view;
        // Both clear icons share onViewClicked with back and next, and the switch there picks the
        // action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit fields only need a lookup and a cast, and the activity attaches its own text
        // watcher after binding.
        target.etCarweight = Utils.findRequiredViewAsType(source, R.id.et_carweight, "field 'etCarweight'", EditText.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onViewClicked'");
        target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
        viewClear2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCarspace = Utils.findRequiredViewAsType(source, R.id.et_carspace, "field 'etCarspace'", EditText.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarryingCapacityActivity target = this.target;
        // A second call throws because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.ivClear1 = null;
        target.etCarweight = null;
        target.rl1 = null;
        target.tv4 = null;
        target.tv2 = null;
        target.ivClear2 = null;
        target.etCarspace = null;
        target.rl2 = null;
        target.tvNext = null;

        // Listener removal uses the references kept in this class, because the target's fields
        // were nulled in the step above.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewClear1.setOnClickListener(null);
        viewClear1 = null;
        viewClear2.setOnClickListener(null);
        viewClear2 = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
