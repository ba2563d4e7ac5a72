package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.PullUp;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AddGoodsWindowYeWuYuan;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A salesman writes an order: picks the client (with its settlement way), adds goods, submits; the server gets it line by line. */
@RunWith(RobolectricTestRunner.class)
public class AddOrdersActivityTest {
    private DealerServerStandIn server;
    private AddOrdersActivity orders;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Client C7 carries settlement way S2, which the saved order must send.
        server = new DealerServerStandIn().point(context)
                .answer("getDefaultSendModeAndInvoiceType", "{\"state\":1,\"mustInputSign\":\"1\"}")
                .answer("method=getClient", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":\"C7\",\"name\":\"Tyre Shop\",\"sellSettlementWayId\":\"S2\",\"sellSettlementWayName\":\"Monthly\"}]}");
        // Company and department are stored before the screen is built; company 1 becomes the
        // client query's comId, and department 4 becomes the saved depId.
        SpUtils sp = SpUtils.getInstance(context);
        sp.putString("company_id", "1");
        sp.putString("company_name", "Head office");
        sp.putString("department_id", "4");
        sp.putString("department_name", "Sales");
        orders = Robolectric.buildActivity(AddOrdersActivity.class).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("getDefaultSendModeAndInvoiceType") != null));
        // Runs the main looper's pending tasks so the default send mode reply is applied before a
        // test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Clicks as a hand does: ZCUtils.isFastClick drops a second click within 200 ms. */
    private static void tap(View view) throws InterruptedException {
        // 210 ms clears the 200 ms window.
        Thread.sleep(210);
        view.performClick();
    }

    private void click(int id) throws InterruptedException {
        tap(orders.findViewById(id));
    }

    /** Picks the client through the shared picker as the order screen opens it, and hands the choice back. */
    private void pickClient() throws Exception {
        click(R.id.tv_choice_cus);
        // Index 0 is the only client, C7.
        Picker.pick(orders, 0);
        assertEquals("1", server.last("method=getClient").param("comId"));
    }

    /** Adds goods as the salesman does: the goods screen lists two, the second's cart is tapped, its window takes the amount and a warehouse, and the goods screen is left by its back button. */
    private void addGoods(int amount) throws Exception {
        // Two goods are listed, and the tap below is on the second, G1. Its window shows
        // getGoodsPrice's base price of 95 rather than the list price of 100, and warehouse index
        // 1 is W1.
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"canShowStoreDetail\":\"1\",\"result\":["
                        + "{\"goodsId\":\"G0\",\"goodsName\":\"195/65R15\",\"comId\":\"1\",\"price\":\"80\",\"goodsNum\":\"5\"},"
                        + "{\"goodsId\":\"G1\",\"goodsName\":\"205/55R16\",\"comId\":\"1\",\"price\":\"100\",\"lowPrice\":\"90\",\"goodsNum\":\"20\"}]}")
                .answer("method=getGoodsPrice", "{\"state\":\"1\",\"basePrice\":\"95\",\"goodsBatchSorts\":[]}")
                .answer("method=getPhoneOrderSet", "{\"state\":\"1\",\"canNotModifyPriceLower\":\"0\"}")
                .answer("method=validateBeforeSave", "{\"state\":1,\"message\":\"\"}")
                .answer("method=getComWarehouseWithoutPurview", "{\"state\":1,\"result\":[{\"id\":\"W0\",\"name\":\"North\"},{\"id\":\"W1\",\"name\":\"Main\"}]}");
        click(R.id.btn_add_goods);
        // The goods screen is opened for a result with the chosen client's id.
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals("C7", open.getStringExtra("cusId"));
        AddGoodsActivity goods = Robolectric.buildActivity(AddGoodsActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        // Waits until the second data row exists.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1));
        tap(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.iv_shopcar));
        Intent cart = shadowOf(goods).getNextStartedActivityForResult().intent;
        AddGoodsWindowYeWuYuan window = Robolectric.buildActivity(AddGoodsWindowYeWuYuan.class, cart).setup().get();
        TextView price = window.findViewById(R.id.et_editPrice);
        assertTrue(DealerServerStandIn.await(() -> "95".equals(price.getText().toString())));
        tap(window.findViewById(R.id.tvWarehouse));
        // Chooses W1, Main, for the line.
        Picker.pick(window, 1);
        ((TextView) window.findViewById(R.id.et_buy_amount)).setText(String.valueOf(amount));
        tap(window.findViewById(R.id.tv_affirm));
        // Affirming finishes the window with its result.
        assertTrue(DealerServerStandIn.await(window::isFinishing));
        // Hands the window's result to the goods screen, since no result reaches it on its own.
        shadowOf(goods).receiveResult(cart, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        // Leaving by back finishes the goods screen with the added goods as its result, which is
        // then handed to the order screen.
        tap(goods.findViewById(R.id.ib_baseactivity_back));
        shadowOf(orders).receiveResult(open, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
    }

    @Test
    public void orderGoesToServerWithChosenClientAndGoods() throws Exception {
        server.answer("validateBeforeBuy", "{\"state\":\"1\",\"message\":\"\"}")
                .answer("method=wholeSave", "{\"state\":1,\"orderId\":\"\"}");
        pickClient();
        assertEquals("Tyre Shop", ((TextView) orders.findViewById(R.id.tv_choice_cus)).getText().toString());
        addGoods(3);
        click(R.id.btn_commit_order);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=wholeSave") != null));
        DealerServerStandIn.Request sent = server.last("method=wholeSave");
        assertEquals("C7", sent.param("clientId"));
        assertEquals("4", sent.param("depId"));
        assertEquals("S2", sent.param("sellSettlementWayId"));
        // A line is keyed by goods id and warehouse joined by "=", and its fields are sent under
        // that key: G1 in W1 gives num_G1=W1 = 3 and comWarehouseId_G1=W1 = W1.
        assertEquals("G1=W1", sent.param("goods_id"));
        assertEquals("3", sent.param("num_G1=W1"));
        assertEquals("W1", sent.param("comWarehouseId_G1=W1"));
        // A successful save finishes the order screen.
        assertTrue(DealerServerStandIn.await(orders::isFinishing));
    }

    @Test
    public void creditCheckCanStopTheOrder() throws Exception {
        // canPassSign "1" lets the salesman go on past the warning; debtSign "0" then stops the
        // order.
        server.answer("validateBeforeBuy", "{\"state\":\"1\",\"message\":\"over limit\",\"canPassSign\":\"1\",\"debtSign\":\"0\"}");
        pickClient();
        addGoods(1);
        click(R.id.btn_commit_order);
        assertTrue(DealerServerStandIn.await(() -> server.last("validateBeforeBuy") != null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The salesman goes on past the credit warning, but overdue debt blocks the order.
        assertEquals("over limit,继续下单将会影响您的信用额度。是否继续？", orders.mTextViewMsg.getText().toString());
        orders.mButtonOK.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("存在欠款超期，下单不能通过！", ShadowToast.getTextOfLatestToast());
        // No save is sent once the order is stopped.
        assertNull(server.last("method=wholeSave"));
    }

    /** In draft mode a saved order is submitted; the next order written on the screen is saved as a new one, not over the submitted one. */
    @Test
    public void anOrderWrittenAfterASubmittedDraftIsSavedAsANewOne() throws Exception {
        // Draft mode is set before a second screen is built, and that screen replaces the one from
        // setUp.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("inStoreSaveType", "1");
        orders = Robolectric.buildActivity(AddOrdersActivity.class).setup().get();
        // The draft save returns D1, which the submit must send as its id.
        server.answer("method=wholeSave", "{\"state\":1,\"orderId\":\"D1\"}")
                .answer("validateBeforeBuy", "{\"state\":\"1\",\"message\":\"\"}")
                .answer("method=finish", "{\"state\":1,\"orderId\":\"D1\"}");
        pickClient();
        addGoods(3);
        // The title bar button saves the draft; the commit button below then submits it.
        click(R.id.tv_baseactivity_button);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=wholeSave") != null));
        click(R.id.btn_commit_order);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=finish") != null));
        assertEquals("D1", server.last("method=finish").param("id"));

        // Cleared so the checks below see only the second order's requests.
        server.requests.clear();
        // The client chosen for the first order is kept, so only goods are added.
        addGoods(2);
        click(R.id.tv_baseactivity_button);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=wholeSave") != null));
        assertNull(server.last("method=wholeSaveNew"));
        // With no id, the save makes a new order instead of writing over D1.
        assertNull(server.last("method=wholeSave").param("id"));
        assertEquals("2", server.last("method=wholeSave").param("num_G1=W1"));
    }

    /** Goods with several policies: typing 10 reaches a cheaper tier with a gift that has no unit; the salesman adds it at that tier's price although prices may not go below the system's. */
    @Test
    public void aCheaperTierReachedByTypingTheAmountIsAdded() throws Exception {
        // There is one tier, from 10 up at a fixed 90, with four Valve gifts and an empty unit;
        // canNotModifyPriceLower "1" forbids prices below the system's.
        server.answer("method=getGoodsPrice", "{\"state\":\"1\",\"basePrice\":\"95\",\"manyPolicy\":\"1\",\"goodsBatchSorts\":[],\"data\":[{\"clientSalesPolicyGoodsNewId\":\"P1\",\"detailData\":["
                        + "{\"clientSalesPolicyNewDetailId\":\"D2\",\"lowerLimit\":\"10\",\"priceType\":\"固定价格\",\"gdj\":\"90\",\"giftGoodsId\":\"V1\",\"giftGoodsName\":\"Valve\",\"giftNum\":\"4\",\"giftGoodsUnit\":\"\"}]}]}")
                .answer("method=getPhoneOrderSet", "{\"state\":\"1\",\"canNotModifyPriceLower\":\"1\"}")
                .answer("method=validateBeforeSave", "{\"state\":1,\"message\":\"\"}");
        // The window is built straight from a line, skipping the goods screen; num 20 is the stock
        // it is given.
        OrdersInfo line = new OrdersInfo();
        line.setGoodsId("G1");
        line.setComId("1");
        line.setGoodsPrice("100");
        line.setGoodsAmount(1);
        Intent cart = new Intent().putExtra("goodsEntity1", line).putExtra("num", 20).putExtra("clientId", "C7").putExtra("comId", "1");
        AddGoodsWindowYeWuYuan window = Robolectric.buildActivity(AddGoodsWindowYeWuYuan.class, cart).setup().get();
        TextView price = window.findViewById(R.id.et_editPrice);
        // Starts at the base price, shown here as "95.0".
        assertTrue(DealerServerStandIn.await(() -> "95.0".equals(price.getText().toString())));
        ((TextView) window.findViewById(R.id.et_buy_amount)).setText("10");
        // Typing 10 meets the tier's lower limit, so the price drops to 90.0 and the gift appears.
        assertEquals("90.0", price.getText().toString());
        assertEquals("赠送 [Valve] 4 条", ((TextView) window.findViewById(R.id.txt_gift)).getText().toString());
        tap(window.findViewById(R.id.tv_affirm));
        assertTrue(DealerServerStandIn.await(window::isFinishing));
        // The line handed back carries the tier price as its low price, along with the gift's
        // goods id.
        OrdersInfo added = (OrdersInfo) shadowOf(window).getResultIntent().getSerializableExtra("goodsInfo");
        assertEquals("90.0", added.getLowPrice());
        assertEquals("V1", added.getGiftGoodsId());
    }

    @Test
    public void noOrderWithoutGoods() throws Exception {
        pickClient();
        click(R.id.btn_commit_order);
        // Runs the main looper so the toast is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        // The credit check is never asked for.
        assertNull(server.last("validateBeforeBuy"));
    }

    /** A further page of goods that fails to load is asked for again by the next pull, not skipped. */
    @Test
    public void aPageOfGoodsThatFailedToLoadIsAskedForAgain() throws Exception {
        // There are three pages in all, so a pull past page 1 asks for more; the same body answers
        // every request.
        String page = "{\"state\":1,\"totalPage\":3,\"pageNo\":1,\"canShowStoreDetail\":\"1\",\"result\":["
                + "{\"goodsId\":\"G0\",\"goodsName\":\"195/65R15\",\"comId\":\"1\",\"price\":\"80\",\"goodsNum\":\"5\"}]}";
        server.answer("method=makeQueryPage4Goods", page);
        pickClient();
        click(R.id.btn_add_goods);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        AddGoodsActivity goods = Robolectric.buildActivity(AddGoodsActivity.class, open).setup().get();
        PullToRefreshListView pull = goods.findViewById(R.id.lv_add_goods);
        assertTrue(DealerServerStandIn.await(() -> pull.getRefreshableView().getAdapter().getCount() > pull.getRefreshableView().getHeaderViewsCount()));
        assertEquals("1", server.last("method=makeQueryPage4Goods").param("pageNo"));

        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.close(); // the server is out of reach for the second page
        // A failed load shows a toast; the count taken before the pull tells the new toast apart.
        int toasts = ShadowToast.shownToastCount();
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> ShadowToast.shownToastCount() > toasts));
        server = new DealerServerStandIn(port, null).answer("method=makeQueryPage4Goods", page);
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=makeQueryPage4Goods") != null));
        // Page 2 is asked for, so the failed pull did not move the page on.
        assertEquals("2", server.last("method=makeQueryPage4Goods").param("pageNo"));
    }

}
