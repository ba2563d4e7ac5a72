/*
 * Robolectric tests cover two out-store screens against a DealerServerStandIn. One screen checks
 * send orders in a batch from ticked rows, and the other opens one out-storage order and checks
 * it. Both lists share the ROWS reply and the list helper, which waits for exactly two rows. The
 * two screens query different actions, so their answers and their last() lookups are keyed by the
 * action path. click() pauses 210 ms before each click.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

/** Send orders checked in a batch (menu 400729) and out-storage orders checked one by one (menu 400727). */
@RunWith(RobolectricTestRunner.class)
public class OutStoreCheckTest {
    /**
     * ROWS holds two unchecked orders, S1 and S2. sumNum 6 is 4 + 2 and sumMoney 700.00 is 400.00
     * + 300.00.
     */
    private static final String ROWS = "{\"state\":1,\"totalPage\":1,\"sumNum\":\"6\",\"sumMoney\":\"700.00\",\"result\":["
            + "{\"id\":\"S1\",\"client\":\"Tyre Shop\",\"number\":\"FH001\",\"num\":\"4\",\"money\":\"400.00\",\"dates\":\"2026-03-02\",\"checkSign\":\"0\"},"
            + "{\"id\":\"S2\",\"client\":\"Wheel Co\",\"number\":\"FH002\",\"num\":\"2\",\"money\":\"300.00\",\"dates\":\"2026-03-03\",\"checkSign\":\"0\"}]}";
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
     * The list is found by lv_outStorage on both screens. The helper waits for headers, footers
     * and exactly two data rows.
     */
    private static ListView list(Activity activity) throws InterruptedException {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_outStorage)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        return list;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(210);
        view.performClick();
    }

    @Test
    public void batchCheckSendsTheTickedOrders() throws Exception {
        server.answer("PhoneOutStoreOrderCheckAction.do?method=phonePagedQuery", ROWS)
                .answer("method=batchCheck", "{\"state\":\"1\",\"message\":\"审核成功\"}");
        SaleOrdersCheckActivity activity = Robolectric.buildActivity(SaleOrdersCheckActivity.class,
                new Intent().putExtra("menuTitle", "发货订单审核")).setup().get();
        ListView list = list(activity);
        // The first load of the batch screen asks for unchecked orders with checkSign "0".
        assertEquals("0", server.last("method=phonePagedQuery").param("checkSign"));
        assertEquals("700.00", ((TextView) activity.findViewById(R.id.tv_outStorageMoney)).getText().toString());
        assertEquals("FH001", ((TextView) row(list, 0).findViewById(R.id.tv_outStorageNumber)).getText().toString());

        // With nothing ticked, operating shows a toast. Idling the main looper lets that toast
        // post before it is read, and no batchCheck request is sent.
        click(activity.mTextViewOperate);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择所要审核的订单", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=batchCheck"));

        // Row 1 is ticked before row 0, yet the id sent below is "S1,S2". In this case the ids
        // follow list order, not tick order.
        click(row(list, 1).findViewById(R.id.item_cbCheck));
        click(row(list, 0).findViewById(R.id.item_cbCheck));
        click(activity.mTextViewOperate);
        assertTrue(DealerServerStandIn.await(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("S1,S2", server.last("method=batchCheck").param("id"));
    }

    @Test
    public void outStorageOrderOpensAndIsChecked() throws Exception {
        // This screen uses PhoneOutStoreCheckAction, so these keys don't collide with the batch
        // screen's PhoneOutStoreOrderCheckAction keys.
        server.answer("PhoneOutStoreCheckAction.do?method=phonePagedQuery", ROWS)
                .answer("PhoneOutStoreCheckAction.do?method=phoneSearchOneRecord", "{\"state\":1,\"id\":\"S1\",\"client\":\"Tyre Shop\","
                        + "\"number\":\"FH001\",\"sumNum\":\"4\",\"sumMoney\":\"400.00\",\"checkSign\":\"0\",\"result\":["
                        + "{\"id\":\"L1\",\"goodsName\":\"205/55R16\",\"num\":\"3\",\"price\":\"100\",\"money\":\"300.00\"},"
                        + "{\"id\":\"L2\",\"goodsName\":\"195/65R15\",\"num\":\"1\",\"price\":\"100\",\"money\":\"100.00\"}]}")
                .answer("PhoneOutStoreCheckAction.do?method=check", "{\"state\":1,\"message\":\"审核成功\"}");
        OutStorageActivity activity = Robolectric.buildActivity(OutStorageActivity.class,
                new Intent().putExtra("menuTitle", "发货单审核")).setup().get();
        ListView list = list(activity);
        // The amount view shows sumNum 6 from the list reply.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_outStorageAmount)).getText().toString());
        // Clicking the row view itself starts OutStorageCheckActivity for a result.
        click(row(list, 0));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OutStorageCheckActivity.class.getName(), open.getComponent().getClassName());

        OutStorageCheckActivity detail = Robolectric.buildActivity(OutStorageCheckActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        // The detail waits for its header views plus the two lines in the detail reply.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 2));
        // The detail asks for the single record by the id S1 it was opened with.
        assertEquals("S1", server.last("method=phoneSearchOneRecord").param("id"));
        assertEquals("FH001", ((TextView) detail.findViewById(R.id.tv_orders_ticket)).getText().toString());
        Button check = detail.findViewById(R.id.btn_revocationorders);
        assertEquals("审核", check.getText().toString());
        // The check button opens a confirm, and mButtonOK in the detail sends the check.
        click(check);
        click(detail.mButtonOK);
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("S1", server.last("PhoneOutStoreCheckAction.do?method=check").param("id"));
        // After a successful check the detail finishes with result code 3 for the list.
        assertEquals(3, shadowOf(detail).getResultCode());
    }
}
