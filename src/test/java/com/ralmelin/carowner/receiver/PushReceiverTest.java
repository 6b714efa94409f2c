/*
 * Tests push handling for a logged-in owner, whose push alias becomes his user id. The home
 * screen's unread dot starts hidden. Each message the platform queues is delivered as
 * NOTIFICATION_RECEIVED and then opened as NOTIFICATION_OPENED. The test checks the dot, the
 * cached preferences, the screen that gets started and the read flag the platform ends up with.
 */
package com.ralmelin.carowner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import java.util.List;

public class PushReceiverTest extends AppTestCase {
    static final String PHONE = "13800000014";

    /** The push service hands the waiting notification for the app's alias to the app. */
    private String deliver() {
        // Takes every push waiting for the alias, expects exactly one, and returns its extras so
        // the same notification can then be opened.
        List<String> pushes = platform.takePushes(DeviceSide.pushAlias(app));
        assertEquals(1, pushes.size());
        DeviceSide.push(app, "NOTIFICATION_RECEIVED", pushes.get(0));
        return pushes.get(0);
    }

    /** A push arrives (dot on home, state cached) and, tapped, is read and opens its screen by link model. */
    @Test
    public void pushArrivesAndOpensItsScreen() {
        String userId = platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        assertEquals(userId, DeviceSide.pushAlias(app));
        MainActivity home = start(MainActivity.class, null);
        View dot = home.findViewById(com.ralmelin.carowner.R.id.new_message);
        // Waits for the unread-count request, so the dot's first state has settled before it is
        // checked.
        waitFor(() -> platform.calls().toString().contains("sysMessageUnReadCount"));
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // With link value "9" the opened notification starts MyTruckActivity; with "1" below, it
        // starts AttentionStatusActivity.
        String truck = platform.sendMessage(PHONE, "1", "车辆审核通过", "9", "");
        String extras = deliver();
        assertEquals(View.VISIBLE, dot.getVisibility());
        DeviceSide.push(app, "NOTIFICATION_OPENED", extras);
        assertEquals(MyTruckActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the notification marks the message read, which is flag 2 on the platform.
        waitFor(() -> platform.messageReadFlag(truck) == 2);

        String passed = platform.sendMessage(PHONE, "1", "认证审核通过", "1", "");
        extras = deliver();
        // Receiving the certification message alone caches "4" under atteatation_status, while the
        // screen it opens receives 1 as its extra.
        assertEquals("4", SPUtils.get(app, "atteatation_status", ""));
        DeviceSide.push(app, "NOTIFICATION_OPENED", extras);
        Intent status = nextStarted();
        assertEquals(AttentionStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("atteatation_status", 0));
        // Opening a notification also sets message_click in the preferences.
        assertTrue((boolean) SPUtils.get(app, "message_click", false));
        waitFor(() -> platform.messageReadFlag(passed) == 2);
    }
}
