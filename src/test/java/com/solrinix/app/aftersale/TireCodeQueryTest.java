package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The tyre-number query (menu 400704): a typed tyre number is searched, and each record shows its goods lines. */
@RunWith(RobolectricTestRunner.class)
public class TireCodeQueryTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void typedTyreNumberListsRecordsWithTheirGoods() throws Exception {
        server.answer("phoneSearchOneTyreNum", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"clientName\":\"Tyre Shop\",\"dates\":\"2026-03-02\",\"number\":\"XS001\",\"details\":["
                + "{\"goodsName\":\"205/55R16\",\"tyreNum\":\"A1,A2\",\"tyreNumAndBarCodes\":[{\"tyreNum\":\"A1\",\"barCode\":\"B1\"}]}]},"
                + "{\"clientName\":\"Road Co\",\"dates\":\"2026-03-05\",\"number\":\"XS002\",\"details\":["
                + "{\"goodsName\":\"195/65R15\",\"tyreNum\":\"A1\"}]}]}");
        SaleTireCodeQueryActivity activity = Robolectric.buildActivity(SaleTireCodeQueryActivity.class,
                new Intent().putExtra("menuTitle", "轮胎号查询")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_tire_code_query)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= first + 2));

        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_code)).setText("A1");
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search_tire_code_query).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phoneSearchOneTyreNum") != null
                && list.getAdapter().getCount() >= first + 2));
        DealerServerStandIn.Request sent = server.last("phoneSearchOneTyreNum");
        assertEquals("1", sent.param("selectValue"));
        assertEquals("A1", sent.param("input4Search"));
        assertEquals("1", sent.param("pageNo"));
        assertEquals("", sent.param("date2"));

        View row = list.getAdapter().getView(first, null, list);
        assertEquals("XS001", ((TextView) row.findViewById(R.id.item_tvOrderNumber)).getText().toString());
        assertEquals("Tyre Shop", ((TextView) row.findViewById(R.id.tv_client_name_item_tire_code)).getText().toString());
        ListView goods = row.findViewById(R.id.item_lvGoods);
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals("205/55R16", ((TextView) line.findViewById(R.id.item_tvName)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.item_num)).getText().toString());
        assertEquals(View.VISIBLE, line.findViewById(R.id.mRecyclerView2).getVisibility());
    }
}
