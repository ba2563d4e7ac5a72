/*
 * Runs the single tyre-number query screen in its three modes, chosen by the from extra: none,
 * 出库胎号查询 or 调拨胎号查询. Each mode sends a different method, and all three methods get the same two
 * records. searchA1 opens the list, types A1, searches and checks both the request and the first
 * record with its goods line. The goods line's tyre grid is also laid out at 480 px to check the
 * line count of its first cell. The allocation test instead checks the relabelled client column
 * and the condition popup.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The tyre-number queries, one screen told apart by its from extra: the sales query (menu 400704) and the front
 * warehouse's out-store (400906) and allocation (400909) queries. A typed tyre number is searched, and each record
 * shows its goods lines.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TireCodeQueryTest {
    /**
     * Two records with one goods line each. The first line lists two tyre numbers, one of them
     * long, each with a barcode; the second record's only tyre is A1.
     */
    private static final String RECORDS = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
            + "{\"clientName\":\"Tyre Shop\",\"comWarehouseName\":\"North\",\"dates\":\"2026-03-02\",\"number\":\"CK001\",\"details\":["
            + "{\"goodsName\":\"205/55R16\",\"tyreNum\":\"TN8801234567,A2\",\"tyreNumAndBarCodes\":[{\"tyreNum\":\"TN8801234567\",\"barCode\":\"B1\"},{\"tyreNum\":\"A2\",\"barCode\":\"B2\"}]}]},"
            + "{\"clientName\":\"Road Co\",\"comWarehouseName\":\"East\",\"dates\":\"2026-03-05\",\"number\":\"CK002\",\"details\":["
            + "{\"goodsName\":\"195/65R15\",\"tyreNum\":\"A1\",\"tyreNumAndBarCodes\":[{\"tyreNum\":\"A1\",\"barCode\":\"B3\"}]}]}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("phoneSearchOneTyreNum", RECORDS)
                .answer("searchOutStoreTyreNum", RECORDS)
                .answer("searchStoreMoveTyreNum", RECORDS);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Waits until both records are in the adapter past its header views, then hands back the inner
     * ListView.
     */
    private static ListView open(SaleTireCodeQueryActivity activity) throws Exception {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_tire_code_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= list.getHeaderViewsCount() + 2));
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types A1, searches, checks the first record and its goods line; returns the query the screen sent. */
    private DealerServerStandIn.Request searchA1(SaleTireCodeQueryActivity activity, String query) throws Exception {
        ListView list = open(activity);
        // Clearing makes last(query) null until the search sends its own request, so the opening
        // request cannot satisfy the await.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_code)).setText("A1");
        Thread.sleep(210); // the screen ignores a second click within 200 ms
        activity.findViewById(R.id.btn_search_tire_code_query).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null
                && list.getAdapter().getCount() >= list.getHeaderViewsCount() + 2));
        DealerServerStandIn.Request sent = server.last(query);
        // The search goes out with selectValue 1 and the typed A1 in input4Search.
        assertEquals("1", sent.param("selectValue"));
        assertEquals("A1", sent.param("input4Search"));

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("CK001", text(row, R.id.item_tvOrderNumber));
        assertEquals("Tyre Shop", text(row, R.id.tv_client_name_item_tire_code));
        ListView goods = row.findViewById(R.id.item_lvGoods);
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals("205/55R16", text(line, R.id.item_tvName));
        // The first goods line carries two tyre numbers and shows 2 as its count.
        assertEquals("2", text(line, R.id.item_num));
        assertEquals(View.VISIBLE, line.findViewById(R.id.mRecyclerView2).getVisibility());
        // Laid out as the list lays its row at 480 px: the tyre number shows whole on one line of its grid cell
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A view made by getView is neither attached nor laid out, so it is measured and laid out
        // here. Without that, getLineCount would have no layout to count lines from.
        row.layout(0, 0, 480, row.getMeasuredHeight());
        RecyclerView grid = goods.getChildAt(0).findViewById(R.id.mRecyclerView);
        assertEquals(1, ((TextView) grid.getChildAt(0).findViewById(R.id.item_tvName)).getLineCount());
        return sent;
    }

    @Test
    public void typedTyreNumberListsRecordsWithTheirGoods() throws Exception {
        SaleTireCodeQueryActivity activity = Robolectric.buildActivity(SaleTireCodeQueryActivity.class,
                new Intent().putExtra("menuTitle", "轮胎号查询")).setup().get();
        DealerServerStandIn.Request sent = searchA1(activity, "phoneSearchOneTyreNum");
        // The sales query also sends pageNo 1 and an empty date2.
        assertEquals("1", sent.param("pageNo"));
        assertEquals("", sent.param("date2"));
    }

    @Test
    public void outStoreQueryListsSendsToClientsWithTheirTyres() throws Exception {
        SaleTireCodeQueryActivity activity = Robolectric.buildActivity(SaleTireCodeQueryActivity.class,
                new Intent().putExtra("menuTitle", "出库胎号查询").putExtra("from", "出库胎号查询")).setup().get();
        // The out-store query also sends an empty comIds.
        assertEquals("", searchA1(activity, "searchOutStoreTyreNum").param("comIds"));
    }

    @Test
    public void allocationQueryHasNoClientConditionAndShowsTheIncomingWarehouse() throws Exception {
        SaleTireCodeQueryActivity activity = Robolectric.buildActivity(SaleTireCodeQueryActivity.class,
                new Intent().putExtra("menuTitle", "调拨胎号查询").putExtra("from", "调拨胎号查询")).setup().get();
        ListView list = open(activity);
        // In allocation mode the client column is retitled as the incoming warehouse. The second
        // record's row shows comWarehouseName East in place of its clientName.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("调入仓库：", text(row, R.id.tv_client_title));
        assertEquals("East", text(row, R.id.tv_client_name_item_tire_code));

        // The second condition is the order number, as the client condition is left out
        Thread.sleep(210);
        activity.findViewById(R.id.tv_condition_tire_code_query).performClick();
        ListView conditions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three conditions are offered here.
        assertEquals(3, conditions.getAdapter().getCount());
        server.requests.clear();
        Thread.sleep(210);
        // Choosing a condition sends searchStoreMoveTyreNum at once, with no search click, which
        // is why the record was cleared just before.
        conditions.performItemClick(null, 1, 1);
        assertTrue(DealerServerStandIn.await(() -> server.last("searchStoreMoveTyreNum") != null));
        // The decor view is passed so the text helper can reach the activity's own views.
        assertEquals("单    号", text(activity.getWindow().getDecorView(), R.id.tv_condition_tire_code_query));
        // Position 1 is sent as selectValue 2.
        assertEquals("2", server.last("searchStoreMoveTyreNum").param("selectValue"));
    }
}
