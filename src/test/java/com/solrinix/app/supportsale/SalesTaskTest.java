package com.solrinix.app.supportsale;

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
import com.solrinix.app.PullUp;
import com.solrinix.app.adapter.NoScrollLvAdapter3;
import com.solrinix.app.aftersale.SalesTaskDetailsActivity;
import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Sales tasks (menu 400741): the tasks listed and searched by name, one opened with its totals and its analysis by staff. */
@RunWith(RobolectricTestRunner.class)
public class SalesTaskTest {
    /**
     * Key for the paged task query, shared by setUp's answer and by the tests' server.last
     * lookups; aPageNotGivenIsAskedForAgain answers the same key again to change what later
     * requests get.
     */
    private static final String LIST = "method=makePageQuery4Misson";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Two tasks on one page with totalPage 1, so the list holds exactly two rows and has no
        // further page. The analysis answer gives quantity 8 with 6 done, money 2000 with 1500
        // done, and a return-money target of 0 with 500 returned; the detail test checks the rates
        // derived from these.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer(LIST, "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"data\":["
                        + "{\"id\":\"T1\",\"comName\":\"Dealer\",\"name\":\"March tyres\",\"type\":\"轿车胎\","
                        + "\"planCycleStartDates\":\"2026-03-01\",\"planCycleEndDates\":\"2026-03-31\",\"remark\":\"push winter stock\"},"
                        + "{\"id\":\"T2\",\"comName\":\"Dealer\",\"name\":\"Q1 returns\",\"type\":\"回款\","
                        + "\"planCycleStartDates\":\"2026-01-01\",\"planCycleEndDates\":\"2026-03-31\"}]}")
                .answer("method=analyseMission", "{\"state\":\"1\",\"sumNum\":\"8\",\"sumNumFinish\":\"6\","
                        + "\"sumMoney\":\"2000\",\"sumMoneyFinish\":\"1500\",\"sumReturnMoney\":\"0\",\"sumReturnMoneyFinish\":\"500\","
                        + "\"optionColumn\":\"数量+销售金额\",\"data\":[{\"persName\":\"Li\",\"num\":\"5\",\"num4Finish\":\"4\"},"
                        + "{\"persName\":\"Wang\",\"num\":\"3\",\"num4Finish\":\"2\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void tasksAreSearchedByNameAndOneOpensWithItsTotals() throws Exception {
        // setup() runs create, start and resume, so the first page request goes out with no user
        // action and the test only has to wait for it.
        SalesTaskActivity activity = Robolectric.buildActivity(SalesTaskActivity.class,
                new Intent().putExtra("menuTitle", "我的任务")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.mListView)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header and footer views, so two data rows
        // means headers plus footers plus 2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("1", server.last(LIST).param("pageNo"));

        ((EditText) activity.findViewById(R.id.et_taskname)).setText("March");
        // Clearing the recorded requests makes server.last(LIST) null until the search sends its
        // own query, so the first load cannot satisfy the wait below.
        server.requests.clear();
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(LIST) != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("March", server.last(LIST).param("name"));
        // A search starts again from page 1 rather than carrying on with the paging.
        assertEquals("1", server.last(LIST).param("pageNo"));

        // Data rows come after the header views, so position getHeaderViewsCount() is the first
        // task; a null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("March tyres", ((TextView) row.findViewById(R.id.txt_taskname)).getText().toString());
        // The cycle label joins the start and end dates with a full-width tilde.
        assertEquals("2026-03-01～2026-03-31", ((TextView) row.findViewById(R.id.txt_taskcycle)).getText().toString());
        // The click position is the adapter position, header offset included; the intent it starts
        // is read from the shadow instead of being launched.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesTaskDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("T1", open.getStringExtra("Taskid"));

        // The detail screen is built from the caught intent, so it gets exactly the Taskid extra
        // that the list put in.
        SalesTaskDetailsActivity detail = Robolectric.buildActivity(SalesTaskDetailsActivity.class, open).setup().get();
        // tv_sumNum changing to 8 shows that the analysis answer has been applied, after which the
        // other fields can be read.
        assertTrue(DealerServerStandIn.await(() -> "8".equals(((TextView) detail.findViewById(R.id.tv_sumNum)).getText().toString())));
        assertEquals("T1", server.last("method=analyseMission").param("id"));
        assertEquals("March tyres", ((TextView) detail.findViewById(R.id.txt_taskname)).getText().toString());
        assertEquals("2026-03-01～2026-03-31", ((TextView) detail.findViewById(R.id.txt_playcycle)).getText().toString());
        // Six of eight done: 6 / 8 = 0.75, shown with one decimal as 75.0%.
        assertEquals("75.0%", ((TextView) detail.findViewById(R.id.tv_sumNumFinishRate)).getText().toString());
        // The return-money target is 0 while 500 was returned, and the screen is expected to show
        // 0.0% in that case.
        assertEquals("0.0%", ((TextView) detail.findViewById(R.id.tv_sumReturnMoneyFinishRate)).getText().toString());

        // The analysis starts by quantity per staff member, the screen's first choices.
        assertEquals("职员", server.last("method=analyseMission").param("option"));
        ListView staff = detail.findViewById(R.id.lv_simple);
        // There is one row per staff entry in the analysis data, and this plain ListView has no
        // header views, so index 1 is the second entry.
        assertEquals(2, staff.getAdapter().getCount());
        assertEquals("Wang", ((TextView) staff.getAdapter().getView(1, null, staff).findViewById(R.id.txt_saletype)).getText().toString());
    }

    /** A page that the server does not give is asked for again by the next pull, so its tasks are not skipped. */
    @Test
    public void aPageNotGivenIsAskedForAgain() throws Exception {
        // One task with totalPage 2, so a pull-up has a second page to ask for.
        server.answer(LIST, "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":2,\"data\":[{\"id\":\"T1\",\"name\":\"March tyres\"}]}");
        SalesTaskActivity activity = Robolectric.buildActivity(SalesTaskActivity.class,
                new Intent().putExtra("menuTitle", "我的任务")).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.mListView);
        ListView list = pull.getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1));

        // state 0 is a refusal with only a message, so the pull that gets it has no tasks to add
        // and must not count page 2 as loaded.
        server.answer(LIST, "{\"state\":\"0\",\"message\":\"busy\"}");
        server.requests.clear();
        // PullUp.list triggers the pull-up that loads the next page.
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> server.last(LIST) != null));
        // The refused request asked for page 2.
        assertEquals("2", server.last(LIST).param("pageNo"));

        server.answer(LIST, "{\"state\":\"1\",\"pageNo\":2,\"totalPage\":2,\"data\":[{\"id\":\"T2\",\"name\":\"Q1 returns\"}]}");
        server.requests.clear();
        // The second pull asks for page 2 again, not page 3, and this time its task is appended,
        // giving two rows.
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("2", server.last(LIST).param("pageNo"));
    }

    /** A task by sales amount, per department and one goods type, shows each type's money, not its quantity. */
    @Test
    public void salesAmountRowsShowMoney() throws Exception {
        ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> types = new ArrayList<>();
        types.add(ParseUtils.parseJson("{\"tagName\":\"Winter\",\"num\":\"8\",\"num4Finish\":\"2\",\"money\":\"2000\",\"money4Finish\":\"1500\"}",
                SimpleLvAdapterBean.DataBean.DetailsBean.class));
        // getView with a null convertView and a null parent is enough to inflate a standalone row
        // for the first bean.
        View row = new NoScrollLvAdapter3(RuntimeEnvironment.getApplication(), types, "销售金额+部门+类型", "品牌").getView(0, null, null);
        assertEquals("2000", ((TextView) row.findViewById(R.id.txt_saletarget)).getText().toString());
        assertEquals("1500", ((TextView) row.findViewById(R.id.txt_salefinsh)).getText().toString());
        // 1500 of 2000 is 0.75, shown here with two decimals as 75.00%, unlike the one-decimal
        // rate on the detail screen.
        assertEquals("75.00%", ((TextView) row.findViewById(R.id.completion_rate)).getText().toString());
    }
}
