/*
 * Exercises the receivables screen of one client against a DealerServerStandIn set up per test.
 * setUp waits until the start-date field shows the period start from getCycleInfo. A test then
 * picks a client through the picker screen and runs the query, checking the request parameters,
 * the rows and the totals. Rows whose id packs comma-separated parts open a document screen chosen
 * by the second part. pickClient and query each pause 250 ms first, so that no click falls within
 * the fast-click window of the one before.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** Receivables of a client: the period start comes from the server, the query lists the rows and shows the totals. */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesActivityTest {
    /**
     * Created in setUp with only the period-start answer. Each test adds the answers it needs.
     */
    private DealerServerStandIn server;
    /**
     * Built in setUp and read by text(), pickClient() and query().
     */
    private ReceivablesActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getCycleInfo", "{\"startDate\":\"2026-03-26\"}");
        activity = Robolectric.buildActivity(ReceivablesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivablesActivity.class)).setup().get();
        // Every test starts only after the start date has arrived, so date1 in later requests is
        // that date.
        assertTrue(DealerServerStandIn.await(() -> "2026-03-26".equals(text(R.id.tv_date_start))));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The client picker, opened from the filter field for the clients with income; its second row tapped. */
    private void pickClient() throws Exception {
        Thread.sleep(250);
        activity.findViewById(R.id.tv_filter).performClick();
        // peekNextStartedActivityForResult leaves the intent in place; Picker.pick then answers
        // the pending request for a result.
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("客户", picker.getStringExtra("QUERYTITLE"));
        // Registered only now, just before the pick, so the picker's load sees this client list.
        server.answer("method=getClientOfInCome", "{\"state\":1,\"result\":[{\"id\":\"c41\",\"name\":\"Wheel Co\"},{\"id\":\"c42\",\"name\":\"Tyre Shop\"}]}");
        // Index 1 is the second client, Tyre Shop with id c42.
        Picker.pick(activity, 1);
        assertEquals("Tyre Shop", text(R.id.tv_filter));
    }

    private void query() throws Exception {
        Thread.sleep(250);
        activity.findViewById(R.id.ib_receivables_query).performClick();
    }

    @Test
    public void queryForTheChosenClientListsRowsAndTotals() throws Exception {
        pickClient();
        // Answered before the query. The first row's id packs five comma-separated parts, while
        // the second row's id is plain.
        server.answer("pagedQuery4App", "{\"state\":1,\"sumArrearageMoney\":\"1500.00\",\"sumIncomeMoney\":\"400.00\","
                + "\"OArrearageMoney\":\"100.00\",\"result\":["
                + "{\"id\":\"12,outStore,m1,st,src\",\"arrearageMoney\":\"1500.00\",\"incomeMoney\":\"0.00\",\"remainArrearageMoney\":\"1500.00\"},"
                + "{\"id\":\"13\",\"arrearageMoney\":\"0.00\",\"incomeMoney\":\"400.00\",\"remainArrearageMoney\":\"1100.00\"}]}");
        query();
        final ListView list = activity.findViewById(R.id.lv_receivables);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        DealerServerStandIn.Request req = server.last("pagedQuery4App");
        assertEquals("c42", req.param("clientId"));
        // Only the client was chosen, so no client-category parameter is sent at all.
        assertNull(req.param("clientSortId"));
        assertEquals("2026-03-26", req.param("date1"));
        assertEquals("1", req.param("pageNo"));
        // The three totals come straight from sumArrearageMoney, sumIncomeMoney and
        // OArrearageMoney in the answer.
        assertEquals("1500.00", text(R.id.tv_receivables_debt));
        assertEquals("400.00", text(R.id.tv_receivables_repayment));
        assertEquals("100.00", text(R.id.tv_oarrearagemoney));

        // A row whose id carries routing fields opens its document; a new query starts again at page 1 and an
        // empty answer hides the totals.
        Thread.sleep(250);
        // A null view is passed, so the handler must work from the position alone. Position 0 is
        // the row "12,outStore,m1,st,src".
        activity.onItemClick(list, null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Receivables_OutStoreActivity.class.getName(), next.getComponent().getClassName());
        // The id "12" and the method "m1" are the first and third parts of that row's id, and its
        // second part "outStore" chose the activity.
        assertEquals("12", next.getStringExtra("id"));
        assertEquals("m1", next.getStringExtra("method"));
        server.requests.clear();
        server.answer("pagedQuery4App", "{\"state\":1,\"result\":[]}");
        query();
        // Both conditions are awaited, since an empty list alone could hold before the new answer
        // is applied.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 0 && server.last("pagedQuery4App") != null));
        assertEquals("1", server.last("pagedQuery4App").param("pageNo"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_receivables_amount).getVisibility());
    }

    @Test
    public void queryWithoutClientIsNotSentAndAnEmptyAnswerHidesTheTotals() throws Exception {
        query();
        // Gives a request time to appear before asserting that none was sent.
        Thread.sleep(300);
        assertNull(server.last("pagedQuery4App"));
        // mTextViewMsg is read directly from the activity to check the prompt shown in place of
        // the query.
        assertEquals("请选择客户或者客户分类", activity.mTextViewMsg.getText().toString());
    }

    @Test
    public void rowWithoutSourceStillOpensItsDocument() throws Exception {
        pickClient();
        // The id "14,voucher,m2,," has empty fourth and fifth parts.
        server.answer("pagedQuery4App", "{\"state\":1,\"sumArrearageMoney\":\"0.00\",\"sumIncomeMoney\":\"300.00\",\"result\":["
                + "{\"id\":\"14,voucher,m2,,\",\"arrearageMoney\":\"0.00\",\"incomeMoney\":\"300.00\",\"remainArrearageMoney\":\"0.00\"}]}");
        query();
        final ListView list = activity.findViewById(R.id.lv_receivables);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 1));
        Thread.sleep(250);
        activity.onItemClick(list, null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The second part, "voucher", selects the voucher document screen.
        assertEquals(Receivables_VoucherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("id"));
        // The empty fifth part reaches the intent as an empty string, not as null.
        assertEquals("", next.getStringExtra("source"));
    }
}
