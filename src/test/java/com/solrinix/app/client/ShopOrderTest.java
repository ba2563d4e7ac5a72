/*
 * Checks the order screen under Robolectric by giving a DealerServerStandIn canned JSON replies,
 * opening the screen with one goods line, tapping submit and reading back the requests it sent and
 * the screen it started. setUp stores a token and answers the cart, payment-mode, address, coupon
 * and pre-buy check requests, so each test overrides just the reply its case turns on, such as the
 * order save or the debt check. open() returns only once the address has loaded and submit is
 * clickable; settle() pumps the main looper while asynchronous replies arrive. Static Constant
 * fields are set per test, and the freight flag is reset afterwards.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    /**
     * Built fresh in setUp and closed in tearDown; answer registers a reply for a key, and last
     * returns the latest request under that key, or null when none was made.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
        Constant.ISSHOWGOODSBATCHSORT = "0"; // as the login answer sets it
        // The cart lists the same goods and company that open() puts in the intent (g1 at m1) with
        // no sale discount; no online payment modes and no coupons are offered; the single address
        // a1 is marked first, which is why the order carries clientPersonnelId a1;
        // validateBeforeBuy passes with state 1 and no debtSign.
        server.answer("getCompageSalesPolicyCar", "{\"state\":\"1\",\"compageSalesCar\":[{\"sumSaleFavourable\":\"0\","
                        + "\"detailGoods\":[{\"comId\":\"m1\",\"goodsId\":\"g1\"}]}]}")
                .answer("pagedQueryOnLinePaymentMode4ManyCom", "{\"state\":\"1\",\"result\":[]}")
                .answer("ClientPersonnelAction", "{\"state\":1,\"result\":[{\"id\":\"a1\",\"name\":\"Li\","
                        + "\"mobileTel\":\"138\",\"address\":\"Road 1\",\"isFirstClientPersonnel\":1}]}")
                .answer("phoneQueryCanUseCoupons", "{\"state\":\"1\",\"result\":[]}")
                .answer("validateBeforeBuy", "{\"state\":1}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Opens the screen as a direct buy of one line: two units at price 100, 200 in all, with types
     * "2". Waiting for the address reply and a clickable submit keeps a test's tap from landing on
     * a half-loaded screen.
     */
    private ShopOrderActivity open() throws Exception {
        GoodsBean.GoodBean goods = new GoodsBean.GoodBean();
        goods.setGoodsId("g1");
        goods.setComId("m1");
        goods.setNum(2);
        goods.setPrice("100");
        goods.setGoodsName("Tyre 205");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class)
                .putExtra("goodBean", goods).putExtra("types", "2");
        ShopOrderActivity activity = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("ClientPersonnelAction") != null
                && activity.findViewById(R.id.tv_submitOrder).isClickable()));
        // This wait's result is not asserted, so open() goes on whether or not
        // getOrderInfo4ClientDirect is seen; the idle after it runs whatever its reply posted.
        DealerServerStandIn.await(() -> server.last("getOrderInfo4ClientDirect") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Submitting the order bought from the goods screen sends the goods, number, price and address, then shows the orders. */
    @Test
    public void submitSendsTheOrderAndShowsTheOrders() throws Exception {
        // A created order o9 of 200, matching the two units at 100 from open().
        server.answer("wholeSaveByClientDirect", "{\"state\":1,\"result\":[{\"clientInternetOrderId\":\"o9\",\"money\":\"200\"}]}");
        ShopOrderActivity activity = open();
        activity.findViewById(R.id.tv_submitOrder).performClick();
        // The save reply is handled asynchronously, so the test waits for the started screen
        // instead of checking at once.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        DealerServerStandIn.Request order = server.last("wholeSaveByClientDirect");
        assertEquals("g1", order.param("goodsId"));
        assertEquals("m1", order.param("comId"));
        assertEquals("2", order.param("num"));
        assertEquals("100", order.param("price"));
        assertEquals("a1", order.param("clientPersonnelId"));
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // above.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** An order the server refuses leaves the user on the order screen, free to submit again. */
    @Test
    public void refusedOrderStaysOnTheScreen() throws Exception {
        server.answer("wholeSaveByClientDirect", "{\"state\":0,\"message\":\"stock is gone\"}");
        ShopOrderActivity activity = open();
        activity.findViewById(R.id.tv_submitOrder).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("wholeSaveByClientDirect") != null));
        // Gives the refusal reply time to be handled before asserting that nothing was started and
        // submit is clickable again.
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.tv_submitOrder).isClickable());
    }

    /** A client whose debts are overdue may not order: nothing is sent. */
    @Test
    public void overdueDebtBlocksTheOrder() throws Exception {
        // The same passing check as in setUp but with debtSign "0"; the save is left unanswered,
        // and the test asserts it is never requested.
        server.answer("validateBeforeBuy", "{\"state\":1,\"debtSign\":\"0\"}");
        ShopOrderActivity activity = open();
        activity.findViewById(R.id.tv_submitOrder).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("validateBeforeBuy") != null));
        settle();
        assertNull(server.last("wholeSaveByClientDirect"));
        assertTrue(activity.findViewById(R.id.tv_submitOrder).isClickable());
    }

    /** Choosing offline payment places the order and opens the offline-payment screen with the account to pay to. */
    @Test
    public void offlinePaymentOpensThePaymentNote() throws Exception {
        // One mode with noLinePaySign "1" and payNumber 6222; its onLinePaymentModeId "2" is what
        // the saved order must carry.
        server.answer("pagedQueryOnLinePaymentMode4ManyCom", "{\"state\":\"1\",\"result\":[{\"onLinePaymentModeId\":\"2\","
                + "\"id\":\"p2\",\"name\":\"Bank transfer\",\"noLinePaySign\":\"1\",\"payNumber\":\"6222\"}]}")
                .answer("wholeSaveByClientDirect", "{\"state\":1,\"result\":[{\"clientInternetOrderId\":\"o9\",\"money\":\"200\"}]}");
        ShopOrderActivity activity = open();
        activity.findViewById(R.id.tv_submitOrder).performClick();
        // Submitting with an offline mode first shows a popup to choose it, read from the
        // application shadow's latest popup window.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView offline = (RecyclerView) pop.findViewById(R.id.rv_unline);
        // A RecyclerView creates no row views until measured and laid out, and nothing lays out
        // this popup here, so it is given an exact 480-wide, at most 800-high box by hand before
        // its first row is clicked.
        offline.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        offline.layout(0, 0, 480, 800);
        offline.getChildAt(0).performClick();
        // tv_ok confirms the chosen mode, which then places the order.
        pop.findViewById(R.id.tv_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("2", server.last("wholeSaveByClientDirect").param("modelOnLinePaymentModeId"));
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("6222", note.getStringExtra("payNumber"));
    }

    /** With a coupon taken, asking for rush delivery adds the freight to the discounted total, not to the full price. */
    @Test
    public void rushFreightIsAddedToTheDiscountedTotal() throws Exception {
        server.answer("getFreightMoney", "{\"state\":\"1\",\"ordinaryFreight\":\"0\",\"urgentFreight\":\"8\"}");
        // Turns freight on for this test; the finally block puts the static back to null so other
        // tests do not see it set.
        Constant.isCalculateFreight = "1";
        try {
            ShopOrderActivity activity = open();
            MyRedPackBean.ResultBean coupon = new MyRedPackBean.ResultBean();
            coupon.setMoney("20");
            // A coupon of 20 handed in as the coupon picker would hand it back; the total goes
            // from 200 to 200 - 20 = 180.
            activity.selectRedPackcb(java.util.Collections.singletonList(coupon));
            final TextView total = (TextView) activity.findViewById(R.id.tv_sp_price);
            // Waiting for the discounted total before the rush tap makes sure the freight is added
            // to 180 and not to 200.
            assertTrue(DealerServerStandIn.await(() -> "180".equals(total.getText().toString())));
            settle();
            Thread.sleep(250); // the screen drops a tap that follows the previous one too quickly
            activity.findViewById(R.id.llRushCheck).performClick();
            // 180 plus urgentFreight 8 gives 188; 208 would mean the freight went onto the full
            // price.
            assertEquals("188", total.getText().toString());
        } finally {
            Constant.isCalculateFreight = null;
        }
    }

    /**
     * Ten rounds of idling the main looper with 50 ms sleeps between, about half a second, so
     * replies from background work get posted and then run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
