/*
 * Drives the sale query and order detail screens end to end against a server object that the tests
 * give canned replies with answer() and whose recorded requests they read with last(). Both tests
 * follow one path. setUp registers the period reply, and each test registers its list and detail
 * replies. listAndOpen waits for the list and clicks a line, and detail builds the detail screen
 * from the intent that click started. searchForClient then picks a client and checks the next
 * search.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sale query (menu 400702) and order detail (menu 400761): the period comes from the server, the query lists one
 * bill's lines with its total, a line opens the bill's detail, and a search asks for the client picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleQueryTest {
    /**
     * Two lines of the same bill B1, number XS001. sumNum 6 is their quantities 4 + 2, and only
     * the second line has lastSign 1.
     */
    private static final String ROWS = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"sumNum\":\"6\",\"sumtotal\":700,\"result\":["
            + "{\"id\":\"B1\",\"number\":\"XS001\",\"clientName\":\"Tyre Shop\",\"client\":\"Tyre Shop\",\"dates\":\"2026-03-02\","
            + "\"goodsName\":\"205/55R16\",\"num\":\"4\",\"favourablePrice\":\"100.00\",\"total\":\"400.00\",\"lastSign\":\"0\"},"
            + "{\"id\":\"B1\",\"number\":\"XS001\",\"clientName\":\"Tyre Shop\",\"client\":\"Tyre Shop\",\"dates\":\"2026-03-02\","
            + "\"goodsName\":\"195/65R15\",\"num\":\"2\",\"favourablePrice\":\"150.00\",\"total\":\"300.00\",\"lastSign\":\"1\"}]}";
    /**
     * The bill's detail reply has its two lines and an includeAccountReceviable of 700.00, the
     * 400.00 + 300.00 of the line totals.
     */
    private static final String LINES = "{\"state\":\"1\",\"includeAccountReceviable\":\"700.00\",\"result\":["
            + "{\"goodsName\":\"205/55R16\",\"num\":\"4\",\"total\":\"400.00\"},{\"goodsName\":\"195/65R15\",\"num\":\"2\",\"total\":\"300.00\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Every test starts with the period reply registered. Its dates are what the start field
        // shows and what the list query sends as dates1 and dates2.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getCycleInfo", "{\"startDate\":\"2026-02-26\",\"stopDate\":\"2026-03-25\","
                        + "\"dates1\":\"2026-02-26\",\"dates2\":\"2026-03-25\"}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Waits for the two lines, checks the bill's footer, opens the last line and returns the detail screen's intent. */
    private static Intent listAndOpen(Activity activity) throws InterruptedException {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_sale_query)).getRefreshableView();
        // Counts and positions are offset by the header and footer views the refreshable list
        // adds, so exactly two rows beyond them means both lines of ROWS arrived.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("2026-02-26", ((TextView) activity.findViewById(R.id.tv_date_start)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_sale_amount)).getText().toString());
        // Position headers + 1 is the second data row, the line with lastSign 1 that carries the
        // bill's footer.
        View last = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("195/65R15", ((TextView) last.findViewById(R.id.tv_item_sale_query_name)).getText().toString());
        // The footer's total quantity is 6, equal both to sumNum and to the two lines' num, 4 + 2.
        assertEquals("6", ((TextView) last.findViewById(R.id.number_total_amount)).getText().toString());
        // Every click in these tests waits 210 ms first, which keeps consecutive clicks more than
        // 200 ms apart.
        Thread.sleep(210);
        list.performItemClick(last, list.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleQueryDetailActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** The client field opens the client picker (its clients from clients); the next search asks for the client picked, not for a bill number. */
    private DealerServerStandIn.Request searchForClient(Activity activity, String query, String clients) throws Exception {
        Thread.sleep(210);
        // The number field is where the client is chosen. It starts the picker for a result, which
        // peek reads without taking so that Picker can still answer it.
        activity.findViewById(R.id.number).performClick();
        assertEquals("客户", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
        // The client reply is registered just before the pick, under the key each screen loads its
        // clients from. Row 1 is C7.
        server.answer(clients, "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}");
        Picker.pick(activity, 1);
        // Cleared so that last(query) below can only be the search sent after the pick, not the
        // first load.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.ib_sale_query).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null));
        assertEquals("C7", server.last(query).param("clientId"));
        assertEquals("", server.last(query).param("number"));
        return server.last(query);
    }

    /**
     * Builds the detail screen from the intent listAndOpen returned, waits for the two lines of
     * LINES after any header views, and checks the number XS001 and quantity 6 it shows.
     */
    private static SaleQueryDetailActivity detail(Intent open) throws InterruptedException {
        SaleQueryDetailActivity detail = Robolectric.buildActivity(SaleQueryDetailActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 2));
        assertEquals("XS001", ((TextView) detail.findViewById(R.id.tv_sale_detail_number)).getText().toString());
        assertEquals("6", ((TextView) detail.findViewById(R.id.tv_sale_amount)).getText().toString());
        return detail;
    }

    @Test
    public void saleQueryListsTheBillAndOpensItsDetail() throws Exception {
        // The detail method's name begins with the list method's name; the detail key is
        // registered first.
        server.answer("method=getClientSellInfoOne", LINES).answer("method=getClientSellInfo", ROWS);
        SaleQueryActivity activity = Robolectric.buildActivity(SaleQueryActivity.class,
                new Intent().putExtra("menuTitle", "销售查询")).setup().get();
        Intent open = listAndOpen(activity);
        // The first list load asks for page 1 of the period from getCycleInfo.
        DealerServerStandIn.Request query = server.last("method=getClientSellInfo");
        assertEquals("2026-02-26", query.param("dates1"));
        assertEquals("2026-03-25", query.param("dates2"));
        assertEquals("1", query.param("pageNo"));
        // The sale query passes a fixed from value that differs from its menu title, while the
        // order screen below passes its own title.
        assertEquals("销售明细", open.getStringExtra("from"));

        SaleQueryDetailActivity detail = detail(open);
        // The detail reply is asked for with the number and id of the clicked line.
        assertEquals("XS001", server.last("method=getClientSellInfoOne").param("number"));
        assertEquals("B1", server.last("method=getClientSellInfoOne").param("id"));
        assertEquals("700.00", ((TextView) detail.findViewById(R.id.tv_includeAccountReceviable)).getText().toString());
        searchForClient(activity, "method=getClientSellInfo", "method=getClientOfOutStore");
    }

    @Test
    public void orderDetailListsTheBillAndOpensItsDetail() throws Exception {
        server.answer("method=getClientSellOutStoreOrderInfoOne", LINES).answer("method=getClientSellOutStoreOrderInfo", ROWS);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("menuTitle", "订单明细")).setup().get();
        Intent open = listAndOpen(activity);
        DealerServerStandIn.Request query = server.last("method=getClientSellOutStoreOrderInfo");
        assertEquals("2026-02-26", query.param("dates1"));
        assertEquals("2026-03-25", query.param("dates2"));
        assertEquals("订单明细", open.getStringExtra("from"));

        detail(open);
        assertEquals("B1", server.last("method=getClientSellOutStoreOrderInfoOne").param("id"));
        // The order screen loads its clients from MobilePhoneAction's getClient, where the sale
        // query used getClientOfOutStore.
        searchForClient(activity, "method=getClientSellOutStoreOrderInfo", "MobilePhoneAction.do?method=getClient");
    }
}
