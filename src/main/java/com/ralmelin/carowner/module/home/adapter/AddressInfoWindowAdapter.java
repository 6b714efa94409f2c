/*
 * Shows a custom AMap info window whose only content is the marker's snippet, placed in the
 * location_address text of a layout inflated once and reused for every marker. getInfoWindow first
 * copies the snippet into a field and then builds the view from that field, so the two steps must
 * run in that order.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmelin.carowner.R;

public class AddressInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    /**
     * Cached after the first inflation and shared by all markers, so each call overwrites the text
     * set for the previous marker.
     */
    View infoView = null;

    private boolean flag;

    public AddressInfoWindowAdapter(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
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
            // Inflated without a parent; the map takes the returned view as the whole window.
            infoView = LayoutInflater.from(context).inflate(R.layout.item_infowindow, null);
        }
        TextView locationAddress = infoView.findViewById(R.id.location_address);
        locationAddress.setText(snippet);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the full window.
        return null;
    }
}
