/*
 * Tests a truck's public detail screen, opened from the QR screen's detail button. The test seeds
 * a truck and 23 evaluations, checks the truck data, and checks the summary row graded from all
 * evaluations. The list holds a summary row followed by evaluations 20 to a page, and loading more
 * through the refresh layout brings in the rest.
 */
package com.ralmelin.carowner.route.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.vihicle.CarQrcodeActivity;
import com.ralmelin.carowner.module.vihicle.TruckTestCase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class CarDetailTest extends TruckTestCase {

    /**
     * Reads a TextView in a row view that rows() has already bound.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A truck's public detail, from the QR screen's "detail": its data, the grade summed up from 23 evaluations, and the evaluations 20 a page. */
    @Test
    public void showsTruckDetailAndEvaluationsPageByPage() {
        ownerLoggedIn();
        String id = platform.addTruck(OWNER, "京A12345", 2);
        // Even i scores 5 (12 times) and odd i scores 4 (11 times), so the average is 104 / 23 =
        // 4.52, shown as "4.5". Every evaluation carries goodAttitude, so the attitude count is
        // 23, and only i = 0 has empty content.
        for (int i = 0; i < 23; i++) {
            platform.evaluateTruck("京A12345", "王小五", i % 2 == 0 ? 5 : 4, i == 0 ? "" : "准时送达" + i,
                    "goodAttitude", i % 3 == 0 ? "fastTransportation" : "costPerformance");
        }
        Activity qr = start(CarQrcodeActivity.class, new Intent(app, CarQrcodeActivity.class)
                .putExtra("car_id", id).putExtra("car_plate_number", "京A12345"));
        click(qr, R.id.look_detail);
        Activity detail = start(nextStarted());
        waitFor(() -> "厢式货车".equals(text(detail, R.id.tv_car_type)));
        assertEquals(app.getString(R.string.car_detail), text(detail, R.id.title_context));
        assertEquals("京A12345", text(detail, R.id.tv_car_no));
        assertEquals("15000kg", text(detail, R.id.tv_car_weight));
        assertEquals("9600*2300*2700", text(detail, R.id.tv_car_length));
        // 59.62 is 9.6 × 2.3 × 2.7 = 59.616, rounded to two places, using the dimensions checked
        // above.
        assertEquals(app.getString(R.string.n_cute, "59.62"), text(detail, R.id.tv_car_space));

        RecyclerView list = detail.findViewById(R.id.recycle);
        // 21 items: one summary row plus the first page of 20 evaluations.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        List<View> rows = rows(list);
        assertEquals(app.getString(R.string.all_grade, "23"), rowText(rows.get(0), R.id.tv_all));
        assertEquals(app.getString(R.string.grade_n, "4.5"), rowText(rows.get(0), R.id.tv_grade));
        assertEquals(app.getString(R.string.attitude_n, "23"), rowText(rows.get(0), R.id.tv_grade_one));
        // The first evaluation row is the last one added (i = 22), and its reviewer name is shown
        // masked.
        assertEquals("王**五", rowText(rows.get(1), R.id.tv_name));
        assertEquals("准时送达22", rowText(rows.get(1), R.id.tv_content));

        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // The main looper is advanced in 100 ms steps while waiting, until the count reaches 24:
        // the summary row plus all 23 evaluations.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 24;
        });
        rows = rows(list);
        // The last row is the i = 0 evaluation, whose empty content shows as the no_evaluate text.
        assertEquals(app.getString(R.string.no_evaluate), rowText(rows.get(23), R.id.tv_content));
    }
}
