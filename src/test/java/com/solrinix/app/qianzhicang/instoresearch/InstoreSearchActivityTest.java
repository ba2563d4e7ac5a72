/*
 * Tests the in-store search screen, which lists pageQuery orders as header and line rows. A search
 * sends the typed goods name from page 1. Revoking an order first asks, then cancels it by mainId
 * and source and reloads the list. The single ORDERS answer serves the first load, the search and
 * the reload, so every list state has the same four rows.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-store search (menu 400913): orders listed as a header and its lines; a header's revoke cancels that order. */
@RunWith(RobolectricTestRunner.class)
public class InstoreSearchActivityTest {
    /**
     * Two orders from different sources, with one line each, give four rows; the top-level sumNum
     * is 6.
     */
    private static final String ORDERS = "{\"state\":\"1\",\"sumNum\":\"6\",\"sumMoney\":\"2400.00\",\"data\":["
            + "{\"mainId\":\"M1\",\"source\":\"入库\",\"numbers\":\"RK-001\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumTotal\":\"1600.00\","
            + "\"details\":[{\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"400.00\",\"total\":\"1600.00\"}]},"
            + "{\"mainId\":\"M2\",\"source\":\"调拨\",\"numbers\":\"DB-002\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumTotal\":\"800.00\","
            + "\"details\":[{\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"400.00\",\"total\":\"800.00\"}]}]}";
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsOrdersAndRevokeCancelsTheChosenOrder() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=pageQuery", ORDERS)
                .answer("method=cancelOrder", "{\"state\":\"1\",\"message\":\"撤销成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstoreSearchActivity.class).putExtra("menuTitle", "入库单查询");
        InstoreSearchActivity activity = Robolectric.buildActivity(InstoreSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Two orders, each with a header row and a line row, make 4 items.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));

        // A search sends the typed goods name and replaces the rows
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_goodsName)).setText("205");
        activity.onViewClicked(activity.findViewById(R.id.btn_search)); // the handler ButterKnife binds
        // The answer does not change, so the row count alone would already be 4; the cleared
        // request log and the non-null check prove a new query ran.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery") != null && list.getAdapter().getItemCount() == 4));
        assertEquals("205", server.last("method=pageQuery").param("goodsName"));
        assertEquals("1", server.last("method=pageQuery").param("pageNo"));
        // The title comes from the menuTitle extra.
        assertEquals("入库单查询", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("6", text(activity.getWindow().getDecorView(), R.id.tv_sumNum));
        // Row 2 is the second order's header, and row 3 is its line.
        assertEquals("DB-002", text(row(list, 2), R.id.tv_number));
        assertEquals("195/65R15", text(row(list, 3), R.id.tv_goodname));

        // Revoking the second order asks first, then cancels it and reloads
        row(list, 2).findViewById(R.id.tv_cancel).performClick();
        assertEquals("是否撤销?", activity.mTextViewMsg.getText().toString());
        // Cleared so the awaited pageQuery is the reload that follows the cancel.
        server.requests.clear();
        activity.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery") != null && list.getAdapter().getItemCount() == 4));
        DealerServerStandIn.Request cancel = server.last("method=cancelOrder");
        assertEquals("M2", cancel.param("mainId"));
        // The source sent back is the order's own source, 调拨, not a filter value.
        assertEquals("调拨", cancel.param("source"));
    }
}
