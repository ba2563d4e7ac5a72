package com.solrinix.app.search;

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
import org.robolectric.shadows.ShadowToast;

/** Search list (menu 400770): the client recalls found by subject and operator, one opened and replied to. */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest {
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
    public void aRecallFoundBySubjectAndOperatorIsOpenedAndRepliedTo() throws Exception {
        // Two results, so the list must end up with exactly two data rows.
        server.answer("appSearchList", "{\"state\":\"1\",\"pageNo\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"S1\",\"dates\":\"2026-04-01\",\"operatorName\":\"Wang\",\"clientName\":\"Tyre Shop\",\"linkContent\":\"Price of 205/55R16\"},"
                + "{\"id\":\"S2\",\"dates\":\"2026-04-02\",\"operatorName\":\"Wang\",\"clientName\":\"Wheel Mart\",\"linkContent\":\"Late delivery\"}]}");
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_revocation_orders)).getRefreshableView();
        // Data rows start after the list's headers, so a count less footers equal to first + 2
        // means both results are shown.
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));

        activity.findViewById(R.id.tvOperator).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(ClientInfoQueryActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is opened for a result with the operator title, so its rows come from
        // getOperator.
        assertEquals("操作员", picker.intent.getStringExtra("QUERYTITLE"));
        // Registered before picking, because the picker asks for its rows once it is built; index
        // 1 below is Wang, with id O7.
        server.answer("method=getOperator", "{\"state\":1,\"result\":[{\"id\":\"O6\",\"name\":\"Zhao\"},{\"id\":\"O7\",\"name\":\"Wang\"}]}");
        Picker.pick(activity, 1);
        // Choosing the operator reloads the list with operatorId O7 on its own, before any search
        // is pressed.
        assertTrue(DealerServerStandIn.await(() -> "O7".equals(server.last("appSearchList").param("operatorId"))));
        // Emptied so the last appSearchList request can only come from the search button.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.tvType)).setText("delivery");
        activity.findViewById(R.id.btnSearch).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("appSearchList") != null));
        DealerServerStandIn.Request sent = server.last("appSearchList");
        assertEquals("delivery", sent.param("subject"));
        assertEquals("O7", sent.param("operatorId"));
        // A search starts again from the first page and keeps the chosen operator.
        assertEquals("1", sent.param("pageNo"));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        // Position first + 1 is the second result, S2.
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Wheel Mart", ((TextView) row.findViewById(R.id.item_tvClientName)).getText().toString());

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchOperatorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S2", open.getStringExtra("id"));
        // Both replies are registered before the recall screen is built, since it asks for the
        // record as it is created.
        server.answer("appSearchOneRecord", "{\"state\":\"1\",\"dates\":\"2026-04-02\",\"operatorName\":\"Wang\",\"clientName\":\"Wheel Mart\","
                + "\"linkContent\":\"Late delivery\",\"details\":[{\"dates\":\"2026-04-02\",\"replyMan\":\"Li\",\"replyContent\":\"Checking\"},"
                + "{\"dates\":\"2026-04-03\",\"replyMan\":\"Zhao\",\"replyContent\":\"Truck left today\"}]}")
                .answer("appReply", "{\"state\":\"1\"}");
        // The recall screen moves its reply bar at each layout of its window, which asks for another layout: on a phone
        // once a frame, here at once and for ever. So its window is not shown: it is created and resumed only.
        SearchOperatorActivity recall = Robolectric.buildActivity(SearchOperatorActivity.class, open).create().start().resume().get();
        ListView replies = ((PullToRefreshListView) recall.findViewById(R.id.lv_revocation_orders)).getRefreshableView();
        // Two reply rows, one for each entry in details.
        assertTrue(DealerServerStandIn.await(() -> replies.getAdapter().getCount() - replies.getFooterViewsCount() == replies.getHeaderViewsCount() + 2));
        assertEquals("S2", server.last("appSearchOneRecord").param("id"));
        assertEquals("Late delivery", ((TextView) recall.findViewById(R.id.item_tvLinkContent)).getText().toString());

        server.requests.clear();
        // Opens the reply bar that holds the text field and the send button.
        recall.findViewById(R.id.ll_reply).performClick();
        ((EditText) recall.findViewById(R.id.et_context)).setText("Sent a new date");
        recall.findViewById(R.id.item_send).performClick();
        // The reply has succeeded once the toast shows and the record is asked for again; after
        // the clear above, the second condition can only mean a reload that follows the reply.
        assertTrue(DealerServerStandIn.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && server.last("appSearchOneRecord") != null));
        assertEquals("Sent a new date", server.last("appReply").param("replyContent"));
        assertEquals("S2", server.last("appReply").param("id"));
    }
}
