/*
 * Tests the system message pages. setUp sets a two-message pagedQuery4App reply and builds
 * UnReadSystemActivity the way the tab screen would start it. It waits until the list holds both
 * rows and keeps the page and list in fields for the tests. One test opens a row's message and
 * checks the detail request. The other switches SystemMsgActivity to edit mode, ticks a row, marks
 * it read, and checks that the list is queried again.
 */
package com.solrinix.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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

import java.time.Duration;

/**
 * System messages (SystemMsgActivity, from the mine tab): the unread page lists them, a row opens the message, and in
 * edit mode the ticked ones are marked read. The page is opened as the tab screen starts it (Robolectric's TabHost
 * starts no page activities).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    private DealerServerStandIn server;
    /**
     * Built anew in each setUp and shared by the test methods through these fields.
     */
    private UnReadSystemActivity unread;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T1");
        server.answer("method=pagedQuery4App", "{\"state\":1,\"result\":["
                + "{\"id\":\"m1\",\"source\":\"订单审核\",\"content\":\"订单DD001待审核\",\"sendTime\":\"2024-03-01 09:00\",\"sourceId\":\"s1\"},"
                + "{\"id\":\"m2\",\"source\":\"出库备货\",\"content\":\"出库单CK002待备货\",\"sendTime\":\"2024-03-02 10:00\",\"sourceId\":\"s2\"}]}");
        unread = Robolectric.buildActivity(UnReadSystemActivity.class,
                new Intent(context, UnReadSystemActivity.class).putExtra("frontComWarehouseFlag", (String) null)).setup().get();
        list = unread.findViewById(R.id.lvSystemMsg);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theUnreadAreListedAndARowOpensItsMessage() throws Exception {
        // isReadSign 0 identifies the unread page's query.
        assertEquals("0", server.last("method=pagedQuery4App").param("isReadSign"));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("出库单CK002待备货", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        // The row view is clicked directly rather than through the ListView, and the started
        // intent is read back from the unread page.
        row.performClick();
        Intent open = shadowOf(unread).getNextStartedActivity();
        assertEquals(PushMsgActivity.class.getName(), open.getComponent().getClassName());

        server.answer("method=searchOneRecord4App", "{\"state\":1,\"source\":\"出库备货\",\"content\":\"出库单CK002待备货\","
                + "\"sendTime\":\"2024-03-02 10:00\",\"sender\":\"仓库\",\"canSkip\":\"0\",\"result\":[]}");
        PushMsgActivity message = Robolectric.buildActivity(PushMsgActivity.class, open).setup().get();
        TextView content = message.findViewById(R.id.tv_msg);
        assertTrue(DealerServerStandIn.await(() -> "出库单CK002待备货".equals(content.getText().toString())));
        // The detail request names m2, the second row's id, carried to PushMsgActivity by the
        // recorded intent.
        assertEquals("m2", server.last("method=searchOneRecord4App").param("id"));
    }

    @Test
    public void inEditModeTheTickedMessagesAreMarkedRead() throws Exception {
        SystemMsgActivity tabs = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // The edit button is on SystemMsgActivity, but the menu checked is on the unread page
        // built in setUp; the wait covers the switch reaching that page.
        tabs.findViewById(R.id.tv_receive_activity_operate).performClick(); // 编辑
        // The await result is not used; the assert on the next line fails if the menu never turned
        // visible.
        DealerServerStandIn.await(() -> unread.findViewById(R.id.llMenu).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.llMenu).getVisibility());
        // Ticks the second message, m2, the one the mark-read request must name.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_msg_check).performClick();

        server.answer("method=viewBatch4App", "{\"state\":\"1\"}");
        // The request count before marking lets the final check tell a new query apart from the
        // one made in setUp.
        int before = server.requests.size();
        Thread.sleep(250);
        unread.findViewById(R.id.btnAlreadyRead).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=viewBatch4App") != null));
        assertEquals("m2", server.last("method=viewBatch4App").param("id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list is asked again half a second after the mark
        // A latest pagedQuery4App at a log position past the earlier count proves the list was
        // fetched again after the mark.
        assertTrue(DealerServerStandIn.await(() -> server.requests.indexOf(server.last("method=pagedQuery4App")) > before));
    }
}
