/*
 * Checks the delivery-details screen and the batch freight payment screen against canned answers
 * on a DealerServerStandIn that setUp prepares and tearDown closes. The list query asks for sends
 * with unpaid freight. Selecting all of them sums their count and freight and passes their ids to
 * the payment screen. That screen loads the sends by id, recomputes its totals as rows are taken
 * off or added back, and sends the payment. The second test builds the payment screen straight
 * from an intent to check the totals after one removal.
 */
package com.solrinix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.aftersale.PiLiangPayYunFeiActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Delivery details (menu 400740): the month's sends with unpaid freight are listed; the picked ones have their freight paid together. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailsTest {
    /**
     * Shared by both tests. setUp gives the list query two unpaid sends and the batch lookup the
     * same two sends.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}")
                .answer("PhoneSendGoodsDetailAction.do?method=makePageQuery4SendGoods", "{\"state\":\"1\",\"totalPage\":1,\"sumNum\":\"6\",\"data\":["
                        + "{\"id\":\"s1\",\"outStoreId\":\"o1\",\"outStoreNumber\":\"CK-001\",\"dates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"num\":\"4\","
                        + "\"selfFreightMoney\":\"120.5\",\"freightMoneySign\":\"0\",\"freightComName\":\"Fast Freight\",\"fileCount\":\"1\"},"
                        + "{\"id\":\"s2\",\"outStoreId\":\"o2\",\"outStoreNumber\":\"CK-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"num\":\"2\","
                        + "\"selfFreightMoney\":\"80\",\"freightMoneySign\":\"0\"}]}")
                .answer("searchSendGoodsInfo4BatchPay", "{\"state\":\"1\",\"comCar\":\"粤A1234\",\"freightCom\":\"Fast Freight\",\"data\":["
                        + "{\"id\":\"s1\",\"outStoreNumber\":\"CK-001\",\"num\":\"4\",\"freightMoney\":\"120.5\"},"
                        + "{\"id\":\"s2\",\"outStoreNumber\":\"CK-002\",\"num\":\"2\",\"freightMoney\":\"80\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView's text from either activity, the list or the payment screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedSendsHaveTheirFreightPaidTogether() throws Exception {
        DeliveryDetailsActivity activity = Robolectric.buildActivity(DeliveryDetailsActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        // Header and footer views are added to the two data rows in the expected adapter count.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        DealerServerStandIn.Request query = server.last("makePageQuery4SendGoods");
        // freightMoneySign "0" restricts the query to sends whose freight is unpaid, matching both
        // sends in the answer.
        assertEquals("0", query.param("freightMoneySign"));
        // The start date sent is whatever the begin-time field shows.
        assertEquals(text(activity, R.id.beginTime), query.param("dates1"));
        assertEquals("6", text(activity, R.id.tv_sumNum));
        // The first data row is send s1, shown with its out-store number and unpaid status.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("出库单号：CK-001", ((TextView) row.findViewById(R.id.orderTv)).getText().toString());
        assertEquals("运费状态：未支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.allSelectCb)).setChecked(true);
        // Selecting all counts both sends and adds their freight: 120.5 + 80 = 200.5.
        assertEquals("2", text(activity, R.id.danjuNum));
        assertEquals("200.5", text(activity, R.id.fahuoNum));
        activity.findViewById(R.id.tv_confirm_deliver).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PiLiangPayYunFeiActivity.class.getName(), next.getComponent().getClassName());
        // The selected send ids are joined with commas into the ID extra.
        assertEquals("s1,s2", next.getStringExtra("ID"));

        final PiLiangPayYunFeiActivity pay = Robolectric.buildActivity(PiLiangPayYunFeiActivity.class, next).setup().get();
        final ListView sends = pay.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> sends.getAdapter().getCount() == 2));
        // The payment screen sends the ID extra unchanged as sendGoodsId.
        assertEquals("s1,s2", server.last("searchSendGoodsInfo4BatchPay").param("sendGoodsId"));
        // Neither total is in the batch answer: 4 + 2 = 6 pieces and 120.5 + 80 = 200.5 freight.
        assertEquals("6", text(pay, R.id.txt_heji));
        assertEquals("200.5", text(pay, R.id.txt_yunfei));

        // With both sends taken off the confirm asks for goods and gives the button back; goods are then added by number.
        View first = sends.getAdapter().getView(0, null, sends);
        // Both clicks go to the view built for position 0. The empty confirm below shows that
        // together they took off both sends.
        first.findViewById(R.id.deleteTv).performClick();
        first.findViewById(R.id.deleteTv).performClick();
        pay.findViewById(R.id.okBt).performClick();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        assertEquals("确认", text(pay, R.id.okBt));
        assertTrue(pay.findViewById(R.id.okBt).isEnabled());
        ((EditText) pay.findViewById(R.id.orderEt)).setText("CK-001");
        pay.findViewById(R.id.addBt).performClick();
        // The canned lookup still returns both sends whatever number is typed, so adding brings
        // the list back to two rows.
        assertTrue(DealerServerStandIn.await(() -> sends.getAdapter().getCount() == 2));

        server.answer("payFreightMoney", "{\"state\":\"1\"}");
        pay.findViewById(R.id.okBt).performClick();
        // The screen finishing is the sign that the payment answer has been handled.
        assertTrue(DealerServerStandIn.await(pay::isFinishing));
        DealerServerStandIn.Request paid = server.last("payFreightMoney");
        // The payment request lists each id followed by a comma.
        assertEquals("s1,s2,", paid.param("sendGoodsId"));
        assertEquals("200.5", paid.param("freightMoney"));
        assertEquals("确认完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSendTakenOffLeavesTheFreightOfTheOthers() throws Exception {
        // Built without the list screen; only the ID extra is needed to load the sends.
        final PiLiangPayYunFeiActivity pay = Robolectric.buildActivity(PiLiangPayYunFeiActivity.class,
                new Intent().putExtra("ID", "s1,s2")).setup().get();
        final ListView sends = pay.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> sends.getAdapter().getCount() == 2));
        sends.getAdapter().getView(0, null, sends).findViewById(R.id.deleteTv).performClick();
        // Taking off s1 leaves only s2: 2 pieces, and freight 80 shown as "80.0".
        assertEquals("2", text(pay, R.id.txt_heji));
        assertEquals("80.0", text(pay, R.id.txt_yunfei));
    }
}
