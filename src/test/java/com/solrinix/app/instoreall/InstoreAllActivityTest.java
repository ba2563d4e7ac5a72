/*
 * Checks InstoreAllActivity's summary list against a getInStoreCollectList reply with two rows for
 * one type and two brands. The second row is marked lastSign 1 and carries the subtotal sNum of
 * 36. The first load is checked for its grouping and start date. Then the grouping popup is
 * opened, a second kind is picked and confirmed, and the reloaded first page is compared with the
 * header labels and the subtotal row.
 */
package com.solrinix.app.instoreall;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-store summary (menu 400799): goods received this month, grouped by up to two kinds picked in a popup. */
@RunWith(RobolectricTestRunner.class)
public class InstoreAllActivityTest {
    /**
     * Created inside the test with its reply already set, since the activity queries as soon as it
     * is set up.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the text of a TextView under parent; fails with an exception if the id is absent or
     * not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void groupingByTypeAndBrandListsTheSummaryWithSubtotals() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getInStoreCollectList", "{\"state\":\"1\",\"totalPage\":1,\"sumNum\":\"36\",\"result\":["
                        + "{\"name1\":\"类型\",\"name2\":\"品牌\",\"value1\":\"Car\",\"value2\":\"Alpha\",\"num\":\"20\",\"lastSign\":\"0\"},"
                        + "{\"name1\":\"类型\",\"name2\":\"品牌\",\"value1\":\"Car\",\"value2\":\"Beta\",\"num\":\"16\",\"lastSign\":\"1\",\"sNum\":\"36\"}]}");
        InstoreAllActivity activity = Robolectric.buildActivity(InstoreAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("type", server.last("getInStoreCollectList").param("type"));
        // The default range starts on day 01 of the year-month that Mutils.getYm returns.
        assertEquals(Mutils.getYm() + "-01", server.last("getInStoreCollectList").param("dates1"));

        // The popup starts on 类型; picking 品牌 too and confirming groups by both
        activity.onViewClicked(activity.findViewById(R.id.tv_filter_fenlei1)); // the handler ButterKnife binds
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = pop.findViewById(R.id.gv_filter);
        // Grid position 1 is 品牌; 类型 is already selected, so the grouping now uses two kinds.
        grid.performItemClick(null, 1, 1);
        // Cleared so the wait below can only see the request sent by confirming.
        server.requests.clear();
        pop.findViewById(R.id.tv_confirm_filter).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("getInStoreCollectList") != null && list.getAdapter().getItemCount() == 2));
        // Both kinds are sent comma-joined in the order they were picked, and confirming starts
        // again at page 1.
        assertEquals("type,tag", server.last("getInStoreCollectList").param("type"));
        assertEquals("1", server.last("getInStoreCollectList").param("pageNo"));
        assertEquals("类型+品牌", text(activity.getWindow().getDecorView(), R.id.tv_filter_fenlei1));
        assertEquals("36", text(activity.getWindow().getDecorView(), R.id.tv_sumNum));
        assertEquals("品牌", text(activity.getWindow().getDecorView(), R.id.tv_name2));
        assertEquals("Beta", text(row(list, 1), R.id.tv_value2));
        // Row 0 has lastSign 0, so its subtotal block ll_sun stays hidden; row 1, with lastSign 1,
        // shows 小计 and its sNum.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_sun).getVisibility());
        assertEquals("小计", text(row(list, 1), R.id.tv_sum1));
        assertEquals("36", text(row(list, 1), R.id.tv_sum));
    }
}
