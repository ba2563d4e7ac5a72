/*
 * Runs a goods search from start to finish. Typing a name and clicking search on
 * ClinetGoodsHistoryActivity must start ClientAddGoodsActivity. That activity is built from the
 * same intent and must request makeQueryPage4Goods with the typed name and the stored customer id,
 * then list both answered goods. A second search screen built afterwards must show the query in
 * its history. The stored SpUtils values and Constant.USERNAME are set in setUp, before any
 * activity is built.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ysn.com.view.flowlayout2.FlowLayout2;

/** The mall's goods search (the client home's search box, ClinetGoodsHistoryActivity): the goods of the typed name, and the search kept. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {
    /**
     * Made fresh in setUp and closed in tearDown; the goods answer is registered before the result
     * list is built.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
        // This correlation_id is what the goods request is expected to send as cusId.
        SpUtils.getInstance(context).putString("correlation_id", "cu3");
        Constant.USERNAME = "shop";
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theTypedNameFindsItsGoodsAndIsKept() throws Exception {
        server.answer("makeQueryPage4Goods", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"米其林205/55R16\",\"price\":\"520.00\",\"goodsUnitName\":\"条\"},"
                + "{\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"米其林195/65R15\",\"price\":\"460.00\",\"goodsUnitName\":\"条\"}]}");
        ClinetGoodsHistoryActivity search = Robolectric.buildActivity(ClinetGoodsHistoryActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_input)).setText("米其林");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        search.findViewById(R.id.btn_search).performClick();
        // getNextStartedActivity removes the intent from the queue; the list activity is built
        // from this intent so the search extras carry over.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ClientAddGoodsActivity.class.getName(), open.getComponent().getClassName());

        ClientAddGoodsActivity list = Robolectric.buildActivity(ClientAddGoodsActivity.class, open).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_client_goods)).getRefreshableView();
        // Header rows come before the goods in the adapter, so goods positions are offset by this
        // count: the first goods sits at first and the second at first + 1.
        int first = rows.getHeaderViewsCount();
        // Compared with >= because footer rows, if any, also count toward the adapter total.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() >= first + 2));
        assertEquals("米其林", server.last("makeQueryPage4Goods").param("goodsName"));
        assertEquals("cu3", server.last("makeQueryPage4Goods").param("cusId"));
        // Position first + 1 is the second goods of the answer, so its name is the 195/65R15 one.
        assertEquals("米其林195/65R15", ((TextView) rows.getAdapter().getView(first + 1, null, rows)
                .findViewById(R.id.tv_clientgoodName)).getText().toString());

        // A new instance built without extras; its single history entry must come from the search
        // above, so the query is kept outside the first activity.
        ClinetGoodsHistoryActivity again = Robolectric.buildActivity(ClinetGoodsHistoryActivity.class).setup().get();
        FlowLayout2 kept = again.findViewById(R.id.flowlayout_history);
        assertEquals(1, kept.getChildCount());
    }
}
