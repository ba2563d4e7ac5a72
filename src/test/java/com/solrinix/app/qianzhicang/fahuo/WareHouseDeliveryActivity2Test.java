/*
 * Tests the send-orders screen and its batch scan-out screen against a scripted server that
 * answers each method key with fixed JSON and records every request. The first test lists two
 * unsent orders and ticks both. It checks the ticked-order count and the quantity total, follows
 * the started intent into ScanOutActivity2, and checks the batchSend body and the result code. The
 * second test shows that a new search drops the ticks of orders it no longer lists. The third test
 * starts ScanOutActivity2 directly, adds an order by its number, picks a logistics network and
 * checks the summed freight. Each test builds its own server, and tearDown closes it.
 */
package com.solrinix.app.qianzhicang.fahuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Send orders (menu 400904): unsent orders are ticked one by one and sent together from the batch scan-out. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseDeliveryActivity2Test {
    /**
     * Assigned inside each test rather than in a setup method, because each test scripts different
     * answers before it builds its activity; tearDown relies on every test having set it.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns the current text of a TextView as a plain String; the cast fails if the id belongs
     * to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tickedOrdersAreSentTogether() throws Exception {
        // Two orders are answered: their sumRemainNum values 3 and 2 give the 5 checked later in
        // fahuoNum, while their sumNum values would give 4 + 2 = 6, so the total follows the
        // remaining quantity.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("makePageQuery4SendGoods", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                        + "{\"id\":\"d1\",\"number\":\"FH-1\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumRemainNum\":\"3\",\"clientName\":\"Tyre Shop\",\"comName\":\"North\",\"fhState\":\"未发货\"},"
                        + "{\"id\":\"d2\",\"number\":\"FH-2\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumRemainNum\":\"2\",\"clientName\":\"Fleet Co\",\"comName\":\"North\",\"fhState\":\"部分发货\"}]}")
                .answer("searchSendInfoByNumber", "{\"state\":\"1\",\"mainDriverId\":\"dr1\",\"driverName\":\"Zhang\",\"data\":["
                        + "{\"id\":\"d1\",\"num\":\"3\",\"number\":\"FH-1\",\"comId\":\"5\"},{\"id\":\"d2\",\"num\":\"2\",\"number\":\"FH-2\",\"comId\":\"5\"}]}")
                .answer("batchSend", "{\"state\":\"1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WareHouseDeliveryActivity2.class).putExtra("menuTitle", "仓间发货");
        WareHouseDeliveryActivity2 activity = Robolectric.buildActivity(WareHouseDeliveryActivity2.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        // The ListView adapter also counts header and footer views, so two loaded orders make that
        // count plus 2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        // The first page query is expected to carry endSign 0.
        assertEquals("0", server.last("makePageQuery4SendGoods").param("endSign"));

        // getView with a null convertView inflates a fresh row bound to that position, so clicking
        // its selectLayout reaches the row's tick handler without laying out the list.
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.selectLayout).performClick();
        }
        // danjuNum counts the ticked orders, and fahuoNum sums their remaining quantities: 3 + 2 =
        // 5.
        assertEquals("2", text(activity, R.id.danjuNum));
        assertEquals("5", text(activity, R.id.fahuoNum));
        // Confirming starts ScanOutActivity2 with the ticked order numbers joined by commas in
        // list order.
        activity.findViewById(R.id.tv_confirm_deliver).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanOutActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("FH-1,FH-2", next.getStringExtra("number"));

        // The batch scan-out lists both orders where they can be seen, and sends them together
        ScanOutActivity2 scan = Robolectric.buildActivity(ScanOutActivity2.class, next).setup().get();
        ListView orders = scan.findViewById(R.id.listView);
        // Only footer views are added to the two returned lines here, so the test expects this
        // list to have no header views.
        assertTrue(DealerServerStandIn.await(() -> orders.getAdapter().getCount() == orders.getFooterViewsCount() + 2));
        // Both order numbers go to the server in one comma-joined parameter.
        assertEquals("FH-1,FH-2", server.last("searchSendInfoByNumber").param("number"));
        // allNumTv sums the num values of the answered lines: 3 + 2 = 5.
        assertEquals("5", text(scan, R.id.allNumTv));
        View root = scan.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 480 by 800 gives the order list a
        // real height, so a layout that squeezed the list to nothing would fail the next check.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue(orders.getHeight() > 0);
        // Position 1 is the second answered line, so its shopNameTv shows FH-2.
        assertEquals("FH-2", ((TextView) orders.getAdapter().getView(1, null, orders).findViewById(R.id.shopNameTv)).getText().toString());

        // okBt posts batchSend, and the test waits until the screen finishes.
        scan.findViewById(R.id.okBt).performClick();
        assertTrue(DealerServerStandIn.await(scan::isFinishing));
        // The data array holds one entry per listed order in list order; the second entry carries
        // id d2 and, as sendGoodsNum, the num 2 from searchSendInfoByNumber.
        JSONArray sent = new JSONObject(server.last("batchSend").body).getJSONArray("data");
        assertEquals("d2", sent.getJSONObject(1).getString("id"));
        assertEquals("2", sent.getJSONObject(1).getString("sendGoodsNum"));
        // The scan-out screen returns result code 2 to its caller after the send.
        assertEquals(2, shadowOf(scan).getResultCode());
    }

    @Test
    public void aNewSearchDropsTheTicksOfOrdersNoLongerListed() throws Exception {
        // Only d1 is answered at first, so the list holds one order.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("makePageQuery4SendGoods", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                        + "{\"id\":\"d1\",\"number\":\"FH-1\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumRemainNum\":\"3\",\"clientName\":\"Tyre Shop\",\"comName\":\"North\",\"fhState\":\"未发货\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WareHouseDeliveryActivity2.class).putExtra("menuTitle", "仓间发货");
        WareHouseDeliveryActivity2 activity = Robolectric.buildActivity(WareHouseDeliveryActivity2.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1));
        // Ticks the single order, which makes danjuNum 1.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.selectLayout).performClick();
        assertEquals("1", text(activity, R.id.danjuNum));

        // A new search lists other orders; only the orders ticked among them are sent on
        server.answer("makePageQuery4SendGoods", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                + "{\"id\":\"d2\",\"number\":\"FH-2\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumRemainNum\":\"2\",\"clientName\":\"Fleet Co\",\"comName\":\"North\",\"fhState\":\"部分发货\"},"
                + "{\"id\":\"d3\",\"number\":\"FH-3\",\"dates\":\"2026-04-03\",\"sumNum\":\"1\",\"sumRemainNum\":\"1\",\"clientName\":\"Fleet Co\",\"comName\":\"North\",\"fhState\":\"未发货\"}]}");
        // The search reloads the list, and the test waits for the two new rows.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        // The tick on d1 is dropped with its row, so the count falls back to 0 before any new
        // tick.
        assertEquals("0", text(activity, R.id.danjuNum));
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.selectLayout).performClick();
        }
        assertEquals("2", text(activity, R.id.danjuNum));
        // The new orders' remaining quantities sum to 2 + 1 = 3.
        assertEquals("3", text(activity, R.id.fahuoNum));
        activity.findViewById(R.id.tv_confirm_deliver).performClick();
        // Only the orders ticked after the search are passed on; FH-1 is absent.
        assertEquals("FH-2,FH-3", shadowOf(activity).getNextStartedActivity().getStringExtra("number"));
    }

    @Test
    public void aPickedNetworkPricesTheFreightOfEveryListedOrder() throws Exception {
        // No list query is answered, because this test starts ScanOutActivity2 directly with a
        // number extra.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("searchSendInfoByNumber", "{\"state\":\"1\",\"data\":[{\"id\":\"d1\",\"num\":\"3\",\"number\":\"FH-1\",\"comId\":\"5\"}]}")
                .answer("getInfo4BatchSend", "{\"state\":\"1\",\"loseRule\":false,\"data\":[{\"freightMoney\":\"10\"},{\"freightMoney\":\"5\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanOutActivity2.class).putExtra("number", "FH-1");
        ScanOutActivity2 scan = Robolectric.buildActivity(ScanOutActivity2.class, intent).setup().get();
        ListView orders = scan.findViewById(R.id.listView);
        // The FH-1 line from the number extra is the only row at first.
        assertTrue(DealerServerStandIn.await(() -> orders.getAdapter().getCount() == orders.getFooterViewsCount() + 1));

        // A second order is added by its number, then a logistics network is picked
        server.answer("searchSendInfoByNumber", "{\"state\":\"1\",\"data\":[{\"id\":\"d2\",\"num\":\"2\",\"number\":\"FH-2\",\"comId\":\"5\"}]}");
        ((EditText) scan.findViewById(R.id.orderEt)).setText("FH-2");
        // addBt queries the number typed in orderEt; the changed answer returns d2, which is
        // appended to the list so that it holds two lines.
        scan.findViewById(R.id.addBt).performClick();
        assertTrue(DealerServerStandIn.await(() -> orders.getAdapter().getCount() == orders.getFooterViewsCount() + 2));
        // Tapping wdEt opens a network picker for a result, which the shadow records.
        scan.findViewById(R.id.wdEt).performClick();
        ShadowActivity.IntentForResult networks = shadowOf(scan).getNextStartedActivityForResult();
        // Delivers result code 2 with Id and Name extras; the Id value comes back as
        // freightNetworkId in the freight query.
        shadowOf(scan).receiveResult(networks.intent, 2, new Intent().putExtra("Id", "N1").putExtra("Name", "West"));
        assertTrue(DealerServerStandIn.await(() -> server.last("getInfo4BatchSend") != null));
        // The number parameter lists every listed order, each followed by a comma, including a
        // trailing one.
        assertEquals("FH-1,FH-2,", server.last("getInfo4BatchSend").param("number"));
        assertEquals("N1", server.last("getInfo4BatchSend").param("freightNetworkId"));
        // txt_fahuomoney shows the answered freight amounts summed to two decimals: 10 + 5 =
        // 15.00.
        assertTrue(DealerServerStandIn.await(() -> "15.00".equals(text(scan, R.id.txt_fahuomoney))));
    }
}
