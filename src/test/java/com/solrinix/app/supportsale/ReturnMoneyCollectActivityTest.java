/*
 * A Robolectric test covers the returned money screen and the chart it opens, against a
 * DealerServerStandIn created inside the test. The list reply gives month and year totals and one
 * month figure per client. The test checks that the request carries the month shown on screen. A
 * client's month cell then opens MSaleVolume_Room with that client, a tag and the same month. The
 * room's pie and rows are then read from the month income reply.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Returned money (menu 400725): each client's month and year sales and returns; a cell opens its chart, which charts money for an amount. */
@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyCollectActivityTest {
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void listsClientsWithTotalsAndACellOpensTheMonthsReturns() throws Exception {
        // The top-level currentMonthIncomeMoney and currentYearIncomeMoney feed the header totals,
        // and each result entry becomes one client row.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("PhoneSellIncomeCollectAction.do?method=pagedQuery4App", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,"
                        + "\"currentMonthIncomeMoney\":\"800\",\"currentYearIncomeMoney\":\"9000\",\"result\":["
                        + "{\"clientId\":\"C1\",\"clientName\":\"Tyre Shop\",\"currentMonthIncomeMoney\":\"500\"},"
                        + "{\"clientId\":\"C2\",\"clientName\":\"Wheel Co\",\"currentMonthIncomeMoney\":\"300\"}]}");
        ReturnMoneyCollectActivity activity = Robolectric.buildActivity(ReturnMoneyCollectActivity.class,
                new Intent().putExtra("menuTitle", "回款")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_data)).getRefreshableView();
        // The wait is for exactly two data rows, one per client in the reply.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        DealerServerStandIn.Request sent = server.last("PhoneSellIncomeCollectAction.do?method=pagedQuery4App");
        // The month is read back from the screen rather than fixed, because whatever the activity
        // shows must equal the date it sent.
        String month = ((TextView) activity.findViewById(R.id.tv_selectTime)).getText().toString();
        assertEquals(month, sent.param("date"));
        assertEquals("1", sent.param("pageNo"));
        // The month total 800 is the reply's own figure, which here equals 500 + 300. The year
        // total 9000 comes straight from the reply.
        assertEquals("800", ((TextView) activity.findViewById(R.id.tv_m_returnmoney)).getText().toString());
        assertEquals("9000", ((TextView) activity.findViewById(R.id.tv_y_returnmoney)).getText().toString());

        // Position getHeaderViewsCount() + 1 is the second client, Wheel Co, with 300 returned
        // this month.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        TextView returned = row.findViewById(R.id.m_returnmoney);
        assertEquals("Wheel Co", ((TextView) row.findViewById(R.id.tv_client)).getText().toString());
        assertEquals("300", returned.getText().toString());
        Thread.sleep(210);
        // Clicking the month cell opens the chart with clientId C2, tag 1 and the screen's month.
        returned.performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MSaleVolume_Room.class.getName(), chart.getComponent().getClassName());
        assertEquals("C2", chart.getStringExtra("clientId"));
        assertEquals(1, chart.getIntExtra("tag", 0));
        assertEquals(month, chart.getStringExtra("date"));

        // 月回款额 charts and lists each client's money, not its quantity
        server.answer("pagedQueryMonthIncomeApp", "{\"state\":1,\"result\":["
                + "{\"name\":\"Wheel Co\",\"num\":\"3\",\"money\":\"300\"},{\"name\":\"Rim Co\",\"num\":\"1\",\"money\":\"120\"}]}");
        MSaleVolume_Room room = Robolectric.buildActivity(MSaleVolume_Room.class, chart).setup().get();
        PieChart pie = room.findViewById(R.id.pie_msalevolume);
        assertTrue(DealerServerStandIn.await(() -> pie.getData() != null));
        // The pie sums money, 300 + 120 = 420. Summing num would give 3 + 1 = 4.
        assertEquals(420f, pie.getData().getYValueSum(), 0f);
        ListView rows = room.findViewById(R.id.lv_data);
        // Row 1 is Rim Co. Its tv_item_num shows the money, 120, not its num of 1.
        assertEquals("120", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_item_num)).getText().toString());
    }
}
