/*
 * Covers IouManagerActivity for a user stored as 客户. The tests check the listClientDebt query made
 * on opening and the drawing of a row that has no state fields. They also check filtering by
 * signing state through a popup filled from getDebtState, and opening a signed IOU's page. setUp
 * stores the token and user type before any activity is built. Rows are laid out by hand with
 * layOut, because findViewHolderForAdapterPosition returns null until the RecyclerView has laid
 * out its children.
 */
package com.solrinix.app.ioumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IOUs (IouManagerActivity, from the client's "mine"): the list from this month, a status filter, a signed IOU's page. */
@RunWith(RobolectricTestRunner.class)
public class IousTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 pixels, so the rows these tests touch
     * are bound and have view holders.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void anIouWithoutStatesIsListed() throws Exception {
        server.answer("method=listClientDebt", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                + "{\"id\":\"d3\",\"dates\":\"2024-03-08\",\"money\":\"800\"}]}");
        IouManagerActivity activity = Robolectric.buildActivity(IouManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 1));
        layOut(list);
        // An entry with neither qysStateStr nor repayStateStr still shows its ll_finishStatus
        // block.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_finishStatus).getVisibility());
    }

    @Test
    public void theIousAreListedFilteredAndASignedOneOpens() throws Exception {
        server.answer("method=listClientDebt", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                + "{\"id\":\"d1\",\"dates\":\"2024-03-01\",\"money\":\"5000\",\"qysStateStr\":\"待签署\",\"repayStateStr\":\"未结清\",\"qysSign\":\"0\"},"
                + "{\"id\":\"d2\",\"dates\":\"2024-03-05\",\"money\":\"3000\",\"qysStateStr\":\"已签署\",\"repayStateStr\":\"部分结清\",\"qysSign\":\"1\"}]}");
        IouManagerActivity activity = Robolectric.buildActivity(IouManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request query = server.last("method=listClientDebt");
        // The query on opening starts at the first of this month, on page 1, with an empty state
        // filter.
        assertEquals(Mutils.getYm() + "-01", query.param("date1"));
        assertEquals("1", query.param("pageNo"));
        assertEquals("", query.param("qysStateStr"));

        // Set before the click because the popup asks getDebtState for its choices when it opens.
        server.answer("method=getDebtState", "{\"qysStateStrArr\":[\"待签署\",\"已签署\"],\"repayStateStrArr\":[\"未结清\",\"已结清\"]}");
        activity.findViewById(R.id.tv_iouStatus).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_recycler);
        assertTrue(DealerServerStandIn.await(() -> choices.getAdapter().getItemCount() == 3)); // the two states and 全部
        layOut(choices);
        // Position 1 holds 已签署, the second of the qysStateStrArr values.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("已签署", ((TextView) activity.findViewById(R.id.tv_iouStatus)).getText().toString());
        // Choosing a state updates the label at once, then reloads the list with that state sent
        // as qysStateStr.
        assertTrue(DealerServerStandIn.await(() -> "已签署".equals(server.last("method=listClientDebt").param("qysStateStr"))));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2)); // this page only, not added to the last

        // Row d2 has qysSign 1. Clicking it asks getQysUrl for its id and opens AgentWebActivity
        // for a result with the url that comes back.
        server.answer("method=getQysUrl", "{\"state\":\"1\",\"qysUrl\":\"http://127.0.0.1/contract/d2\"}");
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The url arrives asynchronously, so the test waits for the start to be recorded; peek
        // leaves it queued for the get that follows.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/contract/d2", page.getStringExtra("url"));
        assertEquals("d2", server.last("method=getQysUrl").param("id"));
    }
}
