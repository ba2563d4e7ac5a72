/*
 * Tests the order sending screen. setUp loads two waiting orders into a ListView, querying with
 * frontComWarehouseSign 1. One test searches a padded number, ticks the single result, sends it
 * through doSendGoods, and sees a reload and a toast. Another test checks that with nothing ticked
 * a toast appears and nothing is posted. The third test opens an order's sends in
 * OrderSendMingxiActivity and confirms the unconfirmed send through a dialog; after the reload
 * that row reads as delivered.
 */
package com.solrinix.app.qianzhicang.orderfahuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Rows;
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

/** Order sending (menu 400915): orders waiting to be sent are listed; the ticked ones are sent; an order opens its sends, whose delivery is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class OrderSendActivityTest {
    private DealerServerStandIn server;
    private OrderSendActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=pageQuery", "{\"state\":\"1\",\"result\":["
                        + "{\"id\":\"O1\",\"number\":\"DD-001\",\"dates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\"},"
                        + "{\"id\":\"O2\",\"number\":\"DD-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\"}]}")
                .answer("method=doSendGoods", "{\"state\":\"1\",\"message\":\"发货成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSendActivity.class).putExtra("menuTitle", "发货下单");
        activity = Robolectric.buildActivity(OrderSendActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_order_send);
        // The count equals the two answered orders, so this list is expected to have no header or
        // footer views.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        assertEquals("1", server.last("method=pageQuery").param("frontComWarehouseSign"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theTickedOrderIsSentAndTheListReloads() throws Exception {
        server.answer("method=pageQuery", "{\"state\":\"1\",\"result\":["
                + "{\"id\":\"O2\",\"number\":\"DD-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\"}]}");
        ((EditText) activity.findViewById(R.id.et_input)).setText(" DD-002 ");
        // The typed number has spaces on both sides, and it reaches the server trimmed as DD-002.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 1));
        assertEquals("DD-002", server.last("method=pageQuery").param("number"));
        // Adapter items are strings that begin with the order number.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("DD-002"));

        // Sets the row's checked state in the ListView; the send that follows posts the id of that
        // checked order.
        list.setItemChecked(0, true);
        // Cleared so the awaited pageQuery is the reload that follows the send.
        server.requests.clear();
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery") != null));
        // ids holds the id O2 of the checked order, not its number.
        assertEquals("O2", server.last("method=doSendGoods").param("ids"));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingTickedIsNotSent() throws Exception {
        // No row is ticked, so the send is refused with a toast.
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertEquals("请选择要发货的订单", ShadowToast.getTextOfLatestToast());
        // There is no response to wait for, so a short sleep gives a stray post time to arrive
        // before the test asserts that none did.
        Thread.sleep(300);
        assertNull(server.last("method=doSendGoods"));
    }

    @Test
    public void anOrdersSendIsConfirmedDeliveredInItsDetails() throws Exception {
        // S1 is confirmed (sendAffirmSign 1) and S2 is not; in these answers state is a number
        // rather than a string.
        String sends = "{\"state\":1,\"sendGoodsInfos\":["
                + "{\"id\":\"S1\",\"dates\":\"2026-04-01\",\"registrationMark\":\"粤A12345\",\"driverPhone\":\"13800000001\",\"detailNumSum\":\"4\",\"sendAffirmSign\":\"1\"},"
                + "{\"id\":\"S2\",\"dates\":\"2026-04-02\",\"registrationMark\":\"粤B67890\",\"driverPhone\":\"13800000002\",\"detailNumSum\":\"2\",\"sendAffirmSign\":\"0\"}]}";
        server.answer("method=listDetails", sends)
                .answer("method=affirmSendGoods", "{\"state\":1,\"message\":\"确认成功\"}");
        // Position 1 is O2; clicking its tv_order starts the details screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_order).performClick();
        // The started intent carries the order, whose id O2 comes back as the id parameter of
        // listDetails.
        OrderSendMingxiActivity details = Robolectric.buildActivity(OrderSendMingxiActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final RecyclerView rows = details.findViewById(R.id.rv_send);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("O2", server.last("method=listDetails").param("id"));
        // A confirmed send's tv_confirm reads 已送达.
        assertEquals("已送达", ((TextView) Rows.row(rows, 0).findViewById(R.id.tv_confirm)).getText().toString());

        // The reload after confirming returns both sends as confirmed.
        server.answer("method=listDetails", sends.replace("\"sendAffirmSign\":\"0\"", "\"sendAffirmSign\":\"1\""));
        server.requests.clear();
        Rows.row(rows, 1).findViewById(R.id.tv_confirm).performClick();
        // Confirming asks in a dialog, and its btn_alert_ok posts affirmSendGoods.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=listDetails") != null));
        assertEquals("S2", server.last("method=affirmSendGoods").param("sendGoodsId"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // Row 1 reads 已送达 only after the reload brings back the changed answer.
        assertTrue(DealerServerStandIn.await(() -> "已送达".equals(((TextView) Rows.row(rows, 1).findViewById(R.id.tv_confirm)).getText().toString())));
    }
}
