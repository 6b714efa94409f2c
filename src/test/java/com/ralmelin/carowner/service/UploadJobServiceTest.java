package com.ralmelin.carowner.service;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class UploadJobServiceTest extends AppTestCase {
    /** the job's minute timer runs on this clock */
    private final TestScheduler minutes = new TestScheduler();
    private UploadJobService service;

    @Before
    public void freshDevice() {
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        UploadJobService.lastLocateTime = 0;
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    private long onlineReports() {
        String call = "insertVehiclePosition?userId=" + platform.user(DRIVER).id + "&callType=1";
        return platform.calls().stream().filter(c -> c.endsWith(call)).count();
    }

    /** A minute passes: the job's timer ticks (its 40-second spacing is kept by wall-clock time). */
    private void aMinuteLater() {
        UploadJobService.lastLocateTime -= 60_000;
        minutes.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
    }

    /**
     * Home starts the reporting service for a logged-in driver; it schedules its job, and each
     * minute of the job reports the driver online and listens to the device's position until logout.
     */
    @Test
    public void loggedInDriverIsReportedEveryMinuteUntilLogout() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        logIn(DRIVER);
        start(MainActivity.class, new Intent(app, MainActivity.class));
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (UploadJobService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });

        // the system runs the service, then its scheduled job
        service = Robolectric.buildService(UploadJobService.class, started[0]).create().get();
        service.onStartCommand(started[0], 0, 1);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(0, jobs.getAllPendingJobs().get(0).getId());
        RxJavaPlugins.setComputationSchedulerHandler(s -> minutes);
        service.onStartJob(null);
        waitFor(() -> ReflectionHelpers.getField(service, "locateTimer") != null);

        minutes.triggerActions();
        waitFor(() -> "1".equals(platform.vehiclePositionCall(DRIVER)));

        aMinuteLater();
        OrderJobs.gpsFor(app, 31.1, 121.2, 3000);
        AMapLocation heard = ReflectionHelpers.getField(service, "currentLocation");
        assertNotNull("the job did not hear the device's position", heard);
        assertEquals(31.1, heard.getLatitude(), 0.05);

        // the fix has no street address here (AMap's server gives it), so the minute reports online status
        long online = onlineReports();
        aMinuteLater();
        waitFor(() -> onlineReports() > online);

        // the job restarts within the minute: its first tick is skipped, and the next minute reports again
        Object running = ReflectionHelpers.getField(service, "locateTimer");
        service.onStartJob(null);
        waitFor(() -> ReflectionHelpers.getField(service, "locateTimer") != running);
        idleMs(100);
        minutes.triggerActions();
        long beforeRestart = onlineReports();
        aMinuteLater();
        waitFor(() -> onlineReports() > beforeRestart);

        // logged out: the next minute stops every job
        SPUtils.remove(app, "token");
        aMinuteLater();
        assertEquals(0, jobs.getAllPendingJobs().size());
    }
}
