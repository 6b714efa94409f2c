/*
 * Supplies AMap with a custom info window for route markers. A single view is inflated the first
 * time and reused for every marker, and its content text is replaced with the current marker's
 * snippet. getInfoContents always returns null.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmelin.carowner.R;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    private String snippet;

    View infoWindowView = null;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;

    }

    @Override
    public View getInfoWindow(Marker marker) {
        snippet = marker.getSnippet();
        return createInfoWindowView();
    }

    private View createInfoWindowView() {
        if (infoWindowView == null) {
            // Inflated once with no parent and then reused, so every marker gets the same view
            // instance.
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.layout_marker_route, null);
        }
        TextView content = (TextView) infoWindowView.findViewById(R.id.content);
        content.setText(snippet);
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
