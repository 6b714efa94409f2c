/*
 * Fills TrackActivity's view fields by looking up each id in a root view and checking its type,
 * and unbind sets every one of those fields back to null. The one-argument constructor uses the
 * activity window's decor view as that root, so the content view must already be set.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.MyRelLayout;
import com.yinglan.scrolllayout.ScrollLayout;

public class TrackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null first, which lets a second unbind detect that
     * the bindings are already cleared.
     */
    private TrackActivity target;

    @UiThread
    public TrackActivity_ViewBinding(TrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackActivity_ViewBinding(TrackActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from the quoted text, if the id is missing from the
        // root or the view has another type.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.textFoot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'textFoot'", TextView.class);
        target.transportStatus = Utils.findRequiredViewAsType(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
        target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollLayout.class);
        target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.titleBack = null;
        target.titleContext = null;
        target.mapView = null;
        target.textFoot = null;
        target.transportStatus = null;
        target.carPlateNo = null;
        target.orderNo = null;
        target.servicePhone = null;
        target.recyclerView = null;
        target.layoutContent = null;
        target.scrollView = null;
        target.myRelayout = null;
    }
}
