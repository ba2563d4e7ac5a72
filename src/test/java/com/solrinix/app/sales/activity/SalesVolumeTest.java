/*
 * Robolectric test of sales volume. Groups come from a paged query sent with the screen's start
 * and end dates. Each group holds a nested list of sales intervals, and clicking an interval
 * starts the detail screen. That screen queries that group's column and value, the interval name
 * and the same dates, then shows the clients and the total. The shared answers are set in setUp,
 * and the server is closed after the test.
 */
package com.solrinix.app.sales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sales volume (menu 400758): clients counted by sales interval per group; an interval opens its clients. */
@RunWith(RobolectricTestRunner.class)
public class SalesVolumeTest {
    /**
     * Created with both answers in setUp; closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // In the first group sumSellNum 260 is 60 + 200 over its intervals; in the detail answer
        // totalSell 200 is 120 + 80 over its clients.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=pageQuery4App", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"diyColumnText\":\"公司\",\"diyColumnValue\":\"Dealer\",\"sumClientNum\":\"5\",\"sumSellNum\":\"260\",\"details\":["
                        + "{\"intervalName\":\"0-100\",\"clientNum\":\"3\",\"sellNum\":\"60\"},{\"intervalName\":\"100-500\",\"clientNum\":\"2\",\"sellNum\":\"200\"}]},"
                        + "{\"diyColumnText\":\"公司\",\"diyColumnValue\":\"North branch\",\"sumClientNum\":\"1\",\"sumSellNum\":\"40\",\"details\":["
                        + "{\"intervalName\":\"0-100\",\"clientNum\":\"1\",\"sellNum\":\"40\"}]}]}")
                .answer("method=pageQueryDetail4App", "{\"state\":\"1\",\"totalPage\":1,\"totalSell\":\"200\",\"clientNum\":\"2\",\"result\":["
                        + "{\"clientName\":\"Tyre Shop\",\"sumNum\":\"120\"},{\"clientName\":\"Wheel Co\",\"sumNum\":\"80\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void intervalOfAGroupOpensItsClients() throws Exception {
        SalesVolumeActivity activity = Robolectric.buildActivity(SalesVolumeActivity.class,
                new Intent().putExtra("menuTitle", "销量")).setup().get();
        ListView groups = ((PullToRefreshListView) activity.findViewById(R.id.lvSalesVolume)).getRefreshableView();
        // The adapter count includes header and footer views, so two groups means headers +
        // footers + 2.
        assertTrue(DealerServerStandIn.await(() -> groups.getAdapter().getCount() == groups.getHeaderViewsCount() + groups.getFooterViewsCount() + 2));
        DealerServerStandIn.Request query = server.last("method=pageQuery4App");
        // The default dates are read from the screen rather than fixed, then compared with what
        // was sent.
        String dates1 = ((TextView) activity.findViewById(R.id.tvDateStart)).getText().toString();
        String dates2 = ((TextView) activity.findViewById(R.id.tvDateEnd)).getText().toString();
        assertEquals(dates1, query.param("dates1"));
        assertEquals(dates2, query.param("dates2"));
        // The first load requests page 1.
        assertEquals("1", query.param("pageNo"));

        // The first group sits just after the header views; getView with a null convertView builds
        // it afresh.
        View group = groups.getAdapter().getView(groups.getHeaderViewsCount(), null, groups);
        // The title joins diyColumnText and diyColumnValue with a colon.
        assertEquals("公司:Dealer", ((TextView) group.findViewById(R.id.item_tvTitle)).getText().toString());
        // Each group row holds its own ListView of intervals.
        ListView intervals = group.findViewById(R.id.item_lvSalesDetails);
        // Position 1 of the nested list is the 100-500 interval.
        View interval = intervals.getAdapter().getView(1, null, intervals);
        assertEquals("100-500", ((TextView) interval.findViewById(R.id.item_tvSalesInterval)).getText().toString());
        // performItemClick calls the nested list's item click listener with position 1 and id 0.
        intervals.performItemClick(interval, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesVolumeDetailActivity.class.getName(), open.getComponent().getClassName());

        // Built from the started intent, so the detail screen receives the extras the click put in
        // it.
        SalesVolumeDetailActivity detail = Robolectric.buildActivity(SalesVolumeDetailActivity.class, open).setup().get();
        RecyclerView clients = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> clients.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request sent = server.last("method=pageQueryDetail4App");
        // The group's column text goes out as diyColumn, its value as diyFieldName and the
        // interval name as clientSaleIntervalSetName.
        assertEquals("公司", sent.param("diyColumn"));
        assertEquals("Dealer", sent.param("diyFieldName"));
        assertEquals("100-500", sent.param("clientSaleIntervalSetName"));
        // The detail query reuses the start date of the list screen.
        assertEquals(dates1, sent.param("dates1"));
        assertEquals("100-500", ((TextView) detail.findViewById(R.id.tv_saleIntervalName)).getText().toString());
        // tv_totalSell shows the answer's totalSell, 200.
        assertEquals("200", ((TextView) detail.findViewById(R.id.tv_totalSell)).getText().toString());
    }
}
