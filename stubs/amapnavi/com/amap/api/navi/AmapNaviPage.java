// Stand-in for AMap navigation SDK's com.amap.api.navi.AmapNaviPage (the navi SDK matching 3dmap 6.9.2 is not
// served). Instead of hosting turn-by-turn navigation itself, showRouteActivity hands the trip to a navigation
// app by Intent: the AMap app (driving guidance from the current position, or a route plan from a given start),
// else any app handling geo: URIs, else AMap's web navigation page in a browser. Coordinates are AMap's (GCJ-02).
package com.amap.api.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi start = params.getStart();
        Poi end = params.getEnd();
        LatLng to = end.getCoordinate();
        String source = context.getPackageName();

        Uri amapUri;
        if (start == null) {
            amapUri = Uri.parse("androidamap://navi").buildUpon()
                    .appendQueryParameter("sourceApplication", source)
                    .appendQueryParameter("poiname", name(end))
                    .appendQueryParameter("lat", String.valueOf(to.latitude))
                    .appendQueryParameter("lon", String.valueOf(to.longitude))
                    .appendQueryParameter("dev", "0")
                    .appendQueryParameter("style", "2")
                    .build();
        } else {
            LatLng from = start.getCoordinate();
            amapUri = Uri.parse("amapuri://route/plan/").buildUpon()
                    .appendQueryParameter("sourceApplication", source)
                    .appendQueryParameter("slat", String.valueOf(from.latitude))
                    .appendQueryParameter("slon", String.valueOf(from.longitude))
                    .appendQueryParameter("sname", name(start))
                    .appendQueryParameter("dlat", String.valueOf(to.latitude))
                    .appendQueryParameter("dlon", String.valueOf(to.longitude))
                    .appendQueryParameter("dname", name(end))
                    .appendQueryParameter("dev", "0")
                    .appendQueryParameter("t", "0")
                    .build();
        }
        Intent intent = view(amapUri).setPackage(AMAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = view(Uri.parse("geo:" + to.latitude + "," + to.longitude + "?q=" + to.latitude + ","
                    + to.longitude + "(" + Uri.encode(name(end)) + ")"));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Uri.Builder web = Uri.parse("https://uri.amap.com/navigation").buildUpon();
            if (start != null) {
                LatLng from = start.getCoordinate();
                web.appendQueryParameter("from", from.longitude + "," + from.latitude + "," + name(start));
            }
            intent = view(web.appendQueryParameter("to", to.longitude + "," + to.latitude + "," + name(end))
                    .appendQueryParameter("mode", "car")
                    .appendQueryParameter("src", source)
                    .appendQueryParameter("coordinate", "gaode")
                    .appendQueryParameter("callnative", "1")
                    .build());
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device can show a navigation
        }
    }

    private static Intent view(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static String name(Poi poi) {
        return poi.getName() != null ? poi.getName() : "";
    }
}
