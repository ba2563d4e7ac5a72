/*
 * Exercises warehouse delivery from the order list to ScanOutActivity against DealerServerStandIn.
 * In the first test, all orders are selected and their totals checked. The confirm click starts
 * the scan screen with the joined order numbers. That screen is built by hand, loads the orders by
 * number and sends them together with batchSend. The second test opens the scan screen on a number
 * that returns no orders and checks that nothing is sent.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Warehouse delivery (menu 400732): unsent orders are listed and picked; the picked orders are scanned out together and sent. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseDeliveryTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Two unsent orders: WD-1 with sumNum 4 and sumRemainNum 3, and WD-2 with 2 and 2. The
        // number search returns them with num 3 and 2 plus a top-level mainDriverId.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}")
                .answer("makePageQuery4SendGoods", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                        + "{\"id\":\"d1\",\"number\":\"WD-1\",\"dates\":\"2026-04-01\",\"sumNum\":\"4\",\"sumRemainNum\":\"3\",\"clientName\":\"Tyre Shop\",\"comName\":\"North\",\"fhState\":\"未发货\"},"
                        + "{\"id\":\"d2\",\"number\":\"WD-2\",\"dates\":\"2026-04-02\",\"sumNum\":\"2\",\"sumRemainNum\":\"2\",\"clientName\":\"Fleet Co\",\"comName\":\"North\",\"fhState\":\"部分发货\"}]}")
                .answer("searchSendInfoByNumber", "{\"state\":\"1\",\"mainDriverId\":\"dr1\",\"driverName\":\"Zhang\",\"data\":["
                        + "{\"id\":\"d1\",\"num\":\"3\",\"number\":\"WD-1\",\"comId\":\"5\"},{\"id\":\"d2\",\"num\":\"2\",\"number\":\"WD-2\",\"comId\":\"5\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedOrdersAreScannedOutTogetherAndSent() throws Exception {
        WareHouseDeliveryActivity activity = Robolectric.buildActivity(WareHouseDeliveryActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        // The adapter count includes header and footer views, so two data rows make it headers +
        // footers + 2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        DealerServerStandIn.Request query = server.last("makePageQuery4SendGoods");
        assertEquals("0", query.param("endSign"));
        assertEquals("1", query.param("pageNo"));
        // The query's dates1 is the date shown as the begin time.
        assertEquals(text(activity, R.id.beginTime), query.param("dates1"));

        ((CheckBox) activity.findViewById(R.id.allSelectCb)).setChecked(true);
        assertEquals("2", text(activity, R.id.danjuNum));
        // The sent-goods total adds sumRemainNum, 3 + 2 = 5, not sumNum, which would give 6.
        assertEquals("5", text(activity, R.id.fahuoNum));
        activity.findViewById(R.id.tv_confirm_deliver).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanOutActivity.class.getName(), next.getComponent().getClassName());
        // The picked orders' numbers are joined with commas in list order.
        assertEquals("WD-1,WD-2", next.getStringExtra("number"));

        final ScanOutActivity scan = Robolectric.buildActivity(ScanOutActivity.class, next).setup().get();
        final ListView orders = scan.findViewById(R.id.listView);
        // On opening, the scan screen queries with the joined numbers and lists both orders above
        // its footer views.
        assertTrue(DealerServerStandIn.await(() -> orders.getAdapter().getCount() == orders.getFooterViewsCount() + 2));
        assertEquals("WD-1,WD-2", server.last("searchSendInfoByNumber").param("number"));
        // The total is the orders' num, 3 + 2 = 5.
        assertEquals("5", text(scan, R.id.allNumTv));

        server.answer("batchSend", "{\"state\":\"1\"}");
        scan.findViewById(R.id.okBt).performClick();
        assertTrue(DealerServerStandIn.await(scan::isFinishing));
        JSONObject sent = new JSONObject(server.last("batchSend").body);
        // batchSend carries one data entry per order. d2 sends its num 2 as sendGoodsNum, and
        // mainDriverId is taken from the number search's answer.
        assertEquals("d2", sent.getJSONArray("data").getJSONObject(1).getString("id"));
        assertEquals("2", sent.getJSONArray("data").getJSONObject(1).getString("sendGoodsNum"));
        assertEquals("dr1", sent.getString("mainDriverId"));
        assertEquals("确认完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScanOutWithoutOrdersIsNotSent() throws Exception {
        // An empty data array is answered for the number search, so the screen shows 没有数据 on
        // opening.
        server.answer("searchSendInfoByNumber", "{\"state\":\"1\",\"data\":[]}");
        ScanOutActivity scan = Robolectric.buildActivity(ScanOutActivity.class, new Intent().putExtra("number", "WD-9")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        scan.findViewById(R.id.okBt).performClick();
        assertEquals("请先添加单号信息！", ShadowToast.getTextOfLatestToast());
        // With no orders the OK click is refused with a toast, and no batchSend request is
        // recorded.
        assertNull(server.last("batchSend"));
    }
}
