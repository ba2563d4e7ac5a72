/*
 * Checks the receivables summary screen against a DealerServerStandIn that the single test creates
 * itself and tearDown closes. The server supplies a period start and one page of clients with
 * totals. The test then checks the query the screen sent, the shown grand total, one client row,
 * and the intent a row click starts for that client's receivables.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receivables summary (menu 400724): from the period start it lists each client's balances; a row opens its receivables. */
@RunWith(RobolectricTestRunner.class)
public class CollectAccountsReceivableActivityTest {
    /**
     * Assigned inside the test rather than in a setup method, and closed by tearDown after it.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void listsClientsWithTotalsAndOpensAClientsReceivables() throws Exception {
        // getCycleInfo supplies the period start, which the screen must send as date1 in its paged
        // query.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getCycleInfo", "{\"startDate\":\"2026-03-26\"}")
                .answer("PhoneMustIncomeCollectAction.do?method=pagedQuery4App", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,"
                        + "\"sumOMoney\":\"100\",\"sumQMoney\":\"900\",\"sumHMoney\":\"300\",\"sumYMoney\":\"700\",\"result\":["
                        + "{\"clientId\":\"C1\",\"clientName\":\"Tyre Shop\",\"name\":\"客户\",\"value\":\"Tyre Shop\",\"sumYMoney\":\"500\"},"
                        + "{\"clientId\":\"C2\",\"clientName\":\"Wheel Co\",\"name\":\"客户\",\"value\":\"Wheel Co\",\"sumYMoney\":\"200\"}]}");
        CollectAccountsReceivableActivity activity = Robolectric.buildActivity(CollectAccountsReceivableActivity.class,
                new Intent().putExtra("menuTitle", "收款")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pl_collect_accounts_listview)).getRefreshableView();
        // The adapter count includes header and footer views, so the two client rows are added to
        // both.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        DealerServerStandIn.Request sent = server.last("PhoneMustIncomeCollectAction.do?method=pagedQuery4App");
        assertEquals("2026-03-26", sent.param("date1"));
        assertEquals("1", sent.param("pageNo"));
        // The summary asks per client, and clientId is sent as an empty string rather than left
        // out.
        assertEquals("client", sent.param("type"));
        assertEquals("", sent.param("clientId"));
        // The shown total is the answer's sumYMoney, 700, which equals the rows' 500 + 200.
        assertEquals("700", ((TextView) activity.findViewById(R.id.tv_sum_yMoney_amount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_collect_account_sum_amount).getVisibility());
        // Header count plus one is the second client row, Wheel Co with 200.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("Wheel Co", ((TextView) row.findViewById(R.id.tv_ca_receivable_client)).getText().toString());
        assertEquals("200", ((TextView) row.findViewById(R.id.tv_ca_receivable_ym)).getText().toString());

        // The position given to performItemClick includes the headers, like the one given to
        // getView.
        list.performItemClick(row, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceivablesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C2", next.getStringExtra("clientId"));
        assertEquals("Wheel Co", next.getStringExtra("clientName"));
        assertEquals("2026-03-26", next.getStringExtra("date1"));
        // The receivables screen is opened for one client, with the same period start and isItem
        // set.
        assertTrue(next.getBooleanExtra("isItem", false));
    }
}
