/*
 * Checks the visit client picker and the visit reply screen. The picker sends the position it was
 * opened with and returns the tapped client through its result intent. The reply screen posts the
 * typed text for its visit and finishes only when the server accepts it.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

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

/** Visits: the client is picked near where the salesman stands, and a visit is answered with a reply. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Every test starts with the company list answered with no entries.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The visit screen reads Id, Name and DevelopeSign from the client picked, with result code 2. */
    @Test
    public void clientIsPickedNearTheSalesman() throws Exception {
        server.answer("method=getClient", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":\"C7\",\"name\":\"Tyre Shop\",\"developeSign\":\"已开发\"}]}");
        // The position arrives as lat and log extras; the client query must send them as latitude
        // and longitude, as the strings 30.5 and 114.25.
        Intent open = new Intent().putExtra("lat", 30.5).putExtra("log", 114.25);
        VisitSelectActivity select = Robolectric.buildActivity(VisitSelectActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) select.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // Waits until at least one row shows besides the header and footer views.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals("30.5", server.last("method=getClient").param("latitude"));
        assertEquals("114.25", server.last("method=getClient").param("longitude"));
        // The first result row sits right after the header views.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(2, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals("C7", picked.getStringExtra("Id"));
        assertEquals("Tyre Shop", picked.getStringExtra("Name"));
        assertEquals("已开发", picked.getStringExtra("DevelopeSign"));
    }

    /**
     * Builds the reply screen for visit V9, types the text and presses submit after a 210 ms real
     * pause; it returns without waiting, so each caller waits for its own outcome.
     */
    private VisitReplayActivity reply(String text) throws InterruptedException {
        VisitReplayActivity reply = Robolectric.buildActivity(VisitReplayActivity.class,
                new Intent().putExtra("visitId", "V9").putExtra("client", "Tyre Shop")).setup().get();
        ((EditText) reply.findViewById(R.id.et_replay)).setText(text);
        Thread.sleep(210);
        reply.findViewById(R.id.btn_submit).performClick();
        return reply;
    }

    /** The reply goes to the server for the visit and comes back to the visit screen (result code 3, backContent). */
    @Test
    public void replyIsSentForTheVisitAndHandedBack() throws Exception {
        server.answer("update4Back", "{\"state\":\"1\",\"message\":\"回复成功\"}");
        VisitReplayActivity reply = reply("Call again on Monday");
        // Finishing is the sign that the accepted reply has been handled.
        assertTrue(DealerServerStandIn.await(reply::isFinishing));
        DealerServerStandIn.Request sent = server.last("update4Back");
        assertEquals("V9", sent.param("id"));
        assertEquals("Call again on Monday", sent.param("backContent"));
        assertEquals(3, shadowOf(reply).getResultCode());
        assertEquals("Call again on Monday", shadowOf(reply).getResultIntent().getStringExtra("backContent"));
    }

    @Test
    public void replyRefusedOrEmptyKeepsTheScreen() throws Exception {
        // State "0" is a refusal; its message is what the toast must show, and the screen stays
        // open.
        server.answer("update4Back", "{\"state\":\"0\",\"message\":\"visit closed\"}");
        VisitReplayActivity refused = reply("late");
        assertTrue(DealerServerStandIn.await(() -> "visit closed".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!refused.isFinishing());
        // Cleared so the null check below only sees requests from the empty reply.
        server.requests.clear();
        VisitReplayActivity empty = reply("");
        // The empty case is settled on the main looper without a request, so idling is enough to
        // get its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入回复信息", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("update4Back"));
        assertTrue(!empty.isFinishing());
    }
}
