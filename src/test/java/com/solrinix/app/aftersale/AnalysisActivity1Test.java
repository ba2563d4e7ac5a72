/*
 * Drives the client-analysis screen against DealerServerStandIn, whose answers are registered per
 * request method. The screen opens on the day view, is switched to the month view, and then has a
 * client set in its filter popup. The test then checks that the month query is sent again carrying
 * that client's id. Before each assertion it waits for either the title text or a recorded
 * request.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Client analysis (menu 400733): visits to the mall by day, by month, and for the client picked in the filter. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisActivity1Test {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // A single JSON template answers both methods, and its %s is filled with a different title
        // for each. The title on screen therefore shows which answer the screen applied last.
        String answer = "{\"state\":\"1\",\"title\":\"%s\",\"sumPerson\":\"12\",\"maxPersonTime\":\"9\",\"sumPersonTime\":\"30\","
                + "\"avgPersonTime\":\"2.5\",\"data\":[{\"name\":\"08:00\",\"person\":5,\"personTime\":12},"
                + "{\"name\":\"09:00\",\"person\":7,\"personTime\":18}]}";
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=analyse4Day", String.format(answer, "今日访问"))
                .answer("method=analyse4Month", String.format(answer, "本月访问"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void visitsByDayByMonthAndForAClient() throws Exception {
        AnalysisActivity1 activity = Robolectric.buildActivity(AnalysisActivity1.class,
                new Intent().putExtra("menuTitle", "客户分析")).setup().get();
        // The day answer has been applied once the title appears, so the recorded request and the
        // totals are read only after this wait.
        assertTrue(DealerServerStandIn.await(() -> "今日访问".equals(text(activity.findViewById(R.id.titleTv)))));
        assertEquals(Mutils.getDate(), server.last("analyse4Day").param("date1"));
        assertEquals("12", text(activity.findViewById(R.id.allPeopleTv)));
        assertEquals("2.5", text(activity.findViewById(R.id.avgPersonTimeTv)));
        BarChart chart = activity.findViewById(R.id.barChart);
        // Entry 1 of data set 0 is 7, the person count of the 09:00 row. So set 0 holds person
        // counts in row order, and the second set is built from the same two rows.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(7f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        activity.findViewById(R.id.monTv).performClick();
        assertTrue(DealerServerStandIn.await(() -> "本月访问".equals(text(activity.findViewById(R.id.titleTv)))));
        // The month query's date1 is today's date moved back one month by Mutils.addMonth.
        assertEquals(Mutils.addMonth(Mutils.getDate(), -1), server.last("analyse4Month").param("date1"));

        activity.findViewById(R.id.shuaixuanTv).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.clientTv).performClick();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("客户", picker.getStringExtra("QUERYTITLE"));
        // getClient is answered only after the picker intent has been seen and before Picker.pick
        // runs. Picking index 1 lands on the client with id C7.
        server.answer("method=getClient", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}");
        Picker.pick(activity, 1);
        assertEquals("Tyre Shop", text(filter.findViewById(R.id.clientTv)));
        // After clearing, last("analyse4Month") stays null until the OK click sends a fresh query.
        // The await below therefore waits for that query and cannot see the earlier month request.
        server.requests.clear();
        filter.findViewById(R.id.okBt).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("analyse4Month") != null));
        assertEquals("C7", server.last("analyse4Month").param("clientId"));
    }
}
