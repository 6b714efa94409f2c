/*
 * Shared base for drawing a route on an AMap map. Subclasses assign map, startPoint and endPoint,
 * then draw through addMarker and addPolyline, which record each map object so clear can remove
 * them all later. zoomToFit moves the camera to the bounds of the start and end points, and
 * setVisible2 shows or hides the recorded markers. The static createPolylineOptions supplies line
 * options textured with a green or gray arrow image from the app assets.
 */
package com.ralmelin.carowner.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ralmelin.carowner.R;

import java.util.ArrayList;
import java.util.List;

public class BaseOverlay {
    /**
     * This class never assigns map; a subclass must set it before anything is drawn. zoomToFit
     * returns early while it is null.
     */
    protected AMap map;
    /**
     * Also assigned by subclasses. computeBounds reads both points, and zoomToFit does nothing
     * while startPoint is null.
     */
    protected LatLng startPoint, endPoint;
    protected Marker startMarker, endMarker;
    /**
     * Every marker and polyline added through addMarker and addPolyline is kept here so clear can
     * take it off the map.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    /**
     * Last flag passed to setVisible2, starting as true. Subclasses read it when building new
     * marker options.
     */
    protected boolean visible = true;
    private Context context;
    private Bitmap startLogo, endLogo;
    private Bitmap arrowIcon;
    private Bitmap markerIcon;
    private Bitmap roadIcon;
    private Polyline polyline;

    public BaseOverlay(Context context) {
        this.context = context;
    }

    /**
     * Removes the start and end markers and every recorded marker and polyline from the map,
     * empties both lists, and then releases any held bitmaps.
     */
    public void clear() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker mark : markers) {
            mark.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        markers.clear();
        polylines.clear();
        recycleBitmaps();
    }

    /**
     * Recycles each bitmap that is set and nulls its field, so a second call skips it instead of
     * recycling it again.
     */
    private void recycleBitmaps() {
        if (startLogo != null) {
            startLogo.recycle();
            startLogo = null;
        }
        if (endLogo != null) {
            endLogo.recycle();
            endLogo = null;
        }
        if (arrowIcon != null) {
            arrowIcon.recycle();
            arrowIcon = null;
        }
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
        if (roadIcon != null) {
            roadIcon.recycle();
            roadIcon = null;
        }
    }


    /**
     * Subclasses may override this and getEndIcon to change the icons that addStartEndMarkers
     * uses.
     */
    protected BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.start_logo);
    }

    protected BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.end_logo);
    }

    /**
     * Adds one marker at startPoint and one at endPoint, titled in Chinese as start point and end
     * point. map, startPoint and endPoint must already be set.
     */
    protected void addStartEndMarkers() {

        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint).icon(getStartIcon()).title("起点"));

        endMarker = map.addMarker(new MarkerOptions().position(endPoint)
                .icon(getEndIcon()).title("终点"));
    }

    /**
     * Fits the camera to computeBounds with 50 pixels of padding. Any Throwable raised while
     * computing the bounds or animating the camera is printed and not rethrown.
     */
    public void zoomToFit() {
        if (startPoint != null) {
            if (map == null) {
                return;
            }
            try {
                LatLngBounds bounds = computeBounds();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算起点和终点的经纬度坐标范围
     */
    protected LatLngBounds computeBounds() {
        // The builder widens to cover both points. For example, start (30, 120) and end (31, 121)
        // give a southwest corner of (30, 120) and a northeast corner of (31, 121). A null
        // endPoint throws here, and zoomToFit catches that.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }


    /**
     * 隐藏或显示Marker
     */
    public void setVisible2(boolean visible) {
        // The flag is stored first so markers created later can use it. Only markers in the
        // markers list change; startMarker and endMarker keep their own visibility.
        try {
            this.visible = visible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null options are ignored, and a null result from the map is not recorded. The markers list
     * therefore holds only real markers for clear to remove.
     */
    protected void addMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * Same rule as addMarker. polyline also keeps the most recently added line.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }


    /**
     * Reads the blue color resource through the context given to the constructor.
     */
    protected int getRouteColor() {
        return context.getResources().getColor(R.color.blue);
    }

    /**
     * Builds new options on every call. Both arrow textures are loaded from the assets, but only
     * the one chosen by greenTexture is applied. Width, color and points are left for the caller
     * to set.
     */
    public static PolylineOptions createPolylineOptions(boolean greenTexture) {
        BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
        BitmapDescriptor grayArrowIcon = BitmapDescriptorFactory.fromAsset("icon_road_gray_arrow.png");

        PolylineOptions options = new PolylineOptions();
        if (greenTexture) {
            options.setCustomTexture(arrowIcon);
        } else {
            options.setCustomTexture(grayArrowIcon);
        }
        return options;
    }

}
