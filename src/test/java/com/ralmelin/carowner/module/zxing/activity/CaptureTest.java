/*
 * Tests the scan-to-load path: an owner whose sweepCode is "1" opens the capture screen from home.
 * Camera frames are fed in through OrderJobs, and only a frame carrying the goods id starts the
 * goods screen, which then loads its details from the platform. Each started intent is taken with
 * nextStarted and started by hand, so every screen runs only when the test starts it.
 */
package com.ralmelin.carowner.module.zxing.activity;

import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;

import org.junit.Test;

public class CaptureTest extends AppTestCase {

    /**
     * An owner who may scan goods codes taps "scan to load" on the home screen; the camera's frames
     * go by until one holds the goods code, then the goods resource opens.
     */
    @Test
    public void scanningAGoodsCodeOpensTheGoodsResource() {
        OrderJobs.owner(platform, OWNER);
        // The flag is set on the platform's user object under its lock, before logIn, so the
        // account the home screen loads already carries it.
        synchronized (platform.lock()) {
            platform.user(OWNER).sweepCode = "1";
        }
        platform.addPassedTruck(OWNER, "沪A12345", null);
        String goodsId = OrderJobs.publishGoods(platform, "螺纹钢", 32, 150);
        logIn(OWNER);
        Activity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        // the user's account has come in: the third entry offers sending orders
        waitFor(() -> home.getString(R.string.send_order).equals(text(home, R.id.tv_three)));

        // For this user layout_one starts the capture screen, as the next assertion checks.
        click(home, R.id.layout_one);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = start(scan);
        // Frames are fed only after the surface is reported ready.
        OrderJobs.surfaceReady(capture);

        // A frame with no code must start nothing; idleMs(500) gives it time to act before the
        // check.
        OrderJobs.cameraFrame(capture, null);
        idleMs(500);
        assertNull(shadowOf(app).peekNextStartedActivity());
        OrderJobs.cameraFrame(capture, goodsId);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent confirm = nextStarted();
        assertEquals(ConfirmGetOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The goods id travels in the main_order_id extra, and capture finishes once it has handed
        // the id over.
        assertEquals(goodsId, confirm.getStringExtra("main_order_id"));
        assertTrue(capture.isFinishing());

        Activity goods = start(confirm);
        waitFor(() -> "螺纹钢".equals(text(goods, R.id.goods_info)));
        assertEquals(goods.getString(R.string.get_order_info), text(goods, R.id.title_context));
        assertEquals(goods.getString(R.string.get_order), text(goods, R.id.get_order));
        assertEquals("上海市浦东新区张江路88号", text(goods, R.id.delivery_address));
        assertEquals("浙江省西湖区文三路12号", text(goods, R.id.shipping_address));
        // The request must carry the goods id and type=2 as this path sends it.
        assertTrue(platform.calls().contains("POST /member-service/goodsResourceInfo/selectGoodsResourceInfoById?id=" + goodsId + "&type=2"));
    }
}
