package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** The stock query lists the goods in stock the server answers; a row opens that goods' stock by warehouse. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Answered empty for every test, since each test opens the screen.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Opens the stock query with the given rows as a single page with canShowStoreDetail 1.
     * Returns the list once a row past the headers and footers is shown.
     */
    private ListView open(String rows) throws Exception {
        server.answer("PhoneNewTyreNumStoreAction.do?method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,"
                + "\"sumNum\":\"12\",\"canShowStoreDetail\":\"1\",\"result\":[" + rows + "]}");
        ReserveQueryActivity activity = Robolectric.buildActivity(ReserveQueryActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserve_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // The same 210 ms pause the other tests put before a tap, taken here before the first row
        // is clicked.
        Thread.sleep(210);
        return list;
    }

    @Test
    public void listsStockAndOpensTheGoodsDetail() throws Exception {
        ListView list = open("{\"id\":\"G1\",\"comId\":\"1\",\"goodsName\":\"205/55R16\",\"num2\":\"12\",\"goodsUnitName\":\"条\"}");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("205/55R16", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        // The position counts the header rows, so the first goods row sits at
        // getHeaderViewsCount().
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf((ReserveQueryActivity) list.getContext()).getNextStartedActivity();
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G1", detail.getStringExtra("goodsId"));
        // The detail gets the row's comId alongside its goodsId.
        assertEquals("1", detail.getStringExtra("comId"));
    }

    /** A quantity shown as a range ("&gt;100") hides the real stock, so the row does not open. */
    @Test
    public void rangeQuantityDoesNotOpen() throws Exception {
        ListView list = open("{\"id\":\"G2\",\"comId\":\"1\",\"goodsName\":\"195/65R15\",\"num2\":\">100\"}");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertNull(shadowOf((ReserveQueryActivity) list.getContext()).getNextStartedActivity());
    }
}
