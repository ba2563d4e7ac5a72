/*
 * Walks the client-task list and one task's detail under Robolectric: a canned list of two tasks
 * loads, a name search is sent with its paging, sort and date filter, the second task is opened by
 * item click, and the detail screen is built from that very intent to check its totals and
 * per-client rates.
 */
package com.solrinix.app.clienttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Client tasks (menu 400788): the tasks found by name, one opened with its clients' progress. */
@RunWith(RobolectricTestRunner.class)
public class ClientTaskTest {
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
    public void tasksAreFoundByNameAndOneShowsItsClientsProgress() throws Exception {
        server.answer("makePageQuery4ClientMisson", "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"data\":["
                + "{\"id\":\"T1\",\"comName\":\"North Co\",\"name\":\"Spring push\",\"type\":\"品牌\",\"planCycleStartDates\":\"2026-03-01\",\"planCycleEndDates\":\"2026-05-31\"},"
                + "{\"id\":\"T2\",\"comName\":\"North Co\",\"name\":\"Winter tyres\",\"type\":\"类型\",\"planCycleStartDates\":\"2026-01-01\",\"planCycleEndDates\":\"2026-03-31\",\"remark\":\"Snow\"}]}");
        ClientTaskActivity activity = Robolectric.buildActivity(ClientTaskActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        // The pull-to-refresh ListView's adapter also counts header and footer views, so loaded
        // rows show as a count above those two.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // Clearing drops the first load's request, so the await below passes only once the search
        // has sent a new one.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_taskname)).setText("tyres");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("makePageQuery4ClientMisson") != null));
        DealerServerStandIn.Request sent = server.last("makePageQuery4ClientMisson");
        assertEquals("tyres", sent.param("name"));
        assertEquals("1", sent.param("pageNo"));
        assertEquals("desc", sent.param("orderType"));
        // The search sends dates1 as January 1 of the current year, so the expected value is built
        // from today's year rather than fixed.
        assertEquals(java.time.LocalDate.now().getYear() + "-01-01", sent.param("dates1"));
        int first = list.getHeaderViewsCount();
        // The same canned reply answers the search, so both tasks are listed again: first + 2 once
        // footers are taken off.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        // Positions start after the headers, so first + 1 is the second task, T2.
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Winter tyres", ((TextView) row.findViewById(R.id.txt_taskname)).getText().toString());

        list.performItemClick(row, first + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientTaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("T2", open.getStringExtra("Taskid"));
        // Playcycle joins the start and end dates with a full-width tilde.
        assertEquals("2026-01-01～2026-03-31", open.getStringExtra("Playcycle"));

        // Registered before the detail screen is built, since the screen sends this request while
        // it is being set up.
        server.answer("analyseClientMission", "{\"state\":\"1\",\"sumNum\":\"120\",\"sumNumFinish\":\"30\",\"sumMoney\":\"60000\","
                + "\"sumMoneyFinish\":\"15000\",\"sumReturnMoney\":\"0\",\"sumReturnMoneyFinish\":\"12000\",\"data\":["
                + "{\"persName\":\"Wang\",\"type1Name\":\"冬季胎\",\"details\":["
                + "{\"clientName\":\"Tyre Shop\",\"num\":\"40\",\"num4Finish\":\"30\"},{\"clientName\":\"Wheel Mart\",\"num\":\"80\",\"num4Finish\":\"0\"}]}]}");
        ClientTaskDetailActivity detail = Robolectric.buildActivity(ClientTaskDetailActivity.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        // The single person with two clients gives four rows, with the first client at position 2.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 4));
        assertEquals("T2", server.last("analyseClientMission").param("id"));
        // sumNumFinish 30 of sumNum 120 is 25.0%; the return-money rate shows 0.0% because its
        // base sumReturnMoney is 0, although 12000 is finished.
        assertEquals("25.0%", ((TextView) detail.findViewById(R.id.tv_sumNumFinishRate)).getText().toString());
        assertEquals("0.0%", ((TextView) detail.findViewById(R.id.tv_sumReturnMoneyFinishRate)).getText().toString());
        // Scrolling and idling make sure a view holder is bound for position 2 before it is read.
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View client = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Tyre Shop", ((TextView) client.findViewById(R.id.tv_client)).getText().toString());
        // Tyre Shop finished 30 of 40, which is 75.0%.
        assertEquals("75.0%", ((TextView) client.findViewById(R.id.tv_rate)).getText().toString());
    }
}
