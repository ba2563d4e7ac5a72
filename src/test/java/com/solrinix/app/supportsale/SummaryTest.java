/*
 * Drives the order summary and sales summary screens under Robolectric against a server object
 * that replies with the JSON registered for each call and records the requests it receives. Each
 * test registers replies, builds the activity and waits until the answered rows show. It then
 * checks the parameters sent and the totals shown. Next it changes a filter through a picker,
 * clears the recorded requests and queries again, so last() can only return the request made with
 * the new filter.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order summary (menu 400762) and sales summary (menu 400716): totals grouped by the kinds chosen, for the company or client picked. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    /**
     * Replaced before each test and closed after it, so replies and recorded requests never carry
     * over from one test to the next.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void click(View view) throws InterruptedException {
        // Pauses 210 ms of real time, not looper time, so each click comes more than 210 ms after
        // whatever ran just before it.
        Thread.sleep(210);
        view.performClick();
    }

    @Test
    public void orderSummaryGroupsByTypeForTheClientPicked() throws Exception {
        final String query = "getSellOutStoreOrderCollectInfo1";
        // The cycle reply supplies the date range that the summary query must then carry as dates1
        // and dates2; the second result row is the one marked with lastSign 1 and carrying sNum
        // and sTotal.
        server.answer("getCycleInfo", "{\"dates1\":\"2026-02-26\",\"dates2\":\"2026-03-25\"}")
                .answer(query, "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"sumNum\":\"6\",\"sumtotal\":\"700.00\",\"result\":["
                        + "{\"name2\":\"类型\",\"value2\":\"轿车胎\",\"num\":\"4\",\"total\":\"400.00\"},"
                        + "{\"name2\":\"类型\",\"value2\":\"货车胎\",\"num\":\"2\",\"total\":\"300.00\",\"lastSign\":1,\"sNum\":\"6\",\"sTotal\":\"700.00\"}]}");
        OrderSummaryActivity activity = Robolectric.buildActivity(OrderSummaryActivity.class,
                new Intent().putExtra("menuTitle", "订单汇总")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvSummary)).getRefreshableView();
        // Both rows are shown once the adapter count equals the header and footer views plus 2;
        // with one header and no footer that is a count of 3.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        DealerServerStandIn.Request sent = server.last(query);
        // The first load sends the grouping "type".
        assertEquals("type", sent.param("type"));
        assertEquals("2026-02-26", sent.param("dates1"));
        assertEquals("2026-03-25", sent.param("dates2"));
        assertEquals("类型", ((TextView) activity.findViewById(R.id.tvTypeName)).getText().toString());
        assertEquals("700.00", ((TextView) activity.findViewById(R.id.tvTotalMoney)).getText().toString());
        // Position headers + 1 is the second result row; passing null as convertView makes the
        // adapter build a fresh row to read.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("货车胎", ((TextView) row.findViewById(R.id.tv_new_marketcollect_type2)).getText().toString());
        // 6 is both this row's sNum and the reply's sumNum, so the check holds whichever of the
        // two the row shows.
        assertEquals("6", ((TextView) row.findViewById(R.id.tv_sumNum)).getText().toString());

        click(activity.findViewById(R.id.tvSelectClinet));
        assertEquals("客户", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
        // Registered before Picker.pick so the client list is there to pick from; index 1 is the
        // second entry, C7, which the next query must send as clientId.
        server.answer("method=getClientOfOutStore", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}");
        Picker.pick(activity, 1);
        // Without clearing, the await below would pass at once on the first load's request.
        server.requests.clear();
        click(activity.findViewById(R.id.btnQuery));
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null));
        assertEquals("C7", server.last(query).param("clientId"));
        assertEquals("1", server.last(query).param("pageNo"));
    }

    @Test
    public void salesSummaryAsksForAKindAndSendsTheKindsAndCompanyChosen() throws Exception {
        final String query = "method=getSellInfo1";
        server.answer(query, "{\"state\":\"1\",\"totalPage\":1,\"sumNum\":\"6\",\"sumtotal\":\"700.00\",\"result\":["
                + "{\"name1\":\"类型\",\"name2\":\"品牌\",\"value1\":\"轿车胎\",\"value2\":\"Brand A\",\"num\":\"4\",\"total\":\"400.00\",\"lastSign\":\"0\"},"
                + "{\"name1\":\"类型\",\"name2\":\"品牌\",\"value1\":\"轿车胎\",\"value2\":\"Brand B\",\"num\":\"2\",\"total\":\"300.00\",\"lastSign\":\"1\"}]}");
        NewMarketCollectActivity activity = Robolectric.buildActivity(NewMarketCollectActivity.class,
                new Intent().putExtra("menuTitle", "销售汇总")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_market_collect);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        // The first load sends the two default kinds joined by a comma.
        assertEquals("type,tag", server.last(query).param("type"));
        // The line joins the reply's sumNum and sumtotal, 6 and 700.00.
        assertEquals("合计数量：6    合计金额：700.00", ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
        // No layout pass has run, so the holder for row 1 is created and bound by hand to read its
        // second column.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(1));
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Brand B", ((TextView) holder.itemView.findViewById(R.id.tv_content2)).getText().toString());

        click(activity.findViewById(R.id.tv_com_name));
        assertEquals("公司", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
        server.answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"M1\",\"name\":\"HQ\"},{\"id\":\"M2\",\"name\":\"North branch\"}]}");
        Picker.pick(activity, 1);
        GridView kinds = activity.findViewById(R.id.gv_filter);
        // Clicking positions 0 and 1 toggles off the two kinds that were on at start, leaving none
        // chosen, which the search below refuses.
        kinds.performItemClick(null, 0, 0);
        kinds.performItemClick(null, 1, 0);
        server.requests.clear();
        click(activity.findViewById(R.id.btn_search));
        // Runs the posted main-looper work so the toast is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        // Position 3 alone is then chosen and sent as the single kind pattern, with the company M2
        // picked at index 1 still in place.
        kinds.performItemClick(null, 3, 0);
        click(activity.findViewById(R.id.btn_search));
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null));
        assertEquals("pattern", server.last(query).param("type"));
        assertEquals("M2", server.last(query).param("comId"));
    }
}
