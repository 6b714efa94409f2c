/*
 * Keeps one shared AMap location client that polls for high-accuracy fixes with addresses every 2
 * seconds, caches the latest fix, and passes each update to the registered LocationChangedListener
 * objects. The client is built on a pooled background thread, so mLocationClient is null for a
 * while after construction, and the null checks skip start and stop calls until it exists.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图
 */
public class LocationUtil {
    private Context context;
    /**
     * Created on the first getInstance call; later calls ignore their context and return that same
     * instance.
     */
    private static LocationUtil locationUtil;
    private AMapLocation location;

    /**
     * The fix is stored before listeners are notified, so getLocation already returns it inside
     * callbacks; iterating over a copy lets a listener remove itself during the callback without a
     * ConcurrentModificationException.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            setLocation(aMapLocation);
            if (locationChangedListeners == null || locationChangedListeners.size() == 0){
                return;
            }
            for (LocationChangedListener l : new ArrayList<>(locationChangedListeners)) {
                l.onLocationChanged(aMapLocation);
            }
        }
    };

    private List<LocationChangedListener> locationChangedListeners;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    public static LocationUtil getInstance(Context context){
        if (locationUtil == null){
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    public LocationUtil(Context context) {
        this.context = context;
        initLocation();
    }

    /**
     * The cache is off so fixes are not served from earlier results, and addresses are requested
     * with each fix; polling starts here even when no listener is registered yet.
     */
    private void initLocation(){
        ThreadPoolProxyFactory.getNormalThreadPoolProxy()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        mLocationClient = new AMapLocationClient(context);
                        mLocationClient.setLocationListener(mLocationListener);
                        mLocationOption = new AMapLocationClientOption();
                        mLocationOption.setLocationCacheEnable(false);
                        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        mLocationOption.setInterval(2000);
                        mLocationOption.setNeedAddress(true);
                        if (null != mLocationClient){
                            mLocationClient.setLocationOption(mLocationOption);
                            mLocationClient.stopLocation();
                            mLocationClient.startLocation();
                        }
                    }
                });
    }

    private void setLocation(AMapLocation location) {
        this.location = location;
    }

    /**
     * Returns null until the first callback arrives.
     */
    public AMapLocation getLocation(){
        return location;
    }

    /**
     * Duplicate registrations are ignored; only the first listener triggers startLocation, and
     * only once the client has been built.
     */
    public void setOnLocationChangedListener(LocationChangedListener listener){
        if (null == locationChangedListeners){
            locationChangedListeners = new ArrayList<>();
        }
        if (!locationChangedListeners.contains(listener)){
            locationChangedListeners.add(listener);
            if (locationChangedListeners.size() == 1 && null != mLocationClient){
                mLocationClient.startLocation();
            }
        }
    }

    public void removeLocationListener(LocationChangedListener listener){
        if (null != locationChangedListeners && locationChangedListeners.contains(listener)){
            locationChangedListeners.remove(listener);
        }
        // When the last listener leaves, the client stops polling; the next registration starts it
        // again.
        if (null == locationChangedListeners || locationChangedListeners.size() == 0){
            if (null != mLocationClient){
                mLocationClient.stopLocation();
            }
        }
    }


    public interface LocationChangedListener{
        void onLocationChanged(AMapLocation location);
    }
}
