/*
 * Builds MyEvaluateActivity and waits for its first pagedQueryOfSelf4App page of two reviews. It
 * checks the page number and stored token sent with the request, and how the second review's grade
 * and text are shown. Clicking that row must start GoodsDetailFragmentActivity for the reviewed
 * goods, marked as coming from an evaluation.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My evaluations (MyEvaluateActivity, from "mine"): the client's own reviews, each opening its goods. */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluationsTest {
    /**
     * Made fresh in setUp and closed in tearDown; the reviews answer is registered before the
     * activity is built.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theReviewsAreListedAndOneOpensItsGoods() throws Exception {
        server.answer("method=pagedQueryOfSelf4App", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"goodsName\":\"轮胎205\",\"grade\":\"5\",\"evaluation\":\"耐磨\",\"evaluationDates\":\"2024-03-01\",\"imgArray\":[]},"
                + "{\"goodsId\":\"g2\",\"goodsName\":\"轮胎215\",\"grade\":\"2\",\"evaluation\":\"偏软\",\"evaluationDates\":\"2024-03-02\",\"imgArray\":[]}]}");
        MyEvaluateActivity activity = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pulllistView)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // Counts only the review rows, leaving out header and footer rows, so exactly two reviews
        // must be listed.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2));
        assertEquals("1", server.last("method=pagedQueryOfSelf4App").param("pageNo"));
        // The tokenId sent is the token_id stored in setUp.
        assertEquals("T2", server.last("method=pagedQueryOfSelf4App").param("tokenId"));
        ListAdapter adapter = list.getAdapter();
        // Position first + 1 is the second review, with grade "2" and text 偏软.
        View row = adapter.getView(first + 1, null, list);
        // A grade of "2" is expected to show as 差.
        assertEquals("差", ((TextView) row.findViewById(R.id.item_tvState)).getText().toString());
        assertEquals("偏软", ((TextView) row.findViewById(R.id.item_tvEvaluete)).getText().toString());

        // The row view is clicked directly, not through the ListView's item click, so the opening
        // must come from a listener on the row view itself.
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailFragmentActivity.class.getName(), open.getComponent().getClassName());
        // The goods passed on carries the clicked review's goodsId, g2, not the first row's.
        assertEquals("g2", ((GoodsBean.GoodBean) open.getSerializableExtra("goodsEntity")).getGoodsId());
        assertEquals("评价", open.getStringExtra("sourceDetail"));
    }
}
