/*
 * Opens LoseClientActivity with its menu title and waits for the first listLoseClient page of two
 * clients. It checks the default dateType, the total count label and the second row. It then opens
 * the company picker, chooses the second company and clicks the third period. It checks that the
 * new request carries that period, the company id and page 1. The main looper is idled between
 * clicks, since ButterKnife accepts one click per pass.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Lost clients (menu 400794, titled 流失客户 by the login's menu): the clients who stopped buying, by company and period. */
@RunWith(RobolectricTestRunner.class)
public class LoseClientTest {
    /**
     * Made fresh in setUp; tearDown idles the main looper before closing it.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the main loop runs; a test ending early would leave them off
        server.close();
    }

    @Test
    public void lostClientsAreListedForTheCompanyAndPeriodChosen() throws Exception {
        server.answer("listLoseClient", "{\"state\":\"1\",\"totalPage\":1,\"totalCount\":\"2\",\"result\":["
                + "{\"clientName\":\"Tyre Shop\",\"mobileTel\":\"555\",\"notBuyDays\":\"95\",\"lastBuyDate\":\"2025-12-28\"},"
                + "{\"clientName\":\"Wheel Mart\",\"mobileTel\":\"556\",\"notBuyDays\":\"120\",\"lastBuyDate\":\"2025-12-01\"}]}");
        LoseClientActivity activity = Robolectric.buildActivity(LoseClientActivity.class,
                new Intent().putExtra("menuTitle", "流失客户")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        // With no period chosen yet, the first request goes out with dateType 1.
        assertEquals("1", server.last("listLoseClient").param("dateType"));
        // The label shows the answer's totalCount string, here "2", which happens to match the row
        // count.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_totalCount)).getText().toString());
        // RecyclerView binds only laid-out rows, so scrolling to position 1 and idling the looper
        // is needed before its holder can be found.
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Wheel Mart", ((TextView) second.findViewById(R.id.tv_clientName)).getText().toString());
        assertEquals("120", ((TextView) second.findViewById(R.id.tv_notBuyDays)).getText().toString());

        activity.findViewById(R.id.tv_comId).performClick();
        // peek leaves the started intent queued rather than removing it as getNextStartedActivity
        // would.
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(ClientInfoQueryActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("公司", picker.intent.getStringExtra("QUERYTITLE"));
        // Registered before the pick so the company list request meets an answer; index 1 is North
        // Co with id 9.
        server.answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"8\",\"name\":\"HQ\"},{\"id\":\"9\",\"name\":\"North Co\"}]}");
        Picker.pick(activity, 1);
        // Dropping the recorded requests means last("listLoseClient") below can only find a
        // request sent after this point, not the first page or one sent during the pick.
        server.requests.clear();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per pass of the main loop
        activity.findViewById(R.id.tv_type_3).performClick();
        // Waits for both the new request and the refilled list, which gets the same two-row answer
        // again.
        assertTrue(DealerServerStandIn.await(() -> server.last("listLoseClient") != null && rows.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request sent = server.last("listLoseClient");
        assertEquals("3", sent.param("dateType"));
        assertEquals("9", sent.param("comId"));
        // A changed filter sends page 1.
        assertEquals("1", sent.param("pageNo"));
        assertEquals("North Co", ((TextView) activity.findViewById(R.id.tv_comId)).getText().toString());
    }
}
