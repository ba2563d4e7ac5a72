/*
 * Checks batch stocking on the stock screen. Two unstocked orders load, and both are chosen, so
 * the footer counts the orders and sums their amounts. The confirm dialog then sends their ids and
 * the list reloads from page 1. A second test shows that nothing is sent when no order is chosen.
 * The activity and its list are built in setUp and shared by both tests.
 */
package com.solrinix.app.stock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/** Stocking (menu 400759): orders not yet stocked are listed; the chosen ones start stocking together. */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {
    private DealerServerStandIn server;
    private StockActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("makePageQuery4Choice", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"data\":["
                        + "{\"id\":\"S1\",\"number\":\"XS-001\",\"dates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"sumNum\":\"4\",\"choiceSign\":\"0\"},"
                        + "{\"id\":\"S2\",\"number\":\"XS-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"sumNum\":\"6\",\"choiceSign\":\"0\"}]}")
                .answer("choiceStart", "{\"state\":\"1\",\"message\":\"备货成功\"}");
        activity = Robolectric.buildActivity(StockActivity.class).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.lvStockOrder)).getRefreshableView();
        // Data rows are the adapter count less headers and footers; both orders must be listed
        // before any test goes on.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        // The list query asks with choiceSign "1".
        assertEquals("1", server.last("makePageQuery4Choice").param("choiceSign"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private View row(int position) {
        // Position counts from 0 past the headers; a null convert view makes the adapter build a
        // fresh row, so it shows the current selection.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks through the activity's handler, past its double-click guard. */
    private void click(View view) throws Exception {
        Thread.sleep(250);
        // Calls the handler directly, so views such as the dialog's OK button pass through the
        // same guard.
        activity.onClick(view);
    }

    @Test
    public void chosenOrdersStartStockingAndTheListReloads() throws Exception {
        assertEquals("未备货", ((TextView) row(1).findViewById(R.id.item_tvState)).getText().toString());
        row(0).findViewById(R.id.selectLayout).performClick();
        row(1).findViewById(R.id.selectLayout).performClick();
        // Two orders are chosen, with amounts 4 + 6 = 10.
        assertEquals("2", text(R.id.danjuNum));
        assertEquals("10", text(R.id.fahuoNum));

        click(activity.findViewById(R.id.tv_confirm_deliver));
        assertEquals("确认要批量备货吗？", activity.mTextViewMsg.getText().toString());
        // Cleared so the reload after stocking can be told apart from the load in setUp.
        server.requests.clear();
        click(activity.mButtonOK);
        assertTrue(DealerServerStandIn.await(() -> server.last("makePageQuery4Choice") != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        // Each chosen id is followed by a comma: S1 then S2 gives "S1,S2,".
        assertEquals("S1,S2,", server.last("choiceStart").param("id"));
        assertEquals("1", server.last("makePageQuery4Choice").param("pageNo"));
    }

    @Test
    public void nothingChosenIsNotSent() throws Exception {
        click(activity.findViewById(R.id.tv_confirm_deliver));
        assertEquals("请先选择单据", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNull(server.last("choiceStart"));
    }
}
