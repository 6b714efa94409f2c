/*
 * Runs an alternative tracker as a plain started Service, with a 30-second RxJava timer observed
 * on the main thread. Each tick filters the latest fix from LocationUtil much as the job service
 * does, for new-fix, no-fix, stationary, speed-jump and same-address cases, and uploads surviving
 * points as track dots. Timer, connection and binder are static, so the static startService,
 * bindService and stopService helpers can manage them without an instance. onStartCommand forces
 * the next point and restarts the timer.
 */
package com.ralmelin.carowner.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.LocationUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class UploadLocationService extends Service {

    private LocationUtil locationUtil;
    private boolean locationChanged = true;
    private AMapLocation currentLocation;
    private AMapLocation lastLocation;
    /**
     * Static so that stopService can dispose it; each new start replaces it.
     */
    private static Disposable locationTimer;
    /**
     * Time of the previous point accepted into the speed check.
     */
    private long lastLocateTime;
    private double moveDistance;
    private StringBuilder addressBuilder;
    private String lastAddress;
    private boolean forceUpload;
    /**
     * Shared by bindService and stopService so a later call can unbind the earlier connection.
     */
    private static ServiceConnection connection;
    private static IBinder binder;
    private Disposable uploadDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        // One Binder with no methods is handed to every client; it only keeps the binding alive.
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        forceUpload = true;
        startLocationTimer();
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private void startLocationTimer() {
        // Disposing first stops repeated starts from stacking timers.
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        // 100000 ticks, the first at once and then every 30 seconds, handled on the main thread.
        locationTimer = Flowable.intervalRange(0, 100000, 0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Without a new fix the tick just returns; the listener is not
                        // re-registered here.
                        if (!locationChanged) {
                            return;
                        }

                        locationChanged = false;

                        // initLocation registers the listener and may seed currentLocation.
                        // Because locationChanged was just cleared, later ticks wait until the
                        // listener reports a fix.
                        if (currentLocation == null) {
                            initLocation();
                            return;
                        }
                        if (currentLocation.getLatitude() == 0) {
                            return;
                        }
                        // A fix with zero bearing and zero speed is skipped unless forced.
                        if (currentLocation.getBearing() == 0 && currentLocation.getSpeed() == 0 && !forceUpload) {
                            return;
                        }

                        // The first point becomes the baseline with no speed check.
                        if (lastLocation == null) {
                            lastLocation = currentLocation;
                            lastLocateTime = System.currentTimeMillis();
                        } else {
                            moveDistance = CommonUtils.pointDistance(lastLocation.getLongitude(), lastLocation.getLatitude(), currentLocation.getLongitude(), currentLocation.getLatitude());
                            // For example, 600 apart over 30000 ms gives 20 and is kept, while
                            // 1200 gives 40, which is over 33, so it is dropped. The baseline and
                            // time move on either way.
                            double speed = moveDistance * 1000f / (System.currentTimeMillis() - lastLocateTime);
                            lastLocation = currentLocation;
                            lastLocateTime = System.currentTimeMillis();
                            if (speed > 33) {
                                return;
                            }

                        }

                        // City, district, street and AOI name are joined without separators,
                        // skipping empty parts.
                        addressBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(currentLocation.getCity())) {
                            addressBuilder.append(currentLocation.getCity());
                        }
                        if (!TextUtils.isEmpty(currentLocation.getDistrict())) {
                            addressBuilder.append(currentLocation.getDistrict());
                        }
                        if (!TextUtils.isEmpty(currentLocation.getStreet())) {
                            addressBuilder.append(currentLocation.getStreet());
                        }
                        if (!TextUtils.isEmpty(currentLocation.getAoiName())) {
                            addressBuilder.append(currentLocation.getAoiName());
                        }

                        // A point at the same address as the last one is skipped unless forced.
                        if (lastAddress != null && lastAddress.equals(addressBuilder.toString()) && !forceUpload) {
                            return;
                        }

                        lastAddress = addressBuilder.toString();

                        // An empty address is never uploaded.
                        if (TextUtils.isEmpty(lastAddress)) {
                            return;
                        }

                        // 开始上传轨迹点

                        uploadDisposable = RxService.createApi(TradeOrderApi.class)
                                .uploadTrackPoint(new TrackDotEntity(currentLocation.getLatitude(), currentLocation.getLongitude(), lastAddress, (int) currentLocation.getSpeed(), -currentLocation.getBearing()))
                                .compose(RxHelper.handleResult2())
                                .subscribe(new Consumer() {
                                    // Only success clears forceUpload; errors are ignored.
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        forceUpload = false;
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe();
    }

    /**
     * Seeds currentLocation from the shared LocationUtil only when its longitude is non-zero, then
     * attaches the listener field.
     */
    private void initLocation() {
        locationUtil = LocationUtil.getInstance(getApplicationContext());

        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
            currentLocation = locationUtil.getLocation();
        }

        locationUtil.setOnLocationChangedListener(locationListener);
    }

    /**
     * Created with each instance; onDestroy detaches it and sets it to null.
     */
    LocationUtil.LocationChangedListener locationListener = new LocationUtil.LocationChangedListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            currentLocation = location;
            locationChanged = true;
        }
    };

    public static void startService(Context context) {
        Intent intent = new Intent(context, UploadLocationService.class);
        context.startService(intent);
    }

    /**
     * Unbinds any earlier connection so only one is held. With flags 0 the bind does not create
     * the service; it attaches only while the service exists.
     */
    public static void bindService(Context context) {
        Context appContext = context.getApplicationContext();
        if (connection != null) {
            appContext.unbindService(connection);
        }
        Intent intent = new Intent(appContext, UploadLocationService.class);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (Binder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        };
        appContext.bindService(intent, connection, 0);
    }

    /**
     * Disposes the static timer and unbinds before stopping, so neither outlives the service.
     */
    public static void stopService(Context context) {
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        if (connection != null) {
            context.getApplicationContext().unbindService(connection);
            connection = null;
        }
        Intent intent = new Intent(context, UploadLocationService.class);
        context.stopService(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        if (locationListener != null) {
            locationListener = null;
        }
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
    }

}
