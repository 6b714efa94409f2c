/*
 * Tracks the vehicle from a JobScheduler job that runs a one-minute RxJava timer. Each tick passes
 * the latest fix from the shared LocationUtil through several filters: a 40-second throttle, a
 * login-token check, new-fix, no-fix, stationary, speed-jump and same-address checks. A point that
 * passes is uploaded as a track dot, and most early exits instead report the vehicle online.
 * Starting the service only makes sure job 0 is pending; onStartJob sets forceUpload and starts
 * the timer. When the job is stopped, it is scheduled again while logged in, and otherwise
 * released.
 */
package com.ralmelin.carowner.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UploadJobService extends JobService {

    /**
     * Fetched lazily by scheduleJob and checkPendingJobs.
     */
    private JobScheduler jobScheduler;
    private LocationUtil locationUtil;
    /**
     * Starts true so the first tick goes on to the fix checks. Each tick that consumes a fix
     * clears it, and the listener sets it again.
     */
    private boolean locationChanged = true;
    private AMapLocation currentLocation;
    private AMapLocation lastLocation;
    private Disposable locateTimer;
    private LocationUtil.LocationChangedListener locationListener;
    /**
     * Static, so the 40-second throttle also holds across service instances created for later
     * jobs.
     */
    public static long lastLocateTime;
    /**
     * Despite its name, this is set to lastLocateTime whenever a fix passes the zero checks,
     * whether or not the point is uploaded. It is the start of the interval used in the speed
     * check.
     */
    public static long lastUploadTime;
    private double moveDistance;
    private StringBuilder addressBuilder;
    private String lastAddress;
    /**
     * True from onStartJob until an upload succeeds; while set, the stationary and same-address
     * filters are bypassed.
     */
    private boolean forceUpload;
    private Disposable uploadDisposable;
    private String userId;
    List<JobInfo> pendingJobs = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("sunwenjie", "service startcommand");
        checkPendingJobs();
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i("sunwenjie", "job start");
        forceUpload = true;
        startUploadTimer();
        return true;
    }

    private void startUploadTimer() {
        // Only the setup runs on the pool thread; intervalRange emits its ticks on RxJava's
        // computation scheduler.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Disposing the old timer keeps a single timer when onStartJob fires again.
                if (locateTimer != null) {
                    locateTimer.dispose();
                }
                // 100000 ticks, the first at once and then every 60 seconds.
                locateTimer = Flowable.intervalRange(0, 100000, 0, 60, TimeUnit.SECONDS)
                        .doOnSubscribe(new Consumer<Subscription>() {
                            @Override
                            public void accept(Subscription subscription) throws Exception {
                                // Stores a disposable before subscribe() returns, so the immediate
                                // first tick can already stop the timer in the missing-token
                                // branch. The assignment of subscribe()'s result then replaces it.
                                locateTimer = Disposables.fromSubscription(subscription);
                            }
                        })
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // A tick within 40 seconds of the previous locate is skipped; the
                                // timer goes on.
                                if (System.currentTimeMillis() - lastLocateTime < 40000) {
                                    Log.i("sunwenjie", "定位间隔小于40秒");
                                    return;
                                } else {
                                    // The time is stamped before the other checks, so a tick that
                                    // later returns early still counts toward the throttle.
                                    lastLocateTime = System.currentTimeMillis();
                                }

                                // With no stored token, every job is cancelled and the timer is
                                // stopped, so tracking ends until something schedules again.
                                String s = (String) SPUtils.get(UploadJobService.this, "token", "");
                                if (TextUtils.isEmpty(s)) {
                                    cancelAllJobs(UploadJobService.this);
                                    if (locateTimer != null) {
                                        locateTimer.dispose();
                                    }
                                    Log.i("sunwenjie", "header为空");
                                    return;
                                }

                                // This is also the first place the listener gets registered. The
                                // first tick clears locationChanged and meets a null fix, and the
                                // next tick reaches this branch and calls initLocation.
                                if (!locationChanged) {
                                    reportOnlineStatus();
                                    Log.i("sunwenjie", "定位位置没改变");
                                    initLocation();
                                    return;
                                }


                                // Cleared before the remaining checks so each fix is judged once;
                                // only the listener sets it back.
                                locationChanged = false;


                                // A latitude of 0 is treated as having no fix.
                                if (currentLocation == null || currentLocation.getLatitude() == 0) {
                                    reportOnlineStatus();
                                    return;
                                }

                                if (currentLocation.getBearing() == 0 && currentLocation.getSpeed() == 0 && !forceUpload) {
                                    reportOnlineStatus();
                                    Log.i("sunwenjie", "方向角，速度为零");
                                    return;
                                }

                                // The first point only becomes the baseline and skips the speed
                                // check.
                                if (lastLocation == null) {
                                    lastLocation = currentLocation;
                                    lastUploadTime = lastLocateTime;
                                } else {
                                    moveDistance = CommonUtils.pointDistance(lastLocation.getLongitude(), lastLocation.getLatitude(), currentLocation.getLongitude(), currentLocation.getLatitude());
                                    // Distance per millisecond times 1000 gives distance units per
                                    // second. For example, 1200 over 60000 ms gives 20 and the
                                    // point is kept, while 2400 gives 40, which is over 33, so it
                                    // is dropped. The baseline moves to the current point either
                                    // way.
                                    double speed = moveDistance * 1000f / (lastLocateTime - lastUploadTime);
                                    lastLocation = currentLocation;
                                    lastUploadTime = lastLocateTime;
                                    if (speed > 33) {
                                        reportOnlineStatus();
                                        Log.i("sunwenjie", "速度大于33");
                                        return;
                                    }

                                }

                                // The address joins city, district, street and AOI name with no
                                // separators, skipping the empty parts.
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

                                if (lastAddress != null && lastAddress.equals(addressBuilder.toString()) && !forceUpload) {
                                    reportOnlineStatus();
                                    Log.i("sunwenjie", "定位地址和上次相同");
                                    return;
                                }


                                // Updated before the upload result is known. A failed upload
                                // leaves forceUpload set, so the next tick still passes the
                                // same-address check.
                                lastAddress = addressBuilder.toString();

                                // When every address part is empty, nothing is uploaded.
                                if (TextUtils.isEmpty(lastAddress)) {
                                    reportOnlineStatus();
                                    return;
                                }

                                // 开始上传轨迹点
                                uploadDisposable = RxService.createApi(TradeOrderApi.class)
                                        .uploadTrackPoint(new TrackDotEntity(currentLocation.getLatitude(), currentLocation.getLongitude(), lastAddress, (int) currentLocation.getSpeed(), -currentLocation.getBearing()))
                                        .compose(RxHelper.handleResult3())
                                        .subscribe(new Consumer() {
                                            // The point sent carries latitude, longitude, address,
                                            // speed truncated to int and negated bearing. Success
                                            // clears forceUpload, so later points are filtered
                                            // again.
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                Log.i("sunwenjie", "upload success");
                                                forceUpload = false;
                                            }
                                        }, new Consumer<Throwable>() {
                                            // Errors are ignored; forceUpload stays as it was.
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
        });
    }

    /**
     * Sends the user id with "1" to insertVehiclePosition. The id is read from preferences only
     * while the cached value is empty. It overwrites uploadDisposable, so release disposes only
     * the latest request.
     */
    public void reportOnlineStatus() {
        if (TextUtils.isEmpty(userId)) {
            userId = (String) SPUtils.get(UploadJobService.this, "user_id", "");
        }

        uploadDisposable = RxService.createApi(MemberApi.class)
                .insertVehiclePosition(userId, "1")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }



    @Override
    public boolean onStopJob(JobParameters params) {
        if ((boolean) SPUtils.get(this, "is_login", false)) {
            Log.i("sunwenjie", "stop job login");
            scheduleJob();
        } else {
            release();
            Log.i("sunwenjie", "stop job unlogin");
        }
        return false;
    }

    private void initLocation() {
        // LocationUtil is a shared instance. Its last fix seeds currentLocation only when the
        // longitude is non-zero.
        locationUtil = LocationUtil.getInstance(getApplicationContext());

        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
            currentLocation = locationUtil.getLocation();
        }

        // Created once per instance, so repeated calls set the same object and release can remove
        // it.
        if (locationListener == null) {
            locationListener = new LocationUtil.LocationChangedListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    currentLocation = location;
                    locationChanged = true;
                }
            };
        }
        locationUtil.setOnLocationChangedListener(locationListener);
    }

    /**
     * Leads to onStartCommand and checkPendingJobs.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, UploadJobService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, UploadJobService.class);
        context.stopService(intent);
    }

    /**
     * The fixed id 0 means each schedule replaces the previous job with that id. From N on, a
     * one-shot job runs within 1 to 5 seconds, since periodic jobs there have a 15-minute minimum,
     * and onStopJob re-arms it. Below N, a 30-second periodic job is used.
     */
    public void scheduleJob() {
        ComponentName componentName = new ComponentName(this, UploadJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMinimumLatency(1000);
            builder.setOverrideDeadline(5000);
            builder.setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            builder.setPeriodic(30000L);
        }


        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Cancels every job of the app, not only id 0.
     */
    public static void cancelAllJobs(Context context) {
        JobScheduler tm = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        tm.cancelAll();
        Log.i("sunwenjie", "cancel all job");
    }

    public void checkPendingJobs() {
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }

        pendingJobs.clear();
        pendingJobs.addAll(jobScheduler.getAllPendingJobs());

        if (pendingJobs.size() == 0) {
            Log.i("sunwenjie", "0 job");
            scheduleJob();
        } else {
            Log.i("sunwenjie", pendingJobs.size()+" job");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        Log.i("sunwenjie", "service destory");
    }

    /**
     * Stops the timer and the pending upload, and takes the listener off the shared LocationUtil.
     */
    private void release() {
        if (locateTimer != null) {
            locateTimer.dispose();
        }
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
    }
}
