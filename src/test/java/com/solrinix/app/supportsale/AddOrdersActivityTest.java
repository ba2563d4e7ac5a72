package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.OrdersInfo;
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

/** A salesman writes an order: picks the client (with its settlement way), adds goods, submits; the server gets it line by line. */
@RunWith(RobolectricTestRunner.class)
public class AddOrdersActivityTest {
    private DealerServerStandIn server;
    private AddOrdersActivity orders;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context)
                .answer("getDefaultSendModeAndInvoiceType", "{\"state\":1,\"mustInputSign\":\"1\"}")
                .answer("method=getClient", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":\"C7\",\"name\":\"Tyre Shop\",\"sellSettlementWayId\":\"S2\",\"sellSettlementWayName\":\"Monthly\"}]}");
        SpUtils sp = SpUtils.getInstance(context);
        sp.putString("company_id", "1");
        sp.putString("company_name", "Head office");
        sp.putString("department_id", "4");
        sp.putString("department_name", "Sales");
        orders = Robolectric.buildActivity(AddOrdersActivity.class).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("getDefaultSendModeAndInvoiceType") != null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Clicks as a hand does: ZCUtils.isFastClick drops a second click within 200 ms. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(210);
        orders.findViewById(id).performClick();
    }

    /** Picks the client through the shared picker as the order screen opens it, and hands the choice back. */
    private void pickClient() throws Exception {
        click(R.id.tv_choice_cus);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        ClientInfoQueryActivity picker = Robolectric.buildActivity(ClientInfoQueryActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > 1));
        assertEquals("1", server.last("method=getClient").param("comId"));
        list.performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        shadowOf(orders).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void addGoods(int amount) throws InterruptedException {
        click(R.id.btn_add_goods);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(AddGoodsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("C7", open.getStringExtra("cusId"));
        OrdersInfo line = new OrdersInfo();
        line.setGoodsId("G1");
        line.setWarehouseId("W1");
        line.setComId("1");
        line.setGoodsAmount(amount);
        line.setGoodsPrice("100");
        line.setLowPrice("90");
        shadowOf(orders).receiveResult(open, 1, new Intent().putExtra("size", 1).putExtra("goodsInfo_0", line));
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
        assertEquals("G1=W1", sent.param("goods_id"));
        assertEquals("3", sent.param("num_G1=W1"));
        assertEquals("W1", sent.param("comWarehouseId_G1=W1"));
        assertTrue(DealerServerStandIn.await(orders::isFinishing));
    }

    @Test
    public void creditCheckCanStopTheOrder() throws Exception {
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
        assertNull(server.last("method=wholeSave"));
    }

    @Test
    public void noOrderWithoutGoods() throws Exception {
        pickClient();
        click(R.id.btn_commit_order);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("validateBeforeBuy"));
    }
}
