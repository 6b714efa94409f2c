/*
 * Looks up the map screen's views by id under a root view, casts each to its expected type, stores
 * it in the matching MapActivity field, and sends clicks on seven of those views to the activity's
 * single onClick method. The one-argument constructor uses the window's decor view as the root,
 * and the two-argument constructor does all the lookups. unbind undoes the work: it clears the
 * activity's view fields, detaches the click listeners and drops the kept view references. A
 * second unbind throws IllegalStateException because the stored target is cleared on the first
 * call.
 */
package com.ralmelin.carowner.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CircleImageView;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value is how unbind detects that bindings were already cleared.
     */
    private MapActivity target;
    /**
     * Each clickable view is kept only so unbind can remove the listener installed on it.
     */
    private View viewTitleBack;
    private View viewNavigation;
    private View viewZoomOut;
    private View viewZoomIn;
    private View viewRefreshMap;
    private View viewCurrentLocation;
    private View viewGetQrcode;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Searching from the decor view covers the whole window, so the activity must already have
        // set its content view or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven listeners call the same onClick, so the activity tells the buttons
                // apart by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        // Views without a click handler are found and cast in one call, and no extra reference is
        // kept for them.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.clickArrive = Utils.findRequiredViewAsType(source, R.id.click_arrive, "field 'clickArrive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onClick'");
        target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", TextView.class);
        viewNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.avatarDriver = Utils.findRequiredViewAsType(source, R.id.avatar_driver, "field 'avatarDriver'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.startTimeNote = Utils.findRequiredViewAsType(source, R.id.start_time_note, "field 'startTimeNote'", TextView.class);
        target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTime'", TextView.class);
        // The field name and the layout id differ here; the id is what the lookup uses.
        target.layoutCurrentTrip = Utils.findRequiredViewAsType(source, R.id.layout_trip, "field 'layoutCurrentTrip'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'onClick'");
        target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageView.class);
        viewZoomOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'onClick'");
        target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageView.class);
        viewZoomIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_map, "field 'refreshMap' and method 'onClick'");
        target.refreshMap = Utils.castView(view, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
        viewRefreshMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onClick'");
        target.currentLocation = Utils.castView(view, R.id.current_location, "field 'currentLocation'", ImageView.class);
        viewCurrentLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", FrameLayout.class);
        // Same pattern as the other clickable views: find, cast, keep the raw view, then attach
        // the debounced listener.
        view = Utils.findRequiredView(source, R.id.get_qrcode, "field 'getQrcode' and method 'onClick'");
        target.getQrcode = Utils.castView(view, R.id.get_qrcode, "field 'getQrcode'", ImageView.class);
        viewGetQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before anything else, so a repeated call
        // fails at the null check instead of unbinding twice.
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity from holding views after unbind.
        target.titleBack = null;
        target.titleContext = null;
        target.mapView = null;
        target.clickArrive = null;
        target.navigation = null;
        target.avatarDriver = null;
        target.userName = null;
        target.goodsName = null;
        target.startTime = null;
        target.startTimeNote = null;
        target.arriveTime = null;
        target.layoutCurrentTrip = null;
        target.zoomOut = null;
        target.zoomIn = null;
        target.refreshMap = null;
        target.currentLocation = null;
        target.tvNote = null;
        target.layoutNote = null;
        target.getQrcode = null;
        target.ivCancel = null;

        // The anonymous listeners capture the activity, so removing them also releases the views'
        // hold on it.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
        viewZoomOut.setOnClickListener(null);
        viewZoomOut = null;
        viewZoomIn.setOnClickListener(null);
        viewZoomIn = null;
        viewRefreshMap.setOnClickListener(null);
        viewRefreshMap = null;
        viewCurrentLocation.setOnClickListener(null);
        viewCurrentLocation = null;
        viewGetQrcode.setOnClickListener(null);
        viewGetQrcode = null;
    }
}
