/*
 * Checks that the statement screen builds its query from the ids in its intent and shows the cycle
 * title it is answered with, under Robolectric with a DealerServerStandIn giving the canned reply.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatementOfAccountTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // A token is stored before the screen is built, as in the other screen tests.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A statement opened from an order asks for that client's bill at that company and shows its period and debt. */
    @Test
    public void showsTheStatementOfTheBillItWasOpenedWith() throws Exception {
        // The reply carries the same cycle detail id as the intent, an empty result list and a
        // debt total; the test checks only the title it shows.
        server.answer("pagedQuery4DuiZhangDanApp", "{\"state\":1,\"clientDuiZhangCycleDetailId\":\"b1\","
                + "\"clientDuiZhangCycleTitle\":\"May 2026\",\"sumArrearageMoney\":\"350.00\",\"affirmSign\":0,\"isEnableQys\":\"0\",\"result\":[]}");
        // comName and clientName are passed as well but not checked; just the three ids are
        // expected in the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateMentOfAccountActivity.class)
                .putExtra("clientDuiZhangCycleDetailId", "b1").putExtra("clientId", "c7")
                .putExtra("comId", "m1").putExtra("comName", "Shop A").putExtra("clientName", "Li");
        StateMentOfAccountActivity activity = Robolectric.buildActivity(StateMentOfAccountActivity.class, intent).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_billCycle);
        // The title is filled in once the reply is handled, so seeing it also shows the request
        // was made, which last() then reads.
        assertTrue(DealerServerStandIn.await(() -> "May 2026".equals(title.getText().toString())));
        DealerServerStandIn.Request request = server.last("pagedQuery4DuiZhangDanApp");
        assertEquals("b1", request.param("clientDuiZhangCycleDetailId"));
        assertEquals("c7", request.param("clientId"));
        assertEquals("m1", request.param("comId"));
    }
}
