/*
 * Exercises the message screen reached from home's bell. Messages seeded with different types
 * appear on separate tabs, tapping one opens its linked order and marks it read, and the all-read
 * action clears every unread flag. Rows are inspected by binding a fresh view holder through the
 * adapter, so the checks don't depend on which rows the RecyclerView has actually laid out.
 */
package com.ralmelin.carowner.module.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.message.activity.MessageActivity;
import com.ralmelin.carowner.module.ordermanager.activity.OrderDetailActivity;

import org.junit.Test;

public class MessageActivityTest extends AppTestCase {
    static final String PHONE = "13800000013";

    /** The list's row at position as the adapter binds it. */
    private static View row(MessageActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_message);
        // Uses view type 0 for every position, so this works only while all message rows share one
        // layout.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(MessageActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.item_wallemessage_type)).getText().toString();
    }

    /** The bell opens the messages by type; a tapped message is read and opens what it links to; all read. */
    @Test
    public void readsMessagesByTypeAndOpensTheirLinks() {
        platform.registerOwner(PHONE, IMEI);
        // Two messages of type 1 and one of type 2; only the type 1 messages belong on the first
        // tab.
        String passed = platform.sendMessage(PHONE, "1", "认证审核通过", "1", "", "认证类型", "个人认证");
        String truck = platform.sendMessage(PHONE, "1", "车辆审核通过", "9", "", "车牌号", "晋A12345");
        String done = platform.sendMessage(PHONE, "2", "运单已签收", "12", "T2024050100012", "运单号", "T2024050100012");

        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        click(home, R.id.title_right_iv);
        MessageActivity screen = (MessageActivity) start(nextStarted());
        RecyclerView list = screen.findViewById(R.id.recycler_message);
        // The first tab loads asynchronously; a count of two shows that the type 2 message was
        // left out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The message sent later sits at row 0, so the list shows the newest first.
        assertEquals("车辆审核通过", title(screen, 0));
        assertEquals("认证审核通过", title(screen, 1));
        // The red dot marks an unread message.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.redpoint).getVisibility());

        ((RadioButton) screen.findViewById(R.id.rb_message_two)).setChecked(true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("运单已签收", title(screen, 0));
        row(screen, 0).findViewById(R.id.item_wallemessage_rl).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("T2024050100012", order.getStringExtra("order_child_id"));
        // The message's link reaches the detail screen as intent extras, including status 30.
        assertEquals(30, order.getIntExtra("order_status", 0));
        // Flag 2 is read and 1 is unread: tapping marks only the tapped message, so the truck
        // message still reads 1.
        waitFor(() -> platform.messageReadFlag(done) == 2);
        assertEquals(1, platform.messageReadFlag(truck));

        ((RadioButton) screen.findViewById(R.id.rb_message_one)).setChecked(true);
        waitFor(() -> title(screen, 0).equals("车辆审核通过"));
        // The all-read action covers both type 1 messages; the waits that follow see both flags
        // and the second row's dot change.
        click(screen, R.id.tv_all_read);
        waitFor(() -> platform.messageReadFlag(truck) == 2 && platform.messageReadFlag(passed) == 2);
        waitFor(() -> row(screen, 1).findViewById(R.id.redpoint).getVisibility() == View.INVISIBLE);
    }
}
