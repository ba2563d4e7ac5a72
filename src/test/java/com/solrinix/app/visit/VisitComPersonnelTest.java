/*
 * Robolectric tests drive VisitComPersonnelActivity against a local DealerServerStandIn. setUp
 * points the app at that server and stores a company in SpUtils. Each test queues JSON answers by
 * method name, builds the activity and polls with await until the RecyclerView holds the expected
 * rows. One test checks that a failed load does not move the page counter on. The other checks
 * what the first query sends, the totals header, narrowing by a picked staff member and opening a
 * detail screen. tearDown idles the main looper before closing whichever server is current.
 */
package com.solrinix.app.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.PullUp;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Visit personnel (menu 400784): visits per staff member of the login's company, narrowed to one, a count opened. */
@RunWith(RobolectricTestRunner.class)
public class VisitComPersonnelTest {
    /**
     * Reassigned in aFailedLoadMoreAsksForTheSamePageAgain when a new server takes over the old
     * port, so tearDown closes the live one.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // The activity sends this id as comId and passes it on to the staff picker and the detail
        // screen; the name is shown in tv_company.
        SpUtils.getInstance(context).putString("company_id", "9");
        SpUtils.getInstance(context).putString("company_name", "North Co");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the main loop runs; a test ending early would leave them off
        server.close();
    }

    /**
     * Only the id, name and total visit count vary; the other figures are fixed. For example,
     * row("P2", "Li", "5") gives a row whose tv_bfCountAll reads "5".
     */
    private static String row(String id, String name, String visits) {
        return "{\"comPersonnelId\":\"" + id + "\",\"comPersonnelName\":\"" + name + "\",\"bfCountAll\":\"" + visits
                + "\",\"bfCountYkf\":\"1\",\"bfCountWkf\":\"1\",\"clientCountAll\":\"2\",\"countDay\":\"3\",\"sellNum\":\"40\"}";
    }

    /** The row at that place of the list (the totals are row 0), scrolled into view. */
    private static View shownRow(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and the main loop idled first.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // totalPage 5 with one row means more pages remain, so a pull-up loads more; the expected
        // count of 2 is the totals row plus this one.
        server.answer("pagedQueryComPersonnelVisit", "{\"state\":\"1\",\"totalPage\":5,\"data\":[" + row("P1", "Wang", "2") + "]}");
        VisitComPersonnelActivity activity = Robolectric.buildActivity(VisitComPersonnelActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        shownRow(rows, 1); // the list is at its end
        SmartRefreshLayout layout = activity.findViewById(R.id.sSmartRefreshLayout);
        // state "0" is an error answer, so this load of page 2 fails.
        server.answer("pagedQueryComPersonnelVisit", "{\"state\":\"0\",\"message\":\"busy\"}");
        PullUp.drag(layout);
        assertTrue(DealerServerStandIn.await(() -> layout.getState() == RefreshState.None));
        // The failed request asked for page 2, and the final assertion expects page 2 again, so a
        // failure must not advance the page.
        assertEquals("2", server.last("pagedQueryComPersonnelVisit").param("pageNo"));
        // Keeps the text after the last colon of the server address as the port, so a replacement
        // server can listen where the activity already sends.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.close(); // the next page is asked while the server is away
        // With the server closed, this load fails without any answer, a second kind of failure
        // before the retry.
        PullUp.drag(layout);
        assertTrue(DealerServerStandIn.await(() -> layout.getState() == RefreshState.None));
        // The new server sits on the same port so the activity's address reaches it; it is built
        // with the port and null.
        server = new DealerServerStandIn(port, null);
        PullUp.drag(layout);
        assertTrue(DealerServerStandIn.await(() -> server.last("pagedQueryComPersonnelVisit") != null));
        assertEquals("2", server.last("pagedQueryComPersonnelVisit").param("pageNo"));
    }

    @Test
    public void visitsPerStaffMemberAreListedNarrowedAndOpened() throws Exception {
        // Two staff rows plus the totals row give 3 items; sumBfCountAll 7 should appear in the
        // header.
        server.answer("pagedQueryComPersonnelVisit", "{\"state\":\"1\",\"totalPage\":1,\"sumBfCountAll\":\"7\",\"sumSellNum\":\"90\","
                + "\"data\":[" + row("P1", "Wang", "2") + "," + row("P2", "Li", "5") + "]}");
        VisitComPersonnelActivity activity = Robolectric.buildActivity(VisitComPersonnelActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 3));
        DealerServerStandIn.Request sent = server.last("pagedQueryComPersonnelVisit");
        assertEquals("9", sent.param("comId"));
        assertEquals("1", sent.param("pageNo"));
        // Compares with whatever date the screen shows, so the test does not depend on the
        // activity's default date.
        assertEquals(((TextView) activity.findViewById(R.id.tv_date1)).getText().toString(), sent.param("date1"));
        assertEquals("North Co", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_sumBfCountAll)).getText().toString());
        assertEquals("5", ((TextView) shownRow(rows, 2).findViewById(R.id.tv_bfCountAll)).getText().toString());

        activity.findViewById(R.id.tv_comPersonnel).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(ClientInfoQueryActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("职员", picker.intent.getStringExtra("QUERYTITLE"));
        assertEquals("9", picker.intent.getStringExtra("comId"));
        // Queued before picking, since the picker loads its staff list from this method; index 1
        // chooses P2, Li.
        server.answer("method=getComPersonnel", "{\"state\":1,\"result\":[{\"id\":\"P1\",\"name\":\"Wang\"},{\"id\":\"P2\",\"name\":\"Li\"}]}");
        Picker.pick(activity, 1);
        // Clearing old requests means the await below can only be satisfied by the request this
        // search sends.
        server.requests.clear();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per pass of the main loop
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("pagedQueryComPersonnelVisit") != null));
        assertEquals("P2", server.last("pagedQueryComPersonnelVisit").param("comPersonnelId"));

        // The search gets the same queued answer as before, so the list again holds 3 items.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 3));
        // Tapping Li's visit count should open the detail screen with that row's id and name and
        // the stored company id.
        shownRow(rows, 2).findViewById(R.id.tv_bfCountAll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitComPersonnelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2", detail.getStringExtra("comPersonnelId"));
        assertEquals("Li", detail.getStringExtra("comPersonnelName"));
        assertEquals("9", detail.getStringExtra("comId"));
    }
}
