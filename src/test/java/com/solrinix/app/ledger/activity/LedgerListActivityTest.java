package com.solrinix.app.ledger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ledger (menu 400757): the warehouse records are queried, checked ones are confirmed together, a row opens its lines. */
@RunWith(RobolectricTestRunner.class)
public class LedgerListActivityTest {
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsAreListedOpenedAndConfirmedTogether() throws Exception {
        // Two unconfirmed records with 3 and 12 pieces.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=makePageQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"data\":["
                        + "{\"lx\":\"销售出库\",\"ccode\":\"XS-01\",\"comWarehouseId\":\"W1\",\"comWarehouseName\":\"Main\",\"clientName\":\"Tyre Shop\",\"sumNum\":\"3\"},"
                        + "{\"lx\":\"调拨出库\",\"ccode\":\"DB-02\",\"comWarehouseId\":\"W2\",\"comWarehouseName\":\"East\",\"clientName\":\"Wheel Co\",\"sumNum\":\"12\"}]}")
                .answer("method=batchLoadOrCancelLoad", "{\"state\":\"1\"}");
        LedgerListActivity activity = Robolectric.buildActivity(LedgerListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvLedger)).getRefreshableView();
        // Data rows start after the list's header views.
        int first = list.getHeaderViewsCount();
        activity.findViewById(R.id.btnSearch).performClick();
        // The count includes header and footer views, so two data rows means 2 + headers +
        // footers.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + first + list.getFooterViewsCount()));
        DealerServerStandIn.Request query = server.last("method=makePageQuery");
        assertEquals(text(root, R.id.tvOrderDateStart), query.param("dates1"));
        assertEquals(text(root, R.id.tvOrderDateEnd), query.param("dates2"));
        // Only unconfirmed records are asked for, over the date range the screen shows, from page
        // 1.
        assertEquals("0", query.param("affirmSign"));
        assertEquals("1", query.param("pageNo"));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("DB-02", text(row, R.id.item_tvOrderNumber));
        assertEquals("East", text(row, R.id.item_tvDepot));

        // A row opens its lines by ccode, warehouse id and record type.
        row.performClick();
        Intent lines = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedgerDetailsActivity.class.getName(), lines.getComponent().getClassName());
        assertEquals("DB-02", lines.getStringExtra("orderId"));
        assertEquals("W2", lines.getStringExtra("stock"));
        assertEquals("调拨出库", lines.getStringExtra("orderType"));

        activity.findViewById(R.id.tvEnter).performClick();
        // Lets the toast post. With nothing checked no confirm request may go out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择单据", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=batchLoadOrCancelLoad"));

        // Both records are checked: 2 documents and 3 + 12 = 15 pieces.
        list.getAdapter().getView(first, null, list).findViewById(R.id.item_cbCheck).performClick();
        row.findViewById(R.id.item_cbCheck).performClick();
        assertEquals("2", text(root, R.id.tvOrderNumber));
        assertEquals("15", text(root, R.id.tvActualNumber));
        activity.findViewById(R.id.tvEnter).performClick();
        assertTrue(DealerServerStandIn.await(() -> "确认成功!".equals(ShadowToast.getTextOfLatestToast())));
        // The confirm sends the checked records as a JSON "data" array in list order, each marked
        // affirmSign "1".
        JSONArray confirmed = new JSONObject(server.last("method=batchLoadOrCancelLoad").body).getJSONArray("data");
        assertEquals(2, confirmed.length());
        assertEquals("DB-02", confirmed.getJSONObject(1).getString("ccode"));
        assertEquals("W2", confirmed.getJSONObject(1).getString("comWarehouseId"));
        assertEquals("1", confirmed.getJSONObject(1).getString("affirmSign"));
    }
}
