/*
 * Robolectric tests drive the order query screen and the order detail against a
 * DealerServerStandIn that replies with canned JSON per request key. setUp points the server at
 * the application and answers the company list before any activity exists, and tearDown closes the
 * server after each test. Each test registers its query reply before open() builds the activity,
 * because the first query is sent while the activity is being set up. Tests then read rows through
 * the list adapter, click them, and check either the started intent or the parameters of the
 * request the server recorded.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order query lists the orders the server answers, for the client picked, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryActivityTest {
    /**
     * The same key picks the reply in answer() and finds the recorded request in last(), so one
     * constant serves both to feed and to inspect the paged query.
     */
    private static final String QUERY = "phonePagedQuery4Logistics";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // point() is called before any activity is built, so the requests those activities send
        // during setup already reach this server.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                // one company, so the filter window's 没有数据 toast can't land after the list's own toast
                .answer("getComList", "{\"state\":1,\"result\":[{\"id\":\"1\",\"name\":\"HQ\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * setup() runs create, start and resume, so the first query goes out during the build. await
     * only passes once a request matching QUERY has been recorded. Idling the main looper then
     * runs the UI work posted by the reply before the caller reads any views.
     */
    private OrderQueryActivity open() throws Exception {
        OrderQueryActivity activity = Robolectric.buildActivity(OrderQueryActivity.class,
                new Intent().putExtra("menuTitle", "订单查询")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last(QUERY) != null));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getRefreshableView returns the inner ListView. Its adapter also counts header and footer
     * views, so every row count here subtracts them.
     */
    private static ListView list(OrderQueryActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_query_orders)).getRefreshableView();
    }

    @Test
    public void listsTheOrdersTheServerAnswersAndOpensOne() throws Exception {
        server.answer(QUERY, "{\"state\":1,\"totalPage\":1,\"sumNum\":\"4\",\"sumMoney\":\"400.00\",\"result\":["
                + "{\"id\":\"O1\",\"source\":\"2\",\"client\":\"Tyre Shop\",\"number\":\"XS001\",\"num\":\"4\",\"money\":\"400.00\"}]}");
        OrderQueryActivity activity = open();
        ListView list = list(activity);
        // This waits until the adapter holds more than headers and footers, meaning at least one
        // order row. With one order in the reply, the count minus headers minus footers is exactly
        // 1.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data row. Passing a null convertView makes
        // the adapter inflate a fresh row to read from.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Tyre Shop", ((TextView) row.findViewById(R.id.tv_client)).getText().toString());
        assertEquals("XS001", ((TextView) row.findViewById(R.id.tv_ordernumber)).getText().toString());
        // The 210 ms pause comes before every click and item click in these tests, so consecutive
        // clicks are never closer together than that.
        Thread.sleep(210);
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // getNextStartedActivity returns the intent recorded by the item click's startActivity; it
        // carries the order id O1 from the reply.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewOrdersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O1", detail.getStringExtra("id"));
    }

    @Test
    public void searchAsksForTheClientPicked() throws Exception {
        // An empty result makes the activity toast 暂无数据. Waiting for that toast confirms the first
        // load has finished before the client picker is touched.
        server.answer(QUERY, "{\"state\":1,\"totalPage\":1,\"result\":[]}");
        OrderQueryActivity activity = open();
        assertTrue(DealerServerStandIn.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(210);
        activity.findViewById(R.id.tv_selectClinet).performClick();
        // The client list reply is registered after the select click and before Picker.pick. Index
        // 1 picks the second entry, C7 Tyre Shop.
        server.answer("method=getClient", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}");
        Picker.pick(activity, 1);
        // Clearing the recorded requests makes last(QUERY) below refer only to the search's own
        // request, not to the first load, which also matched QUERY.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(QUERY) != null));
        // The search sends the picked client's id and starts again from page 1.
        assertEquals("C7", server.last(QUERY).param("clientId"));
        assertEquals("1", server.last(QUERY).param("pageNo"));
    }

    @Test
    public void refusalIsShown() throws Exception {
        // A state of 0 is a refusal, and the reply's message is what the activity shows as a
        // toast.
        server.answer(QUERY, "{\"state\":0,\"message\":\"no right\",\"result\":[]}");
        open();
        assertTrue(DealerServerStandIn.await(() -> "no right".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** An order opened from the list (id and source) shows its goods lines; a 销售订单 (source 2) its batch. */
    @Test
    public void detailListsTheOrdersLines() throws Exception {
        // The diy_id preference is written before the detail activity is built, so it is present
        // whenever the activity reads it.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("diy_id", "2018060002");
        server.answer("phoneSearchOneRecord4Logistics", "{\"state\":1,\"result\":["
                + "{\"id\":\"L1\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"100\",\"money\":\"400.00\"},"
                + "{\"id\":\"L2\",\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"150\",\"money\":\"300.00\",\"goodsBatchName\":\"B2026\"}]}");
        // The detail is built directly with the id and source extras that the list's item click
        // passes.
        NewOrdersDetailActivity detail = Robolectric.buildActivity(NewOrdersDetailActivity.class,
                new Intent().putExtra("id", "O1").putExtra("source", "2")).setup().get();
        ListView lines = detail.findViewById(R.id.listView);
        // The adapter may be null until the reply arrives, so it is checked before its count.
        // Exactly 2 lines must appear, one per entry in the reply.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
        assertEquals("O1", server.last("phoneSearchOneRecord4Logistics").param("id"));
        assertEquals("2", server.last("phoneSearchOneRecord4Logistics").param("source"));
        // Position 1 is the second line, L2, the only one whose reply carries goodsBatchName.
        View line = lines.getAdapter().getView(1, null, lines);
        assertEquals("195/65R15", ((TextView) line.findViewById(R.id.tv_item_goods_detail_name)).getText().toString());
        assertEquals("300.00", ((TextView) line.findViewById(R.id.tv_item_goods_detail_money)).getText().toString());
        // The batch view is visible for this source 2 line and shows the reply's B2026.
        assertEquals(View.VISIBLE, line.findViewById(R.id.tv_goodsBatchName).getVisibility());
        assertEquals("B2026", ((TextView) line.findViewById(R.id.tv_goodsBatchName)).getText().toString());
    }
}
