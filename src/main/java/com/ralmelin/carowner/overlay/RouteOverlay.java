/*
 * Draws one driving path from the AMap route search as a single textured polyline, adding a marker
 * at the start of each step. It relies on BaseOverlay to record what it draws. drawRoute builds
 * forwardLine, then walks every DriveStep: it collects the step's traffic segments into tmcs, adds
 * a step marker, and appends the step's points. It then drops any start and end markers and adds
 * the line. clear removes everything BaseOverlay tracks, plus trackMarkers, and empties tmcs.
 * Static helpers measure the distance between two coordinates and interpolate along a straight
 * segment.
 */
package com.ralmelin.carowner.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay extends BaseOverlay {
    /**
     * Chooses the green or the gray arrow texture when createPolylineOptions builds the line
     * options.
     */
    private boolean greenTexture;
    private DrivePath drivePath;
    private PolylineOptions forwardLine;
    /**
     * Width given to the polyline. drawRoute adds nothing to the map when this is 0.
     */
    private float lineWidth = 64;
    /**
     * Traffic segments gathered from every step by drawRoute. The list is replaced on each
     * drawRoute and emptied by clear.
     */
    private List<TMC> tmcs;
    /**
     * Markers added by addTrackMarker, kept apart from BaseOverlay's markers list.
     * setMarkersVisible toggles them and clear removes them.
     */
    private List<Marker> trackMarkers = new ArrayList<Marker>();
    private PolylineOptions trafficLine;
    /**
     * Visibility applied to newly added track markers; setMarkersVisible updates it.
     */
    private boolean markersVisible = true;

    /**
     * Only stores the map, the path and the texture choice; nothing is drawn until drawRoute runs.
     */
    public RouteOverlay(Context context, AMap amap, DrivePath drivePath,
                        boolean greenTexture) {
        super(context);
        map = amap;
        this.drivePath = drivePath;
        this.greenTexture = greenTexture;
    }


    public float getLineWidth() {
        return lineWidth;
    }


    /**
     * createRouteLine runs before the checks, so forwardLine is set even when the method returns
     * early. Any Throwable raised while walking the steps is printed, and in that case the line is
     * not added.
     */
    public void drawRoute() {
        createRouteLine();
        try {
            if (map == null) {
                return;
            }
            if (lineWidth == 0 || drivePath == null) {
                return;
            }
            // A new list on each call keeps segments from an earlier draw out of this one.
            tmcs = new ArrayList<TMC>();
            List<DriveStep> drivePaths = drivePath.getSteps();
            for (DriveStep step : drivePaths) {
                List<LatLonPoint> points = step.getPolyline();
                List<TMC> ls = step.getTMCs();
                tmcs.addAll(ls);
                // The step marker goes at the step's first point, where its instruction begins. A
                // step with an empty point list throws here, and the catch ends the whole draw.
                addStepMarker(step, toLatLng(points.get(0)));
                // Points from consecutive steps are appended in order, so forwardLine becomes one
                // continuous line across the whole path.
                for (LatLonPoint latLonPoint1 : points) {
                    forwardLine.add(toLatLng(latLonPoint1));
                }
            }

            // Removes start and end markers left from earlier drawing. The step markers become the
            // only BaseOverlay markers for this route.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addRouteLine();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fresh options for each draw, using lineWidth and the blue route color.
     */
    private void createRouteLine() {
        forwardLine = createPolylineOptions(greenTexture);
        forwardLine.width(getLineWidth()).color(getRouteColor());
    }

    /**
     * Goes through addPolyline, so the drawn line is recorded and clear can remove it.
     */
    private void addRouteLine() {
        addPolyline(forwardLine.color(getRouteColor()));
    }

    private void addTrafficLine() {
        addPolyline(trafficLine.color(getRouteColor()));
    }

    /**
     * Does nothing with no map or no segments, which leaves any earlier trafficLine in place.
     * Otherwise it seeds the line with the first segment's first point and then adds each
     * segment's points from index 1 onward. For example, segments [A, B] and [B, C] yield the line
     * A, B, C, with B added once.
     */
    private void drawTraffic(List<TMC> tmcs) {
        if (map == null) {
            return;
        }
        if (tmcs == null || tmcs.size() <= 0) {
            return;
        }
        trafficLine = null;
        trafficLine = createPolylineOptions(greenTexture);
        trafficLine.width(getLineWidth());
        trafficLine.add(AMapUtil.convertToLatLng(tmcs.get(0).getPolyline().get(0)));
        for (int i = 0; i < tmcs.size(); i++) {
            TMC tmc = tmcs.get(i);
            for (int j = 0; j < tmc.getPolyline().size(); j++) {
                if (j == 0) {
                    continue;
                }
                trafficLine.add(AMapUtil.convertToLatLng(tmc.getPolyline().get(j)));
            }
        }
    }

    /**
     * 把LatLonPoint转化为LatLng坐标
     */
    public LatLng toLatLng(LatLonPoint point) {
        // Copies latitude and longitude into the map library's LatLng type; a null point throws.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 添加驾车路线添加拐点
     */
    private void addStepMarker(DriveStep driveStep, LatLng latlng) {
        // The title joins the step's action and road on two lines, and the snippet holds its
        // instruction. Visibility follows the flag from setVisible2. An anchor of 0.5, 0.5 centers
        // the icon on the point.
        addMarker(new MarkerOptions()
                .position(latlng)
                .title("方向:"
                        + driveStep.getAction()
                        + "\n道路:" + driveStep.getRoad())
                .snippet(driveStep.getInstruction()).visible(visible)
                .anchor(0.5f, 0.5f));
    }

    @Override
    protected LatLngBounds computeBounds() {
        // The bounds cover only startPoint and endPoint, not the points of the drawn steps.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * Stores the flag for track markers added later and applies it to the current ones.
     * BaseOverlay's markers are controlled by setVisible2 instead.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            markersVisible = visible;
            if (trackMarkers != null && trackMarkers.size() > 0) {
                for (int i = 0; i < trackMarkers.size(); i++) {
                    trackMarkers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one marker per point, using the track icon and a Chinese title meaning waypoint. These
     * markers go straight to the map and into trackMarkers, bypassing addMarker.
     */
    private void addTrackMarker(List<LatLng> points) {
        Marker marker;
        if (points == null || points.size() <= 0) {
            return;
        }
        for (LatLng point : points) {
            marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(point.latitude, point.longitude))
                    .visible(markersVisible).icon(getTrackIcon())
                    .title("途经点"));
            trackMarkers.add(marker);
        }
    }

    private BitmapDescriptor getTrackIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.track_logo);
    }


    /**
     * Calculate the distance between two points on a sphere.
     *
     * @return The distance between the two points in meters.
     */
    public static int calculateDistance(LatLng p1, LatLng p2) {
        // Passes longitude before latitude to match the parameter order of computeDistance.
        return computeDistance(p1.longitude, p1.latitude, p2.longitude,
                p2.latitude);
    }

    /**
     * Returns the distance between two points on the Earth.
     *
     * @param lng1 The longitude of the first point, in degrees.
     * @param lat1 The latitude of the first point, in degrees.
     * @param lng2 The longitude of the second point, in degrees.
     * @param lat2 The latitude of the second point, in degrees.
     * @return The distance between the two points, in meters.
     */
    public static int computeDistance(double lng1, double lat1, double lng2,
                                      double lat2) {
        // Converts all four degree values to radians before the sine and cosine calls.
        lng1 *= 0.01745329251994329;
        lat1 *= 0.01745329251994329;
        lng2 *= 0.01745329251994329;
        lat2 *= 0.01745329251994329;
        // Each point becomes a unit vector (cos lat cos lng, cos lat sin lng, sin lat). v1 is the
        // difference of the two vectors, and dist is its length, the straight chord between the
        // points on a unit sphere. Example: two points on the equator 90 degrees of longitude
        // apart give (1, 0, 0) and (0, 1, 0), so dist is √2. asin(√2 / 2) is π/4, and the returned
        // value is about 10007544 after the int cast truncates the fraction.
        double sdlng = Math.sin(lng1);
        double sdlat = Math.sin(lat1);
        double cdlng = Math.cos(lng1);
        double cdlat = Math.cos(lat1);
        double sslng = Math.sin(lng2);
        double sslat = Math.sin(lat2);
        double cslng = Math.cos(lng2);
        double cslat = Math.cos(lat2);
        double[] v1 = new double[3];
        v1[0] = cdlat * cdlng - cslat * cslng;
        v1[1] = cdlat * sdlng - cslat * sslng;
        v1[2] = sdlat - sslat;
        double dist = Math.sqrt(v1[0] * v1[0] + v1[1] * v1[1] + v1[2] * v1[2]);
        // chord length to arc length, scaled by the Earth's diameter in meters
        return (int) (Math.asin(dist / 2) * 12742001.5798544);
    }


    /**
     * Moves from fromNode toward toNode by the given distance in meters.
     */
    public static LatLng interpolate(LatLng fromNode, LatLng toNode, double distance) {
        // Interpolates latitude and longitude linearly in degrees, with ratio as the given
        // distance over the whole-meter gap. From (0, 0) to (0, 1) the gap is 111195 m, so a
        // distance of 55597 lands near (0, 0.5). A distance of 0 returns fromNode, and values past
        // the gap overshoot toNode. Identical nodes make the divisor 0.
        double ratio = distance / calculateDistance(fromNode, toNode);
        double lat = (toNode.latitude - fromNode.latitude) * ratio
                + fromNode.latitude;
        double lng = (toNode.longitude - fromNode.longitude) * ratio
                + fromNode.longitude;
        return new LatLng(lat, lng);
    }

    /**
     * super.clear runs first, so if removing the track markers fails, the base markers and lines
     * are already gone. Any Throwable is printed, and tmcs is emptied outside the try so it is
     * cleared either way.
     */
    @Override
    public void clear() {
        try {
            super.clear();
            if (trackMarkers != null && trackMarkers.size() > 0) {
                for (int i = 0; i < trackMarkers.size(); i++) {
                    trackMarkers.get(i).remove();
                }
                trackMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (tmcs != null) {
            tmcs.clear();
        }
    }

}
