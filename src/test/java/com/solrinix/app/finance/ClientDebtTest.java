/*
 * Exercises the client-debt screen and its credit-detail screen against answers registered per
 * test on a DealerServerStandIn that setUp points at the application and tearDown closes. The
 * first test searches clients by name, opens one row and checks that the detail screen queries
 * that client and lists its companies' credit. The second test works through the province filter
 * in a popup window. There, a province only reaches the query after the window's confirm. Closing
 * the window otherwise keeps the earlier choice. Pauses of 210 ms come before clicks, so that each
 * click falls outside the window in which a quick repeat is dropped.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Client debt (menu 400709, for an operator who is not a client): clients found by name, one's credit detail. */
@RunWith(RobolectricTestRunner.class)
public class ClientDebtTest {
    /**
     * Replaced for each test in setUp. Each test adds only the answers it needs.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // No answers are registered here, so each test registers the answers its own screens
        // query.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aClientFoundByNameShowsItsCreditDetail() throws Exception {
        server.answer("PhoneClientArrerageAction.do?method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"C1\",\"name\":\"Tyre Shop\"},{\"id\":\"C2\",\"name\":\"Tyre World\"}]}");
        ClientDebtActivity activity = Robolectric.buildActivity(ClientDebtActivity.class,
                new Intent().putExtra("menuTitle", "客户欠款")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_client_debt)).getRefreshableView();
        // Rows are counted from the header count onward, and footer views are taken off the total,
        // so `first + 2` means two client rows.
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        // Clearing the log after the startup load ensures that the request found below is the
        // search's.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Tyre");
        // Spaces the search click more than 200 ms from any earlier click, so the fast-click guard
        // does not drop it.
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        // The answer is the same two clients as at startup, so only the new request shows that the
        // search ran.
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null));
        DealerServerStandIn.Request sent = server.last("phonePagedQuery");
        assertEquals("Tyre", sent.param("clientName"));
        assertEquals("1", sent.param("pageNo"));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        // `first + 1` is the second client, C2 "Tyre World".
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Tyre World", ((TextView) row.findViewById(R.id.tv_item_filter)).getText().toString());

        Thread.sleep(210);
        // The position passed to performItemClick counts the header views, matching the position
        // used for getView above.
        list.performItemClick(row, first + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientDebtDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("C2", open.getStringExtra(ClientDebtDetailActivity.CLIENTID));
        // FLAG 1 is what this screen passes for an operator who is not a client.
        assertEquals(1, open.getIntExtra(ClientDebtDetailActivity.FLAG, 0));

        // Registered before the detail screen is built, because that screen queries on creation.
        server.answer("phoneSearchOneRecord", "{\"state\":1,\"result\":["
                + "{\"comName\":\"North Co\",\"clientName\":\"Tyre World\",\"dqys\":\"3200.00\",\"dyjh\":\"5000.00\",\"arrearageQuota\":\"10000\"},"
                + "{\"comName\":\"South Co\",\"clientName\":\"Tyre World\",\"dqys\":\"800.00\",\"dyjh\":\"900.00\",\"arrearageQuota\":\"2000\"}]}");
        ClientDebtDetailActivity detail = Robolectric.buildActivity(ClientDebtDetailActivity.class, open).setup().get();
        ListView credit = detail.findViewById(R.id.lv_client_credit);
        // The adapter may not be set until the answer arrives, hence the null check before
        // counting.
        assertTrue(DealerServerStandIn.await(() -> credit.getAdapter() != null && credit.getAdapter().getCount() == 2));
        assertEquals("C2", server.last("phoneSearchOneRecord").param("clientId"));
        // The second credit row belongs to South Co, with 800.00 due from the answer's dqys.
        View south = credit.getAdapter().getView(1, null, credit);
        assertEquals("South Co", ((TextView) south.findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals("800.00", ((TextView) south.findViewById(R.id.tv_receivable_money)).getText().toString());
    }

    @Test
    public void aProvinceTickedButNotConfirmedLeavesTheFilterAsConfirmed() throws Exception {
        server.answer("method=getProvince", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"P1\",\"name\":\"North\"},{\"id\":\"P2\",\"name\":\"South\"}]}");
        ClientDebtActivity activity = Robolectric.buildActivity(ClientDebtActivity.class,
                new Intent().putExtra("menuTitle", "客户欠款")).setup().get();
        Thread.sleep(210);
        // Opens the filter popup; its content view is then fetched through the shadow of the most
        // recent popup window.
        activity.findViewById(R.id.tv_debt_query).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = ((PullToRefreshListView) pop.findViewById(R.id.window_lvRightCondition)).getRefreshableView();
        int first = provinces.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> provinces.getAdapter().getCount() - provinces.getFooterViewsCount() == first + 2));
        // Ticks North, the first province row, which has id P1.
        provinces.getAdapter().getView(first, null, provinces).performClick(); // North
        server.requests.clear();
        pop.findViewById(R.id.window_tvConfirm).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null));
        // After confirming, the query carries only the ticked province's id.
        assertEquals("P1", server.last("phonePagedQuery").param("provinceIds"));

        // South is ticked too, but the window is closed without confirming: the next search keeps North alone
        Thread.sleep(210);
        // The views found at the first opening are clicked again here, so the test relies on the
        // window keeping the same content between openings.
        activity.findViewById(R.id.tv_debt_query).performClick();
        provinces.getAdapter().getView(first + 1, null, provinces).performClick();
        pop.findViewById(R.id.llWindow).performClick();
        server.requests.clear();
        Thread.sleep(210);
        // A plain search afterwards must use the filter as last confirmed, so provinceIds stays P1
        // and does not take in P2.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null));
        assertEquals("P1", server.last("phonePagedQuery").param("provinceIds"));
    }
}
