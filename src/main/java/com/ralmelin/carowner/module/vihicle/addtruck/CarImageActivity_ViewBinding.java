/*
 * Connects the views of the CarImageActivity layout to that activity's fields and sends clicks on
 * five of them to its onViewClicked. The constructor looks up every view under a root view, casts
 * it to the field's type and assigns it on the target. It also keeps its own reference to each
 * clickable view so that listener can be removed later. unbind undoes this once: it nulls the
 * target's fields, detaches the five listeners and drops the target, so the activity no longer
 * holds its views.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * The target is held only from construction until unbind, and a null target marks the binding as
 * already cleared.
 */
public class CarImageActivity_ViewBinding implements Unbinder {
    private CarImageActivity target;

    /**
     * These clickable views are kept here because unbind nulls the target's fields before it
     * removes the listeners, so it needs its own references to reach the views.
     */
    private View viewTitleBack;
    private View viewDrivinglicence;
    private View viewPermit;
    private View viewCarimage;
    private View viewNext;

    @UiThread
    public CarImageActivity_ViewBinding(CarImageActivity target) {
        // Lookups start at the window's decor view, so the activity must have set its content view
        // before this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarImageActivity_ViewBinding(final CarImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this field and method description, when the id is not
        // under source, so the layout and the fields must agree.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        // Every clickable view calls the same target method, and onViewClicked tells them apart by
        // view id. The debouncing listener drops a repeat click that comes before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one call, and a layout widget of the
        // wrong type fails here.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_drivinglicence, "field 'ivDrivinglicence' and method 'onViewClicked'");
        target.ivDrivinglicence = Utils.castView(view, R.id.iv_drivinglicence, "field 'ivDrivinglicence'", ImageView.class);
        viewDrivinglicence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDrivinglicence = Utils.findRequiredViewAsType(source, R.id.tv_drivinglicence, "field 'tvDrivinglicence'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_permit, "field 'ivPermit' and method 'onViewClicked'");
        target.ivPermit = Utils.castView(view, R.id.iv_permit, "field 'ivPermit'", ImageView.class);
        viewPermit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_carimage, "field 'ivCarimage' and method 'onViewClicked'");
        target.ivCarimage = Utils.castView(view, R.id.iv_carimage, "field 'ivCarimage'", ImageView.class);
        viewCarimage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCarimage = Utils.findRequiredViewAsType(source, R.id.tv_carimage, "field 'tvCarimage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPermit = Utils.findRequiredViewAsType(source, R.id.layout_permit, "field 'layoutPermit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarImageActivity target = this.target;
        // The target is copied to a local and the field is nulled first, so a second unbind sees
        // null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.ivDrivinglicence = null;
        target.tvDrivinglicence = null;
        target.tv2 = null;
        target.ivPermit = null;
        target.tvPermit = null;
        target.tv3 = null;
        target.ivCarimage = null;
        target.tvCarimage = null;
        target.tvNext = null;
        target.layoutPermit = null;

        // Removing the listeners breaks the link that the anonymous classes hold from each view
        // back to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewDrivinglicence.setOnClickListener(null);
        viewDrivinglicence = null;
        viewPermit.setOnClickListener(null);
        viewPermit = null;
        viewCarimage.setOnClickListener(null);
        viewCarimage = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
