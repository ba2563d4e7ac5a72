/*
 * Drives the stock list screen and the per-warehouse stock screen against a server object given
 * canned replies. open() primes the paged stock query with the rows it is given, builds the list
 * screen and waits for them. Two tests click a row and check whether the detail opens. The last
 * test builds the detail screen directly, picks a client and runs two searches whose per-warehouse
 * price requests the server answers differently over time.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** The stock query lists the goods in stock the server answers; a row opens that goods' stock by warehouse. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The company list is answered with no entries in every test.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ListView open(String rows) throws Exception {
        // canShowStoreDetail is 1 in both list tests, so the range test differs from the opening
        // one only in its row.
        server.answer("PhoneNewTyreNumStoreAction.do?method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,"
                + "\"sumNum\":\"12\",\"canShowStoreDetail\":\"1\",\"result\":[" + rows + "]}");
        ReserveQueryActivity activity = Robolectric.buildActivity(ReserveQueryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserve_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // Keeps the test's next click more than 200 ms after setup.
        Thread.sleep(210);
        return list;
    }

    @Test
    public void listsStockAndOpensTheGoodsDetail() throws Exception {
        ListView list = open("{\"id\":\"G1\",\"comId\":\"1\",\"goodsName\":\"205/55R16\",\"num2\":\"12\",\"goodsUnitName\":\"条\"}");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("205/55R16", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // The list's context is the list screen, which open() does not return.
        Intent detail = shadowOf((ReserveQueryActivity) list.getContext()).getNextStartedActivity();
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the row's goods id and company id.
        assertEquals("G1", detail.getStringExtra("goodsId"));
        assertEquals("1", detail.getStringExtra("comId"));
    }

    /** A quantity shown as a range ("&gt;100") hides the real stock, so the row does not open. */
    @Test
    public void rangeQuantityDoesNotOpen() throws Exception {
        ListView list = open("{\"id\":\"G2\",\"comId\":\"1\",\"goodsName\":\"195/65R15\",\"num2\":\">100\"}");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertNull(shadowOf((ReserveQueryActivity) list.getContext()).getNextStartedActivity());
    }

    private static String price(ListView rows, int row) {
        // Reads the price field of a detail row built by the adapter at that position.
        return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_price)).getText().toString();
    }

    /** After a price refused on one warehouse, the next search prices every warehouse again from the first, each with its own reply. */
    @Test
    public void pricesAreAskedAgainFromTheFirstWarehouse() throws Exception {
        // Goods G1 in two warehouses, W1 and W2. Every price request is answered with 300 until
        // the reply is changed.
        server.answer("method=phoneSearchOneRecord", "{\"state\":1,\"goodsName\":\"205/55R16\",\"imgArray\":[],\"videoArray\":[],\"result\":["
                        + "{\"comId\":\"1\",\"goodsId\":\"G1\",\"comWarehouseId\":\"W1\",\"num2\":\"8\"},"
                        + "{\"comId\":\"1\",\"goodsId\":\"G1\",\"comWarehouseId\":\"W2\",\"num2\":\"4\"}]}")
                .answer("method=getPrice", "{\"state\":1,\"price\":\"300\"}");
        ReserveDetailActivity activity = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent().putExtra("goodsId", "G1").putExtra("comId", "1")).setup().get();
        ListView rows = activity.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        Thread.sleep(210);
        activity.findViewById(R.id.tv_selectClinet).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The client picker's result, C7, is handed back with result code 2.
        shadowOf(activity).receiveResult(pick, 2, new Intent().putExtra("Id", "C7").putExtra("Name", "Tyre Shop"));

        // W1 is priced, W2's price is refused
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        // Polls up to 200 times, 50 ms apart, for the first price request, which is W1's. Swapping
        // the reply right after it means W2's request gets the refusal.
        for (int i = 0; i < 200 && server.last("method=getPrice") == null; i++) {
            Thread.sleep(50);
        }
        server.answer("method=getPrice", "{\"state\":0,\"message\":\"no price\"}");
        assertTrue(DealerServerStandIn.await(() -> "W2".equals(server.last("method=getPrice").param("comWarehouseId"))));
        // W1's row keeps the 300 it got before the refusal.
        assertEquals("300", price(rows, 0));

        server.answer("method=getPrice", "{\"state\":1,\"price\":\"320\"}");
        // Cleared so that last() below can only be a request from the second search.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        // Both rows show 320, so the second search priced W1 again and not just W2 onward.
        assertTrue(DealerServerStandIn.await(() -> "320".equals(price(rows, 0)) && "320".equals(price(rows, 1))));
        assertEquals("C7", server.last("method=getPrice").param("clientId"));
        // The last request is W2's, and it carries the picked client C7.
        assertEquals("W2", server.last("method=getPrice").param("comWarehouseId"));
    }
}
