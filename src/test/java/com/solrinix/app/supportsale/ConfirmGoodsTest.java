/*
 * Robolectric tests walk the goods-receipt flow against a DealerServerStandIn that setUp
 * configures to answer the order list, order detail and receive calls. The first test follows an
 * order from the list of unreceived orders into its detail screen and confirms receipt. The second
 * switches tabs quickly and checks that a late answer for the tab left does not change the list
 * shown. The list sits inside a PullToRefreshListView whose inner ListView may carry header and
 * footer views, so adapter positions are offset by the header count.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Confirm goods (menu 400708): the orders not yet received are listed; one is opened with its goods and its receipt confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmGoodsTest {
    /**
     * A new server is created per test; every list call gets the same two orders, whichever tab
     * sends it.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Two orders, o1 and o2, a detail answer with two goods rows, and a receive answer
        // carrying the message the toast must show.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getOrderListByApp", "{\"state\":\"1\",\"pageNo\":1,\"result\":["
                        + "{\"id\":\"o1\",\"number\":\"XS-001\",\"dates\":\"2026-04-01\",\"num\":\"4\",\"money\":\"2000.00\",\"outStore\":\"已出库\"},"
                        + "{\"id\":\"o2\",\"number\":\"XS-002\",\"dates\":\"2026-04-02\",\"num\":\"2\",\"money\":\"900.00\",\"outStore\":\"已出库\"}]}")
                .answer("getOrderDetailByApp", "{\"state\":\"1\",\"result\":["
                        + "{\"goodsName\":\"205/55R16\",\"num\":\"1\"},{\"goodsName\":\"195/65R15\",\"num\":\"1\"}]}")
                .answer("buildReceiveGoodsByApp", "{\"state\":\"1\",\"message\":\"收货成功\"}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anOrderIsOpenedWithItsGoodsAndItsReceiptConfirmed() throws Exception {
        ConfirmGoodsActivity activity = Robolectric.buildActivity(ConfirmGoodsActivity.class,
                new Intent().putExtra("menuTitle", "确认收货")).setup().get();
        // The inner ListView is taken out of the pull-to-refresh wrapper; its adapter also counts
        // the header and footer views.
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        final int headers = list.getHeaderViewsCount();
        // The expected count is headers plus footers plus the two orders: one header and one
        // footer, for instance, give 4.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == headers + list.getFooterViewsCount() + 2));
        // The first load asks for page 1 with clientInStoreSign 0, the tab of orders not yet
        // received.
        assertEquals("0", server.last("getOrderListByApp").param("clientInStoreSign"));
        assertEquals("1", server.last("getOrderListByApp").param("pageNo"));
        // Position headers + 1 skips the header rows and lands on the second order, o2.
        View row = list.getAdapter().getView(headers + 1, null, list);
        assertEquals("单号：XS-002", ((TextView) row.findViewById(R.id.orderTv)).getText().toString());

        list.performItemClick(row, headers + 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmGoodsXqingActvity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries 0, the same value the list sent as clientInStoreSign, under
        // the extra abcde.
        assertEquals("0", next.getStringExtra("abcde"));

        final ConfirmGoodsXqingActvity detail = Robolectric.buildActivity(ConfirmGoodsXqingActvity.class, next).setup().get();
        final ListView goods = detail.findViewById(R.id.lv_confirm_goods_detail);
        assertTrue(DealerServerStandIn.await(() -> goods.getAdapter().getCount() == 2));
        assertEquals("o2", server.last("getOrderDetailByApp").param("id"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_confirm_goods_order)).getText().toString().startsWith("单号：XS-002"));

        detail.findViewById(R.id.btn_confirm_goods).performClick();
        // The detail screen finishes once receipt is confirmed, so waiting on isFinishing covers
        // both the request and its answer.
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("o2", server.last("buildReceiveGoodsByApp").param("id"));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** The received tab is picked and left again before its answer is shown: its rows are not listed under the tab shown. */
    @Test
    public void anAnswerForATabLeftIsNotListedUnderTheTabShown() throws Exception {
        ConfirmGoodsActivity activity = Robolectric.buildActivity(ConfirmGoodsActivity.class,
                new Intent().putExtra("menuTitle", "确认收货")).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        final int rows = list.getHeaderViewsCount() + list.getFooterViewsCount() + 2;
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == rows));
        // Switching to the received tab and straight back sends two more list requests before
        // either answer is shown.
        activity.findViewById(R.id.confirmgoodsTv).performClick();
        activity.findViewById(R.id.noConfirmgoodsTv).performClick();
        // Polls up to 200 times at 50 ms each, about 10 s, until three list requests exist: the
        // first load plus one per tab click.
        for (int i = 0; i < 200 && server.requests.stream().filter(r -> r.path.contains("getOrderListByApp")).count() < 3; i++) {
            Thread.sleep(50); // both answered; their rows wait on the main looper
        }
        // Gives both answers extra real time to be posted; idling the main looper then runs them
        // in order, so a late answer lands here unless it is dropped.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirms the received-tab request really went out with sign 1, so a late answer was in
        // fact in play.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.contains("getOrderListByApp") && "1".equals(r.param("clientInStoreSign"))));
        // The count is unchanged: the answer for the tab left added no rows to the tab shown.
        assertEquals(rows, list.getAdapter().getCount());
    }
}
