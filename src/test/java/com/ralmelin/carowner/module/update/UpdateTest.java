package com.ralmelin.carowner.module.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.UserSteps;
import com.ralmelin.carowner.utils.SPUtils;
import com.vector.update_app.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends UserSteps {
    static final String PHONE = "13800000005";
    static final byte[] APK = "PK\u0003\u0004 carowner 1.3.0".getBytes();

    /** The next screen the app opened of type, passing over others opened meanwhile. */
    private Intent awaitOpened(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A forced release makes any screen open the update; the APK downloads from the platform and goes to the installer. */
    @Test
    public void forcedReleaseDownloadsAndInstallsTheApk() throws Exception {
        String url = platform.releaseApk("carowner-1.3.0.apk", APK);
        platform.publishVersion("1.3.0", true, url);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null));
        start(MainActivity.class, null);
        UpdateActivity update = (UpdateActivity) start(awaitStarted(UpdateActivity.class));
        assertEquals(View.GONE, update.findViewById(R.id.layout_another_login).getVisibility());

        tap(update, R.id.confirm);
        waitFor(() -> "下载完成，点击安装".equals(text(update, R.id.confirm)));
        File apk = new File(service.getExternalCacheDir(), "carowner-1.3.0.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertTrue(platform.calls().contains("GET /files/release/carowner-1.3.0.apk"));

        tap(update, R.id.confirm);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralmelin.carowner.provider", install.getData().getAuthority());
    }

    /** Any reply carrying "9999" opens the update with the APK address it brings. */
    @Test
    public void replyWith9999OpensTheUpdate() {
        String url = platform.releaseApk("carowner-1.3.0.apk", APK);
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        platform.replyNextWith("/member-service/member/restful/car/user/userInfo", "9999", "请更新到最新版本", url);
        start(MainActivity.class, null);
        Intent intent = awaitOpened(UpdateActivity.class);
        assertEquals(url, intent.getStringExtra("update_url"));
        UpdateActivity update = (UpdateActivity) start(intent);
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_update).getVisibility());
    }

    /** Logged in on another device, the next call gets "0004": the app forgets the login, says so and goes home. */
    @Test
    public void loginElsewhereLogsOutAndGoesHome() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        platform.loginElsewhere(PHONE);
        start(MainActivity.class, null);
        UpdateActivity update = (UpdateActivity) start(awaitOpened(UpdateActivity.class));
        assertEquals(false, SPUtils.get(app, "is_login", false));
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals("", RxService.getHeader("token"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_another_login).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.layout_update).getVisibility());

        tap(update, R.id.confirm2);
        assertEquals(MainActivity.class.getName(), awaitOpened(MainActivity.class).getComponent().getClassName());
        assertTrue(update.isFinishing());
    }
}
