/*
 * Shows a custom AMap info window for goods markers; tapping it opens ConfirmGetOrderActivity with
 * the marker's snippet and the value 1. getInfoWindow stores the snippet in a field and then
 * returns a layout that is inflated once and reused for every marker. Each call also attaches a
 * new click listener, which replaces the previous one.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;

public class GoodsInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    View infoView = null;

    public GoodsInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        loadSnippet(marker);
        return buildInfoView();
    }

    private String snippet;

    private void loadSnippet(Marker marker) {
        snippet = marker.getSnippet();
    }

    private View buildInfoView() {
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.item_goods_info, null);
        }
        // The listener reads the snippet field at click time, not when it is attached. It
        // therefore passes the snippet from the most recent getInfoWindow call.
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmGetOrderActivity.start(context,snippet, 1);
            }
        });
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
