package com.ralmelin.carowner.module.sendorder;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.DRIVER2;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.zxing.activity.CaptureActivity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests dispatching the owner's trucks for a goods resource. The flow goes from home's third entry
 * to the truck list, ticks trucks, scans the goods code, confirms, and then checks the orders
 * created. truckA and truckB hold the ids returned for the two seeded trucks, each with its own
 * driver, so every created order can be matched to its truck and driver. A second test checks that
 * next only warns when no truck is ticked.
 */
public class SendOrderTest extends AppTestCase {
    private String truckA, truckB;

    @Before
    public void ownerWithTwoDrivenTrucks() {
        // Clears LocationUtil's static locationUtil field before each test, so no instance from an
        // earlier test carries over.
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        OrderJobs.driver(platform, DRIVER2, "钱师傅");
        truckA = platform.addPassedTruck(OWNER, "沪A11111", DRIVER);
        truckB = platform.addPassedTruck(OWNER, "沪B22222", DRIVER2);
        logIn(OWNER);
    }

    /** Home's "send order" opens the trucks to dispatch. */
    private Activity openDispatch() {
        Activity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        // the user's account has come in: the third entry offers sending orders
        waitFor(() -> home.getString(R.string.send_order).equals(text(home, R.id.tv_three)));
        click(home, R.id.layout_three);
        Intent intent = nextStarted();
        assertEquals(SendOrderActivity.class.getName(), intent.getComponent().getClassName());
        Activity send = start(intent);
        RecyclerView trucks = send.findViewById(R.id.recycle);
        // Both seeded trucks must be listed before any rows are ticked.
        waitFor(() -> trucks.getAdapter().getItemCount() == 2);
        return send;
    }

    /** Ticks the truck row at position, as the list draws it. */
    @SuppressWarnings("unchecked")
    private static void tick(Activity send, int position) {
        RecyclerView list = send.findViewById(R.id.recycle);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Binds a fresh holder for position so its checkbox carries the adapter's listener for
        // that row; the click then changes the screen's selection.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(R.id.checkbox).performClick();
        // Lets the chosen count update before the next step reads it.
        idle();
    }

    /**
     * The owner picks two of his trucks, scans the goods owner's code for the goods, confirms the
     * dispatch and sees it sent; each truck's driver now has the order waiting for him.
     */
    @Test
    public void ownerDispatchesTwoTrucksByScanningTheGoodsCode() {
        String goodsId = OrderJobs.publishGoods(platform, "煤炭", 60, 90);
        Activity send = openDispatch();
        tick(send, 0);
        tick(send, 1);
        assertEquals("2", text(send, R.id.choose_number));
        click(send, R.id.tv_next);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // This flow starts the scanner with type 2.
        assertEquals(2, scan.getIntExtra("type", 0));

        Activity capture = start(scan);
        // The scanner needs its preview surface ready before a frame is fed in, and the frame
        // carries the goods id as the scanned code.
        OrderJobs.surfaceReady(capture);
        OrderJobs.cameraFrame(capture, goodsId);
        // A successful scan starts the confirm screen, which then loads the goods for that id.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity confirm = start(nextStarted());
        waitFor(() -> "煤炭".equals(text(confirm, R.id.goods_info)));
        assertEquals(confirm.getString(R.string.confirm_send_car), text(confirm, R.id.get_order));
        click(confirm, R.id.get_order);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent done = nextStarted();
        assertEquals(SuccessSendAcitvity.class.getName(), done.getComponent().getClassName());

        List<String> dispatched = new ArrayList<>();
        // Every created order must be for this goods and at status 50.
        for (JsonObject o : platform.orders()) {
            assertEquals(goodsId, o.get("goodsResourceId").getAsString());
            assertEquals(50, o.get("status").getAsInt());
            // Truck id and driver id are joined into one string, so each check below matches the
            // pair together and not either id alone.
            dispatched.add(o.get("vehicleId").getAsString() + "/" + o.get("userId").getAsString());
        }
        // Exactly one order for each ticked truck.
        assertEquals(2, dispatched.size());
        assertTrue(dispatched.contains(truckA + "/" + platform.user(DRIVER).id));
        assertTrue(dispatched.contains(truckB + "/" + platform.user(DRIVER2).id));
    }

    /** "next" with no truck ticked asks to choose first and opens no scanner. */
    @Test
    public void nextWithNoTruckChosenAsksToChoose() {
        Activity send = openDispatch();
        click(send, R.id.tv_next);
        assertEquals(send.getString(R.string.havent_select_publish), lastToast());
        // No scanner is started.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
