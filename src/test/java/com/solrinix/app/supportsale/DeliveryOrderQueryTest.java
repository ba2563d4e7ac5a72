/*
 * Drives the delivery order query screen and its details screen under Robolectric, with a
 * DealerServerStandIn that answers each request by a fragment of its path and records the requests
 * it gets. Each test registers answers before it builds the activity, because the activity asks
 * for its first page during setup. It then waits with DealerServerStandIn.await for the list
 * filled in the background, and reads the recorded requests to check the parameters sent. The
 * first test checks a search and the state label of each row. The second checks the confirmation
 * of checked rows and the hand-off of a row's id to the details screen.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery order query (menu 400743): a search lists the send orders from the first page, with their delivery state;
 * checked sends are confirmed, and a row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderQueryTest {
    /**
     * One full page (pageNo 1 of totalPage 1) with two orders: s1 with sendAffirmSign 1 and s2
     * with sendAffirmSign 0. The tests read these signs back as each row's state label.
     */
    private static final String ROWS = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
            + "{\"id\":\"s1\",\"outStoreNumber\":\"CK-001\",\"sendGoodsDates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"sendAffirmSign\":\"1\",\"fileCount\":\"2\"},"
            + "{\"id\":\"s2\",\"outStoreNumber\":\"CK-002\",\"sendGoodsDates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"sendAffirmSign\":\"0\",\"fileCount\":\"0\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // This answer is set before any activity exists, so the load started by setup finds it,
        // and later reloads of the list reuse it.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("searchSendGoodsList", ROWS);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the text of a view found by id inside a row or screen. The cast throws
     * ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsTheSendOrdersFromTheFirstPage() throws Exception {
        DeliveryOrderQueryActivity activity = Robolectric.buildActivity(DeliveryOrderQueryActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_delivery_order)).getRefreshableView();
        // The adapter counts the header and footer views the pull-to-refresh list adds, so every
        // expected count adds them to the data rows.
        final int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        // The first page arrives asynchronously, so this waits until both ROWS entries are in the
        // adapter before the search is started.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == extra + 2));

        // The search's answer takes the place of the first page's rows.
        server.answer("searchSendGoodsList", ROWS.replace("CK-00", "CK-10"));
        ((EditText) activity.findViewById(R.id.et_input)).setText("CK-10");
        // The search must replace the rows, not add to them: the count stays at two, and the first
        // data row turns from CK-001 into CK-101 because of the CK-00 to CK-10 replacement.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == extra + 2
                && "CK-101".equals(text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.item_tvOrderNumber))));
        // This is the request recorded last for the search path. The search must restart at page 1
        // and send the typed text as searchContent.
        DealerServerStandIn.Request req = server.last("searchSendGoodsList");
        assertEquals("CK-10", req.param("searchContent"));
        assertEquals("1", req.param("pageNo"));

        // The data row after the first is s2 (sign 0) and shows 配送中 (in delivery), while s1 (sign
        // 1) shows 已送达 (delivered).
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("出库单号: ", text(row, R.id.tv_number_title));
        assertEquals("CK-102", text(row, R.id.item_tvOrderNumber));
        assertEquals("配送中", text(row, R.id.item_tvState));
        assertEquals("已送达", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.item_tvState));
    }

    @Test
    public void checkedSendsAreConfirmedAndARowOpensItsDetails() throws Exception {
        // All three answers are set before the activity is built, because the confirm-start
        // setting decides during startup whether btn_start shows.
        server.answer("isStartAffrimOutDoor", "{\"state\":\"1\",\"result\":\"1\"}")
                .answer("method=affirmSendGoods", "{\"state\":1,\"message\":\"确认成功\"}")
                .answer("searchSendGoodsDetailList", "{\"state\":1,\"result\":["
                        + "{\"goodsName\":\"205/55R16\",\"sendGoodsNum\":\"4\"},{\"goodsName\":\"225/45R17\",\"sendGoodsNum\":\"2\"}]}");
        DeliveryOrderQueryActivity activity = Robolectric.buildActivity(DeliveryOrderQueryActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_delivery_order)).getRefreshableView();
        final int first = list.getHeaderViewsCount();
        // With the setting on, 发货 shows and an unsent order reads 未配送.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > first + 1
                && activity.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE));
        // With the setting answered "1", the same sign-0 row reads 未配送 (not delivered) instead of
        // the 配送中 seen in the first test.
        assertEquals("未配送", text(list.getAdapter().getView(first + 1, null, list), R.id.item_tvState));

        // The title bar's operate button is tapped before the check boxes. Each check box is
        // clicked on a freshly built row view, and the counter must then read 已选：2 (selected: 2).
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        list.getAdapter().getView(first, null, list).findViewById(R.id.item_cbCheck).performClick();
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.item_cbCheck).performClick();
        assertEquals("已选：2", ((TextView) activity.findViewById(R.id.tv_check_number)).getText().toString());
        // The recorded requests are cleared so that the searchSendGoodsList awaited next can only
        // be the reload after the confirm, not the initial load.
        server.requests.clear();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("searchSendGoodsList") != null));
        // The checked ids go out as one comma-joined value in row order: s1,s2.
        assertEquals("s1,s2", server.last("method=affirmSendGoods").param("sendGoodsId"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.last("searchSendGoodsList").param("pageNo"));

        // A row tap opens its details: the row's fields and its goods.
        list.getAdapter().getView(first + 1, null, list).performClick();
        // Robolectric only records the intent from the row tap, so the details activity is built
        // from that intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DeliveryOrderDetailsActivity details = Robolectric.buildActivity(DeliveryOrderDetailsActivity.class, intent).setup().get();
        final RecyclerView goods = details.findViewById(R.id.rv_goods);
        assertTrue(DealerServerStandIn.await(() -> goods.getAdapter().getItemCount() == 2));
        // The details screen asks for the goods of the tapped row's id, s2, and shows the row's
        // fields as labelled lines in one text.
        assertEquals("s2", server.last("searchSendGoodsDetailList").param("id"));
        String info = ((TextView) details.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info.contains("出库单号：CK-002") && info.contains("签收状态：未配送"));
        assertEquals("225/45R17", text(Rows.row(goods, 1), R.id.item_tvGoodsName));
    }
}
