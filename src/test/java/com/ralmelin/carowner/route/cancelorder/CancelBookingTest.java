/*
 * Tests both cancel flows for a running route booking. In one, the truck side asks to cancel
 * through DriverApplyCancelActivity. In the other, it answers the goods owner's request through
 * GoodsApplyCancelActivity. Each test logs in the owner, creates a running booking with running(),
 * and starts the screen through its static start from a host activity. It then fills and submits
 * the form, and checks the booking's status and fields on the platform, the toast and the next
 * screen started.
 */
package com.ralmelin.carowner.route.cancelorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.route.RouteTestBase;
import com.ralmelin.carowner.route.cancelorder.carowner.DriverApplyCancelActivity;
import com.ralmelin.carowner.route.cancelorder.goodsowner.GoodsApplyCancelActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class CancelBookingTest extends RouteTestBase {

    /** J5: the truck side asks to cancel with a reason and two photos; the photos go up first. */
    @Test
    public void truckSideAsksToCancelWithReasonAndPhotos() throws IOException {
        logInOwner();
        String id = running();
        DriverApplyCancelActivity.start(host(), order(id));
        Activity a = start(nextStarted());
        // The two photos are filled with different bytes, so the uploaded files can be matched to
        // them in order.
        byte[] one = photo(a, "one.jpg", 1), two = photo(a, "two.jpg", 2);
        RecyclerView photos = a.findViewById(R.id.recyclerView);
        // Two photos plus the trailing add tile make three items.
        assertEquals(3, photos.getAdapter().getItemCount());
        type(a, R.id.cancel_reason, "车辆故障，无法按时装货");
        click(a, R.id.bt_next);
        // A truck-side cancel request moves the booking to status "10".
        waitFor(() -> "10".equals(str(booking(id), "status")));

        JsonObject b = booking(id);
        assertEquals("车辆故障，无法按时装货", str(b, "cancelText"));
        // cancelImg holds comma-separated URLs. The part after "/files/" (7 characters) is the key
        // platform.file takes, and the stored bytes must equal each photo in upload order.
        String[] urls = str(b, "cancelImg").split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(one, platform.file(urls[0].substring(urls[0].indexOf("/files/") + 7)));
        assertArrayEquals(two, platform.file(urls[1].substring(urls[1].indexOf("/files/") + 7)));
        waitFor(() -> a.getString(R.string.cancel_success).equals(lastToast()));
        assertEquals(RouteOrderDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** DriverApplyCancelActivity: no reason keeps Next off; the stand-in's refusal is shown. */
    @Test
    public void reasonNeededAndRefusalShown() {
        logInOwner();
        String id = running();
        DriverApplyCancelActivity.start(host(), order(id));
        Activity a = start(nextStarted());
        // Typing a character and then clearing it checks Next after an edit, not just in its
        // initial state.
        type(a, R.id.cancel_reason, "x");
        type(a, R.id.cancel_reason, "");
        assertFalse(a.findViewById(R.id.bt_next).isEnabled());

        // The goods owner's request comes first and puts the booking in status "14", so the truck
        // side's request is refused and the status stays.
        platform.goodsOwnerAsksCancel(id, "货主取消", "");
        type(a, R.id.cancel_reason, "车辆故障");
        click(a, R.id.bt_next);
        waitFor(() -> "当前状态不能取消订单".equals(lastToast()));
        assertEquals("14", str(booking(id), "status"));
    }

    /** J6: the goods owner asks to cancel; the truck side sees the reason and agrees. */
    @Test
    public void answerTheGoodsOwnersCancelRequest() {
        logInOwner();
        String id = running();
        platform.goodsOwnerAsksCancel(id, "收货方临时取消订单", "http://127.0.0.1:18080/files/order/1.jpg");
        GoodsApplyCancelActivity.start(host(), order(id));
        Activity a = start(nextStarted());
        waitFor(() -> "收货方临时取消订单".equals(text(a, R.id.cancel_reason)));
        // The deposit is the 216 set by book(), which is 10 % of 2160 freight.
        assertEquals("216.00", text(a, R.id.tv_money));
        // The countdown shown starts in its 59th minute.
        waitFor(() -> text(a, R.id.tv_time).startsWith("59:"));

        click(a, R.id.layout_agree);
        click(a, R.id.bt_next);
        waitFor(() -> a.getString(R.string.cancel_success).equals(lastToast()));
        // Agreeing to the goods owner's request moves the booking to status "15".
        assertEquals("15", str(booking(id), "status"));
        assertEquals(RouteOrderDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** GoodsApplyCancelActivity: an answer must be chosen first. */
    @Test
    public void answerMustBeChosen() {
        logInOwner();
        String id = running();
        platform.goodsOwnerAsksCancel(id, "收货方临时取消订单", "");
        GoodsApplyCancelActivity.start(host(), order(id));
        Activity a = start(nextStarted());
        waitFor(() -> "收货方临时取消订单".equals(text(a, R.id.cancel_reason)));
        click(a, R.id.bt_next);
        assertEquals(a.getString(R.string.choose_if_agree), lastToast());
        // With no choice made, no cancelConfirm request reaches the platform.
        assertFalse(platform.calls().toString().contains("cancelConfirm"));
    }

    /**
     * Books a fresh route of status 1 and forces the booking to status "5", the state these tests
     * treat as running.
     */
    private String running() {
        String id = book(addRoute(1, "2030-06-10", "2030-06-12"));
        platform.setBookingStatus(id, "5");
        return id;
    }

    /** Adds a photo through the add tile and the gallery, which hands back a picture file; returns its bytes. */
    private static byte[] photo(Activity a, String name, int seed) throws IOException {
        // 4096 bytes, all equal to seed, so each photo's content is easy to tell apart.
        byte[] bytes = new byte[4096];
        Arrays.fill(bytes, (byte) seed);
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        RecyclerView photos = a.findViewById(R.id.recyclerView);
        // The add tile is always the list's last row, so the index shifts as photos are added.
        clickRow(photos, photos.getAdapter().getItemCount() - 1, R.id.img_add);
        clickInDialog(R.id.textview_photo_album);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The album pick is answered with RESULT_OK and the written file's Uri, as a gallery would
        // return it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
        return bytes;
    }
}
