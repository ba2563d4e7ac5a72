/*
 * Drives WarehousingDetailsActivity under Robolectric, with a DealerServerStandIn replying to the
 * paged receipt query and to the receipt-detail query. The single test first checks the parameters
 * of the opening load. It then switches the sort to ascending through the filter popup, searches
 * by a goods name, and clicks a receipt. The detail screen is built from the intent that click
 * starts. Recorded requests are cleared before each click, so the wait that follows passes only
 * once that click's own request has been sent.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Warehousing details (menu 400742): this year's receipts by goods, sorted as picked; a receipt opens its lines. */
@RunWith(RobolectricTestRunner.class)
public class WarehousingDetailsActivityTest {
    /**
     * Built inside the test, together with its replies, and closed in tearDown after the run.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void receiptsOfAGoodsAreListedInTheChosenOrderAndOneOpens() throws Exception {
        // Two replies are registered. The paged list holds two receipts and a total of 6 pieces.
        // The detail reply is for RK-002 and holds two goods lines.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=pagedQuery4App", "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"sumNum\":\"6\",\"sumMoney\":\"2300.00\",\"data\":["
                        + "{\"id\":\"R1\",\"number\":\"RK-001\",\"dates\":\"2026-04-01\",\"manufacturerName\":\"Maker A\",\"sumDetailNum\":\"4\",\"sumDetailMoney\":\"1600.00\",\"details\":[]},"
                        + "{\"id\":\"R2\",\"number\":\"RK-002\",\"dates\":\"2026-04-02\",\"manufacturerName\":\"Maker B\",\"sumDetailNum\":\"2\",\"sumDetailMoney\":\"700.00\",\"details\":[]}]}")
                .answer("searchInStoreDetailInfo", "{\"state\":\"1\",\"number\":\"RK-002\",\"comName\":\"North\",\"manufacturerName\":\"Maker B\","
                        + "\"sumNum\":\"2\",\"sumMoney\":\"700.00\",\"data\":[{\"goodsName\":\"195/65R15\"},{\"goodsName\":\"185/60R14\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarehousingDetailsActivity.class).putExtra("menuTitle", "入库明细");
        WarehousingDetailsActivity activity = Robolectric.buildActivity(WarehousingDetailsActivity.class, intent).setup().get();
        // PullToRefreshListView wraps the real ListView, so rows are counted on the inner view,
        // where header and footer views can be subtracted from the adapter count.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_query_orders)).getRefreshableView();
        // The reply lists two receipts, so the adapter count minus headers and footers reaches 2
        // once the first page is bound.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        // The opening query starts from the first of January of the current year and sorts
        // descending before anything is picked.
        assertEquals(DateUtil.getCurYear() + "-01-01", server.last("method=pagedQuery4App").param("date1"));
        assertEquals("desc", server.last("method=pagedQuery4App").param("orderType"));

        // Ascending order is picked in the sort popup, then a goods name is searched
        Thread.sleep(250); // the screen ignores a second click within 200 ms
        // onClick is called directly with the sort label, and the popup it opens is read back as
        // the application's latest popup window.
        activity.onClick(activity.findViewById(R.id.tv_allFilter));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.rb_orderquerysource_all)).setChecked(true);
        // After clearing, server.last returns null until confirming sends a new query, so the wait
        // below cannot pass on the opening load.
        server.requests.clear();
        Thread.sleep(250);
        pop.findViewById(R.id.btn_filter_confirm).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pagedQuery4App") != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        assertEquals("asc", server.last("method=pagedQuery4App").param("orderType"));
        // Once confirmed, the sort label shows the order that was picked.
        assertEquals("升序", ((TextView) activity.findViewById(R.id.tv_allFilter)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_input)).setText("R15");
        server.requests.clear();
        Thread.sleep(250);
        // The search keeps the ascending order picked earlier and restarts at page 1, as the three
        // checks below show.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pagedQuery4App") != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        assertEquals("asc", server.last("method=pagedQuery4App").param("orderType"));
        assertEquals("R15", server.last("method=pagedQuery4App").param("goodsName"));
        assertEquals("1", server.last("method=pagedQuery4App").param("pageNo"));
        // The amount label shows the reply's sumNum of 6, not the row count of 2.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_order_query_amount)).getText().toString());

        // The second receipt opens with its lines
        Thread.sleep(250);
        // The position is offset by the header count, so +1 selects the second receipt, R2. The
        // view argument is null because only the started intent is checked.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("R2", open.getStringExtra("id"));
        // The detail screen is built from the captured intent, so it receives the same id extra
        // that the list put in.
        WareHouseingmMingXiActivity detail = Robolectric.buildActivity(WareHouseingmMingXiActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() - lines.getHeaderViewsCount() == 2));
        assertEquals("R2", server.last("searchInStoreDetailInfo").param("id"));
        // Position 0 of the wrapping adapter is the header row, which shows the receipt number
        // from the detail reply. This is why the line count above subtracts header views.
        View head = lines.getAdapter().getView(0, null, lines);
        assertEquals("RK-002", ((TextView) head.findViewById(R.id.tv_danhao)).getText().toString());
    }
}
