package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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

/** Delivery order query (menu 400743): a search lists the send orders from the first page, with their delivery state. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderQueryTest {
    private static final String ROWS = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
            + "{\"id\":\"s1\",\"outStoreNumber\":\"CK-001\",\"sendGoodsDates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"sendAffirmSign\":\"1\",\"fileCount\":\"2\"},"
            + "{\"id\":\"s2\",\"outStoreNumber\":\"CK-002\",\"sendGoodsDates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"sendAffirmSign\":\"0\",\"fileCount\":\"0\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("searchSendGoodsList", ROWS);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsTheSendOrdersFromTheFirstPage() throws Exception {
        DeliveryOrderQueryActivity activity = Robolectric.buildActivity(DeliveryOrderQueryActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_delivery_order)).getRefreshableView();
        final int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == extra + 2));

        // The search's answer takes the place of the first page's rows.
        server.answer("searchSendGoodsList", ROWS.replace("CK-00", "CK-10"));
        ((EditText) activity.findViewById(R.id.et_input)).setText("CK-10");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == extra + 2
                && "CK-101".equals(text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.item_tvOrderNumber))));
        DealerServerStandIn.Request req = server.last("searchSendGoodsList");
        assertEquals("CK-10", req.param("searchContent"));
        assertEquals("1", req.param("pageNo"));

        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("出库单号: ", text(row, R.id.tv_number_title));
        assertEquals("CK-102", text(row, R.id.item_tvOrderNumber));
        assertEquals("配送中", text(row, R.id.item_tvState));
        assertEquals("已送达", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.item_tvState));
    }
}
