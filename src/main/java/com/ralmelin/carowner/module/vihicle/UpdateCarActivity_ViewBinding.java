/*
 * Binds UpdateCarActivity's @BindView fields from its view tree and sends clicks on the views
 * listed in its @OnClick annotation to onViewClicked, then undoes both in unbind. The constructor
 * resolves each id from the source view and writes the result into the activity's package-visible
 * field. Clickable views get a debounced listener that passes the tapped view to onViewClicked,
 * whose switch picks the action by id. Each clickable view is also held in a field here so unbind
 * can remove its listener after the activity's fields are nulled. The binding must be made after
 * setContentView, and unbind may run only once.
 */
package com.ralmelin.carowner.module.vihicle;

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

public class UpdateCarActivity_ViewBinding implements Unbinder {
    private UpdateCarActivity target;
    /**
     * One field per clickable view; these are the only references unbind has for detaching
     * listeners once the activity's fields are null.
     */
    private View viewTitleBack;
    private View viewCarType;
    private View viewCarBody;
    private View viewCarLoad;
    private View viewRoadTransport;
    private View viewNext;
    private View viewLayoutImg;
    private View viewCarColor;

    @UiThread
    public UpdateCarActivity_ViewBinding(UpdateCarActivity target) {
        // The decor view is searched, so this constructor needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateCarActivity_ViewBinding(final UpdateCarActivity target, View source) {
        // Stored so unbind can clear the fields and detect a second call.
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, castView then checks the type, and the
        // quoted text names the field and method in any error.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        // Debounced, so a quick second tap is dropped and onViewClicked does not handle the same
        // tap twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", TextView.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_car_type, "field 'etCarType' and method 'onViewClicked'");
        target.etCarType = Utils.castView(view, R.id.et_car_type, "field 'etCarType'", TextView.class);
        viewCarType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_car_body, "field 'etCarBody' and method 'onViewClicked'");
        target.etCarBody = Utils.castView(view, R.id.et_car_body, "field 'etCarBody'", TextView.class);
        viewCarBody = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_car_load, "field 'etCarLoad' and method 'onViewClicked'");
        target.etCarLoad = Utils.castView(view, R.id.et_car_load, "field 'etCarLoad'", TextView.class);
        viewCarLoad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.road_transport, "field 'roadTransport' and method 'onViewClicked'");
        target.roadTransport = Utils.castView(view, R.id.road_transport, "field 'roadTransport'", TextView.class);
        viewRoadTransport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound like the other clickable views; whether a tap reaches onViewClicked depends on the
        // enabled state that updateNextButton sets.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        // The activity's initData may later replace this listener with its own for the image
        // layout; unbind then removes that one instead.
        view = Utils.findRequiredView(source, R.id.layout_img, "field 'layoutImg' and method 'onViewClicked'");
        target.layoutImg = Utils.castView(view, R.id.layout_img, "field 'layoutImg'", RelativeLayout.class);
        viewLayoutImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_car_color, "field 'etCarColor' and method 'onViewClicked'");
        target.etCarColor = Utils.castView(view, R.id.et_car_color, "field 'etCarColor'", TextView.class);
        viewCarColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlColor = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
        target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateCarActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.etCarNo = null;
        target.rl1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.etCarType = null;
        target.rl2 = null;
        target.etCarBody = null;
        target.rl3 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.etCarLoad = null;
        target.rl4 = null;
        target.tv7 = null;
        target.bank = null;
        target.roadTransport = null;
        target.btNext = null;
        target.tv4 = null;
        target.layoutImg = null;
        target.tvColor = null;
        target.etCarColor = null;
        target.rlColor = null;
        target.rl5 = null;

        // Listeners are removed through the views kept here, since the activity fields above are
        // already null.
        viewTitleBack.setOnClickListener(null);
        this.viewTitleBack = null;
        viewCarType.setOnClickListener(null);
        this.viewCarType = null;
        viewCarBody.setOnClickListener(null);
        this.viewCarBody = null;
        viewCarLoad.setOnClickListener(null);
        this.viewCarLoad = null;
        viewRoadTransport.setOnClickListener(null);
        this.viewRoadTransport = null;
        viewNext.setOnClickListener(null);
        this.viewNext = null;
        viewLayoutImg.setOnClickListener(null);
        this.viewLayoutImg = null;
        viewCarColor.setOnClickListener(null);
        this.viewCarColor = null;
    }
}
