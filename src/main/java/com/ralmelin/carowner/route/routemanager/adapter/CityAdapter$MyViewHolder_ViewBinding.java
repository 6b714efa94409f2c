/*
 * Finds tv_name, divider and tv_price in one CityAdapter row and assigns them to MyViewHolder's
 * fields, throwing if an id is absent or of the wrong type. unbind nulls the three fields and
 * throws if called a second time.
 */
package com.ralmelin.carowner.route.routemanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CityAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CityAdapter.MyViewHolder target;

    @UiThread
    public CityAdapter$MyViewHolder_ViewBinding(CityAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The divider is stored as a plain View, so it needs no cast.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.divider = null;
        target.tvPrice = null;
    }
}
