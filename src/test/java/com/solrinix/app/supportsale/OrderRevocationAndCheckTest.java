/*
 * Robolectric tests cover two screens that list orders and one order detail that checks an order,
 * all against a DealerServerStandIn with canned replies. ROWS is the list reply shared by every
 * test, and the list helper waits until exactly its two orders are shown. Each flow goes from a
 * list row to either a confirm dialog or a detail activity, then to the action request, and ends
 * in a toast, a shortened list, or a result handed back to the list. That result makes the list
 * query again. click() always pauses 210 ms before performing the click.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders revoked (menu 400705) and checked (menu 400715): the list of orders, a row's action, the server told. */
@RunWith(RobolectricTestRunner.class)
public class OrderRevocationAndCheckTest {
    /**
     * ROWS holds two orders. O1 is unchecked (checkSign 0), unfinished, 未发货 and has no
     * canInvalidateSign. O2 is checked, finished, 已发货 and has canInvalidateSign 1. sumNum 6 is 4 +
     * 2.
     */
    private static final String ROWS = "{\"state\":1,\"totalPage\":1,\"sumNum\":\"6\",\"result\":["
            + "{\"id\":\"O1\",\"client\":\"Tyre Shop\",\"number\":\"XS001\",\"num\":\"4\",\"money\":\"400.00\",\"dates\":\"2026-03-02\","
            + "\"outStore\":\"未发货\",\"checkSign\":\"0\",\"finishState\":\"0\",\"com\":\"Dealer\",\"comDepartment\":\"Sales\"},"
            + "{\"id\":\"O2\",\"client\":\"Wheel Co\",\"number\":\"XS002\",\"num\":\"2\",\"money\":\"300.00\",\"dates\":\"2026-03-03\","
            + "\"outStore\":\"已发货\",\"checkSign\":\"1\",\"finishState\":\"1\",\"canInvalidateSign\":1}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The helper waits until the list holds headers, footers and exactly two data rows, matching
     * ROWS. A reply with any other row count would make this assertion fail.
     */
    private static ListView list(Activity activity) throws InterruptedException {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_revocation_orders)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        return list;
    }

    /**
     * i counts data rows from 0, with header views skipped.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(210);
        view.performClick();
    }

    @Test
    public void revokingAnOrderVoidsItAndTakesItOffTheList() throws Exception {
        // answer returns the server, so replies for the list and for the void action chain in one
        // statement.
        server.answer("phonePagedQuery4Invalidate", ROWS)
                .answer("method=invalidate", "{\"state\":1,\"message\":\"作废成功\"}");
        OrdersRevocationActivity activity = Robolectric.buildActivity(OrdersRevocationActivity.class,
                new Intent().putExtra("menuTitle", "下单撤销")).setup().get();
        ListView list = list(activity);
        assertEquals("1", server.last("phonePagedQuery4Invalidate").param("pageNo"));
        // The amount view shows the reply's sumNum, 6.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_revocation_amount)).getText().toString());
        View first = row(list, 0);
        assertEquals("Tyre Shop", ((TextView) first.findViewById(R.id.tv_client)).getText().toString());
        Button revoke = first.findViewById(R.id.btn_order_revocation);
        // The two rows get different labels: O1 offers 作废订单 and O2 offers 撤销订单.
        assertEquals("作废订单", revoke.getText().toString());
        assertEquals("撤销订单", ((Button) row(list, 1).findViewById(R.id.btn_order_revocation)).getText().toString());

        click(revoke);
        // getLatestDialog is the confirm dialog that the revoke click opened for O1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定作废该订单吗？", ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        click(dialog.findViewById(R.id.btn_alert_ok));
        assertTrue(DealerServerStandIn.await(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast())));
        // The key "method=invalidate" would also match a path containing "method=invalidateIt".
        // The next assertion therefore checks that the request sent was not that other method.
        DealerServerStandIn.Request sent = server.last("PhoneClientOrderInvalidateAction.do?method=invalidate");
        assertEquals("O1", sent.param("id"));
        assertTrue(!sent.path.contains("invalidateIt"));
        // Voiding O1 takes its row off, leaving one. The amount drops from 6 by O1's 4 to 2.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_revocation_amount)).getText().toString());
    }

    /** A date picked on the check list is the one that a tab then asks for. */
    @Test
    public void aTabAsksForTheDatePicked() throws Exception {
        server.answer("phonePagedQuery4Check", ROWS);
        OrdersCheckActivity orders = Robolectric.buildActivity(OrdersCheckActivity.class,
                new Intent().putExtra("menuTitle", "下单审核")).setup().get();
        // Here list() is used only to wait for the first load to show both rows.
        list(orders);
        ((TextView) orders.findViewById(R.id.tv_date_start)).setText("2026-03-01");
        // Clearing the recorded requests makes last() below return the tab's query rather than the
        // first load's.
        server.requests.clear();
        click(orders.findViewById(R.id.tv_all));
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery4Check") != null));
        assertEquals("2026-03-01", server.last("phonePagedQuery4Check").param("startDate"));
        // The tv_all tab sends an empty checkSign, while the first load sends "0".
        assertEquals("", server.last("phonePagedQuery4Check").param("checkSign"));
    }

    @Test
    public void checkingAnOrderApprovesItAndReloadsTheList() throws Exception {
        // One reply each is registered for the check list, the order detail with its two lines and
        // settlement way, and the check action.
        server.answer("phonePagedQuery4Check", ROWS)
                .answer("phoneSearchOneRecord", "{\"state\":1,\"sellSettlementWay\":\"月结\",\"overdraftquota\":\"1200.00\","
                        + "\"result\":[{\"id\":\"L1\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"100\",\"money\":\"400.00\"},"
                        + "{\"id\":\"L2\",\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"150\",\"money\":\"300.00\"}]}")
                .answer("method=orderCheck", "{\"state\":1,\"message\":\"审核成功\"}");
        OrdersCheckActivity orders = Robolectric.buildActivity(OrdersCheckActivity.class,
                new Intent().putExtra("menuTitle", "下单审核")).setup().get();
        ListView list = list(orders);
        assertEquals("0", server.last("phonePagedQuery4Check").param("checkSign"));
        Thread.sleep(210);
        // Clicking the first data row starts the detail for a result.
        // getNextStartedActivityForResult returns that request, whose intent carries fromWhere
        // "check".
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals("check", open.getStringExtra("fromWhere"));

        // The detail is built from the very intent the list started, so it gets the same extras
        // the list put in.
        OrdersRevocationAndCheckActivity detail = Robolectric.buildActivity(OrdersRevocationAndCheckActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        // The detail list has header views but no footer in this count, so it waits for headers
        // plus the reply's two lines.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 2));
        // The number parameter joins O1's fields with underscores: number XS001, dates, num 4,
        // money 400.00, id O1 and checkSign 0. Only this prefix is asserted, because more follows
        // it.
        assertTrue(server.last("phoneSearchOneRecord").param("number").startsWith("XS001_2026-03-02_4_400.00_O1_0_"));
        assertEquals("Tyre Shop", ((TextView) detail.findViewById(R.id.tv_cus_name)).getText().toString());
        // sellSettlementWay comes from the top level of the detail reply, not from its lines.
        assertEquals("月结", ((TextView) detail.findViewById(R.id.tv_sellSettlementWay)).getText().toString());
        Button check = detail.findViewById(R.id.btn_revocationorders);
        assertEquals("审核订单", check.getText().toString());
        click(check);
        // mTextViewMsg and mButtonOK are the detail's own confirm views, reached directly rather
        // than through ShadowDialog.
        assertEquals("是否审核订单？", detail.mTextViewMsg.getText().toString());
        click(detail.mButtonOK);
        // A successful check finishes the detail, and its toast carries the reply's message.
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("O1", server.last("method=orderCheck").param("id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        server.requests.clear();
        // The detail's result code is handed back to the list with the same intent, as the system
        // would do after it finishes. Since requests were cleared, a recorded query proves the
        // list reloaded, and the reload sends an empty checkSign instead of the first load's "0".
        shadowOf(orders).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery4Check") != null));
        assertEquals("", server.last("phonePagedQuery4Check").param("checkSign"));
    }

    /** An order that the list gives without its review state still opens its detail. */
    @Test
    public void anOrderWithoutAReviewStateOpensItsDetail() throws Exception {
        // The replaced text ends with a comma, so only O1's "checkSign":"0" is removed; O2's
        // "checkSign":"1" stays.
        server.answer("phonePagedQuery4Check", ROWS.replace("\"checkSign\":\"0\",", ""))
                .answer("phoneSearchOneRecord", "{\"state\":1,\"result\":[{\"id\":\"L1\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"100\",\"money\":\"400.00\"}]}");
        OrdersCheckActivity orders = Robolectric.buildActivity(OrdersCheckActivity.class,
                new Intent().putExtra("menuTitle", "下单审核")).setup().get();
        ListView list = list(orders);
        Thread.sleep(210);
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;

        OrdersRevocationAndCheckActivity detail = Robolectric.buildActivity(OrdersRevocationAndCheckActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        // The single reply line gives exactly one line after the headers, and the customer name
        // still comes from the list row.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 1));
        assertEquals("Tyre Shop", ((TextView) detail.findViewById(R.id.tv_cus_name)).getText().toString());
    }
}
