/*
 * Drives the attendance daily and monthly screens under Robolectric against DealerServerStandIn,
 * which gets a canned JSON reply per method name before a screen opens. Each test opens a counts
 * screen and waits until its reply is bound to the views. It then clicks through, takes the
 * started Intent from the activity's shadow and builds the detail screen from it by hand. It
 * checks both the parameters each request carried and the rows the detail list shows. The company
 * id 9 stored in setUp is the comId both requests are expected to send.
 */
package com.solrinix.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Attendance daily and monthly (menus 400777, 400778): the company's counts, a category's or a month's staff listed. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * A new instance per test, pointed at the application context in setUp and closed in tearDown,
     * so replies and recorded requests do not carry over between tests.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // The screens read this back and send it as the comId request parameter, which both tests
        // assert is 9.
        SpUtils.getInstance(context).putString("company_id", "9");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the main loop runs; a test ending early would leave them off
        server.close();
    }

    /**
     * Reads a view's text by id; it throws ClassCastException if the id names something other than
     * a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at that place of the list, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // Scrolling and then idling the main looper lets the RecyclerView lay out and bind that
        // position; without it findViewHolderForAdapterPosition can return null for an off-screen
        // row, and this method then throws NullPointerException.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dailyCountsOpenTheLateStaffOfTheDay() throws Exception {
        // the detail first: its address also holds the counts' method name
        server.answer("getAttendanceDailyDetail", "{\"state\":\"1\",\"dailyDetails\":[{\"deptName\":\"Sales\",\"detail\":["
                + "{\"name\":\"Wang\",\"inTime\":\"09:12\",\"states\":\"迟到\"},{\"name\":\"Li\",\"inTime\":\"09:30\",\"outTime\":\"18:00\",\"states\":\"迟到\"}]}]}");
        server.answer("getAttendanceDaily", "{\"state\":\"1\",\"personnelSum\":\"12\","
                + "\"yesterdayInfo\":{\"normal\":\"10\",\"late\":\"1\",\"rest\":\"1\"},\"todayInfo\":{\"normal\":\"9\",\"late\":\"2\",\"rest\":\"1\"}}");
        AttendanceDailyActivity daily = Robolectric.buildActivity(AttendanceDailyActivity.class,
                new Intent().putExtra("menuTitle", "每日考勤")).setup().get();
        // await polls until the counts reply has been bound; 12 is the reply's personnelSum.
        assertTrue(DealerServerStandIn.await(() -> "12".equals(text(daily, R.id.tv_num_all))));
        assertEquals("9", server.last("getAttendanceDaily").param("comId"));
        // yesterdayInfo.late (1) goes to tv_late_last and todayInfo.late (2) to tv_late_this,
        // which tells the two days apart.
        assertEquals("1", text(daily, R.id.tv_late_last));
        assertEquals("2", text(daily, R.id.tv_late_this));

        // The late panel starts the detail screen instead of showing it, so the Intent is read
        // from the shadow and its state extra must carry the same label the server is later asked
        // for.
        daily.findViewById(R.id.ll_late).performClick();
        Intent late = shadowOf(daily).getNextStartedActivity();
        assertEquals(AttendanceDailyDetailActivity.class.getName(), late.getComponent().getClassName());
        assertEquals("迟到", late.getStringExtra("state"));
        AttendanceDailyDetailActivity detail = Robolectric.buildActivity(AttendanceDailyDetailActivity.class, late).setup().get();
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        // Three items come from one department with two staff: the Sales header at position 0,
        // then Wang at 1 and Li at 2.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 3));
        DealerServerStandIn.Request sent = server.last("getAttendanceDailyDetail");
        assertEquals("迟到", sent.param("state"));
        assertEquals("9", sent.param("comId"));
        // The header shows how many staff are under it, here the two entries of its detail array,
        // followed by 人.
        assertEquals("2人", ((TextView) row(rows, 0).findViewById(R.id.tv_count)).getText().toString());
        View li = row(rows, 2);
        assertEquals("Li", ((TextView) li.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("09:30", ((TextView) li.findViewById(R.id.tv_inTime)).getText().toString());
    }

    @Test
    public void monthlyCountsOpenTheMonthsStaffAndOneOfThem() throws Exception {
        // the detail first: its address also holds the counts' method name
        server.answer("getAttendanceMonthlyDetail", "{\"state\":\"1\",\"days\":\"30\",\"monthDetails\":[{\"deptName\":\"Sales\",\"detail\":["
                + "{\"comPersonnelId\":\"P1\",\"name\":\"Wang\",\"late\":\"2\",\"lateMoney\":\"100\",\"sumMoney\":\"100\"},"
                + "{\"comPersonnelId\":\"P2\",\"name\":\"Li\",\"late\":\"1\",\"lateMoney\":\"50\",\"sumMoney\":\"50\"}]}]}");
        server.answer("getAttendanceMonthly", "{\"state\":\"1\",\"personnelSum\":\"12\",\"lastDays\":\"31\",\"thisDays\":\"30\","
                + "\"lastMonthInfo\":{\"late\":\"4\",\"sumMoney\":\"200\"},\"thisMonthInfo\":{\"late\":\"3\",\"sumMoney\":\"150\"}}");
        AttendanceMonthlyActivity monthly = Robolectric.buildActivity(AttendanceMonthlyActivity.class,
                new Intent().putExtra("menuTitle", "每月考勤")).setup().get();
        // The monthly counts follow the same pattern: personnelSum fills tv_num_all, and
        // thisMonthInfo.late (3), not lastMonthInfo.late (4), fills tv_late_this.
        assertTrue(DealerServerStandIn.await(() -> "12".equals(text(monthly, R.id.tv_num_all))));
        assertEquals("9", server.last("getAttendanceMonthly").param("comId"));
        assertEquals("3", text(monthly, R.id.tv_late_this));

        // The description text, not a count panel, is what opens the month's staff list.
        monthly.findViewById(R.id.tv_desc).performClick();
        Intent month = shadowOf(monthly).getNextStartedActivity();
        assertEquals(AttendanceMonthlyDetailActivity.class.getName(), month.getComponent().getClassName());
        AttendanceMonthlyDetailActivity detail = Robolectric.buildActivity(AttendanceMonthlyDetailActivity.class, month).setup().get();
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        // As in the daily list, the Sales header plus its two staff give three items, with Li at
        // position 2.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 3));
        DealerServerStandIn.Request sent = server.last("getAttendanceMonthlyDetail");
        assertEquals("9", sent.param("comId"));
        // The year parameter follows the clock's current year, so the expected value is computed
        // when the test runs.
        assertEquals(String.valueOf(java.time.LocalDate.now().getYear()), sent.param("year"));
        View li = row(rows, 2);
        // tv_sumMoney shows the row's sumMoney after a fixed label.
        assertEquals("扣款金额:50", ((TextView) li.findViewById(R.id.tv_sumMoney)).getText().toString());
        assertEquals("50", ((TextView) li.findViewById(R.id.tv_lastMoney)).getText().toString());

        // A staff row's click opens the per-person screen keyed by that row's comPersonnelId, P2
        // for Li.
        li.performClick();
        Intent person = shadowOf(detail).getNextStartedActivity();
        assertEquals(AttendanceMonthlyDetailActivity2.class.getName(), person.getComponent().getClassName());
        assertEquals("P2", person.getStringExtra("comPersonnelId"));
    }
}
