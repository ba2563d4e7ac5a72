/*
 * Opens OrderDetailsActivity with an order entry the way the order list does, and waits for the
 * detail answer to fill the screen. It then cancels the order in two rounds. The first
 * confirmation sends cancelFinishByClient with an empty isContinue, and the answer's state 2
 * brings a second question with the server's message. Confirming that sends isContinue 1, and
 * after state 1 the cancel button hides, delete shows and the result code is 1.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Cancelling an order from its details, opened from "my orders" with the list's order. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {
    /**
     * Made fresh in setUp and closed in tearDown; answers for each cancel round are registered
     * just before the click that sends it.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T2");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aWaitingOrderIsCancelledAfterTheServersQuestion() throws Exception {
        // A waiting-to-ship order with handelSign 1, for which the cancel button is expected to be
        // visible.
        server.answer("phoneSearchOneRecordByClient", "{\"state\":1,\"id\":\"o9\",\"number\":\"DD009\",\"sumMoney\":\"700\","
                + "\"outStore\":\"待发货\",\"handelSign\":\"1\",\"invoiceSign\":\"0\",\"titleSign\":\"0\","
                + "\"detail\":[{\"goodsName\":\"轮胎205\",\"num\":\"1\"},{\"goodsName\":\"轮胎215\",\"num\":\"1\"}]}");
        // Parsed with ParseUtils into the list's entry type; it carries fewer fields than the
        // detail answer, as a list row would.
        OrderBean.ResultEntity listed = ParseUtils.parseJson("{\"id\":\"o9\",\"number\":\"DD009\",\"sumMoney\":\"700\","
                + "\"outStore\":\"待发货\",\"handelSign\":\"1\"}", OrderBean.ResultEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("outStoreState", "").putExtra("bean", listed); // as the order list opens it
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View cancel = details.findViewById(R.id.tv_cancel);
        // The order number appears only once the detail answer is applied, so visibility is
        // checked after this wait.
        assertTrue(DealerServerStandIn.await(() -> "DD009".equals(((TextView) details.findViewById(R.id.tv_ordernumber)).getText().toString())));
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // State 2 with a message is the answer that should lead to a second question rather than
        // finishing the cancel.
        server.answer("cancelFinishByClient", "{\"state\":2,\"message\":\"订单已配货，是否继续取消？\"}");
        cancel.performClick();
        // The first dialog is the local question, shown before any cancel request goes out.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单？", ((TextView) ask.findViewById(R.id.tv_alert_msg)).getText().toString());
        ask.findViewById(R.id.btn_alert_ok).performClick();
        // A different latest dialog means the state 2 answer has been handled and its question
        // shown.
        assertTrue(DealerServerStandIn.await(() -> ShadowDialog.getLatestDialog() != ask));
        assertEquals("o9", server.last("cancelFinishByClient").param("id"));
        // The first round sends isContinue as an empty string.
        assertEquals("", server.last("cancelFinishByClient").param("isContinue"));

        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("订单已配货，是否继续取消？", ((TextView) again.findViewById(R.id.tv_alert_msg)).getText().toString());
        // Replaces the state 2 answer so the second round succeeds.
        server.answer("cancelFinishByClient", "{\"state\":1}");
        again.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> cancel.getVisibility() == View.GONE));
        assertEquals("1", server.last("cancelFinishByClient").param("isContinue"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_delete_order).getVisibility());
        // Result code 1 is set for the activity that opened the details.
        assertEquals(1, shadowOf(details).getResultCode());
    }
}
