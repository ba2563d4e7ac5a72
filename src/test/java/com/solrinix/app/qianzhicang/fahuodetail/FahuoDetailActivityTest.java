/*
 * Tests two record screens built the same way. Each shows a RecyclerView in which every record
 * fills a header row and a detail row, opens a kind or source popup from tv_from, and offers a
 * revoke button only on unconfirmed records. FahuoDetailActivity reads getSendList and revokes
 * through cancelSend, while OrderFahuoDetailActivity reads pageQuery and revokes through
 * cancelOrder. Before each action the test clears the recorded requests, so a non-null last()
 * proves that action caused a new request; the test then waits for the list to reload.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.qianzhicang.orderfahuodetail.OrderFahuoDetailActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Send records (menu 400914: sends and allocations by kind) and send-order records (menu 400916: by source); an unconfirmed record is revoked. */
@RunWith(RobolectricTestRunner.class)
public class FahuoDetailActivityTest {
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Takes a parent View so it can read both row views and the activity's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void allocationsAreListedAndAnUnconfirmedOneIsRevoked() throws Exception {
        // Both records have one detail line each; A1 is confirmed (affirmSign 1) and A2 is not
        // (affirmSign 0).
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=getSendList", "{\"state\":\"1\",\"sumNum\":\"6\",\"sumMoney\":\"2400.00\",\"totalPage\":1,\"arr\":["
                        + "{\"id\":\"A1\",\"type\":\"1\",\"affirmSign\":\"1\",\"numbers\":\"DB-001\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumMoney\":\"1600.00\","
                        + "\"details\":[{\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"400.00\",\"money\":\"1600.00\"}]},"
                        + "{\"id\":\"A2\",\"type\":\"1\",\"affirmSign\":\"0\",\"numbers\":\"DB-002\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumMoney\":\"800.00\","
                        + "\"details\":[{\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"400.00\",\"money\":\"800.00\"}]}]}")
                .answer("method=cancelSend", "{\"state\":\"1\",\"message\":\"撤销成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FahuoDetailActivity.class).putExtra("menuTitle", "发货明细");
        FahuoDetailActivity activity = Robolectric.buildActivity(FahuoDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Two records, each a header row plus one detail row, make 4 items.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));

        // Picking 调拨 in the kind popup queries allocations (type 1) again from page 1
        activity.onViewClicked(activity.findViewById(R.id.tv_from)); // the handler ButterKnife binds
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Without this clear, the check below could match the initial load instead of the query
        // made after the pick.
        server.requests.clear();
        // Row 1 of the kind popup is 调拨.
        row(pop.findViewById(R.id.pop_recycler), 1).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getSendList") != null && list.getAdapter().getItemCount() == 4));
        // The query asks for type 1, the same type the answered records carry.
        assertEquals("1", server.last("method=getSendList").param("type"));
        assertEquals("1", server.last("method=getSendList").param("pageNo"));
        assertEquals("调拨", text(activity.getWindow().getDecorView(), R.id.tv_from));
        // Row 2 is A2's header, and its number title follows the picked kind.
        assertEquals("调拨单号: ", text(row(list, 2), R.id.tv_number_title));
        // Row 0 is the header of the confirmed record A1, whose revoke button is INVISIBLE,
        // keeping its space in the row.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_cancel).getVisibility());

        // The unconfirmed second record is revoked after the prompt, and the list reloads
        row(list, 2).findViewById(R.id.tv_cancel).performClick();
        assertEquals("是否撤销?", activity.mTextViewMsg.getText().toString());
        // Cleared again so the awaited getSendList is the reload that follows the revoke.
        server.requests.clear();
        activity.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getSendList") != null && list.getAdapter().getItemCount() == 4));
        // cancelSend carries the record's id together with the current kind, type 1.
        assertEquals("A2", server.last("method=cancelSend").param("id"));
        assertEquals("1", server.last("method=cancelSend").param("type"));
    }

    @Test
    public void recordsOfASourceAreListedAndAnUnconfirmedOneIsRevoked() throws Exception {
        // The pageQuery answer names its fields mainId and sumTotal where getSendList used id and
        // sumMoney.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=pageQuery", "{\"state\":\"1\",\"sumNum\":\"6\",\"sumMoney\":\"2400.00\",\"data\":["
                        + "{\"mainId\":\"M1\",\"source\":\"订单\",\"affirmSign\":\"1\",\"numbers\":\"FH-001\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumTotal\":\"1600.00\","
                        + "\"details\":[{\"id\":\"D1\",\"mainId\":\"M1\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"400.00\",\"total\":\"1600.00\"}]},"
                        + "{\"mainId\":\"M2\",\"source\":\"订单\",\"affirmSign\":\"0\",\"numbers\":\"FH-002\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumTotal\":\"800.00\","
                        + "\"details\":[{\"id\":\"D2\",\"mainId\":\"M2\",\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"400.00\",\"total\":\"800.00\"}]}]}")
                .answer("method=cancelOrder", "{\"state\":\"1\",\"message\":\"撤销成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFahuoDetailActivity.class).putExtra("menuTitle", "发货单查询");
        OrderFahuoDetailActivity activity = Robolectric.buildActivity(OrderFahuoDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));
        // Before any pick, the source parameter is sent as an empty string.
        assertEquals("", server.last("method=pageQuery").param("source"));

        // Picking 订单 in the source popup queries that source again from page 1
        activity.onViewClicked(activity.findViewById(R.id.tv_from)); // the handler ButterKnife binds
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        server.requests.clear();
        // Row 0 of the source popup is 订单.
        row(pop.findViewById(R.id.pop_recycler), 0).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery") != null && list.getAdapter().getItemCount() == 4));
        assertEquals("订单", server.last("method=pageQuery").param("source"));
        assertEquals("1", server.last("method=pageQuery").param("pageNo"));
        // tv_sumNum shows the answer's top-level sumNum of 6.
        assertEquals("6", text(activity.getWindow().getDecorView(), R.id.tv_sumNum));
        assertEquals("FH-002", text(row(list, 2), R.id.tv_number));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_cancel).getVisibility());

        // The unconfirmed second record is revoked after the prompt, and the list reloads
        row(list, 2).findViewById(R.id.tv_cancel).performClick();
        assertEquals("是否撤销?", activity.mTextViewMsg.getText().toString());
        server.requests.clear();
        activity.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery") != null && list.getAdapter().getItemCount() == 4));
        // cancelOrder carries the record's mainId and the picked source.
        assertEquals("M2", server.last("method=cancelOrder").param("mainId"));
        assertEquals("订单", server.last("method=cancelOrder").param("source"));
    }
}
