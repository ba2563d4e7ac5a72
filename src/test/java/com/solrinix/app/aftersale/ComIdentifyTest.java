/*
 * Exercises the identification screen against DealerServerStandIn. It checks the query sent on
 * opening, then sets the order-number condition from the title popup, types a number and searches.
 * One order row is then laid out with its tyre rows. A tyre's click opens a different screen
 * depending on whether it has been judged. Each lookup of a row skips the list's header views.
 */
package com.solrinix.app.aftersale;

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
import com.solrinix.app.utils.DateUtil;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Identification (menu 400713): the after-sale orders are searched by number; a tyre opens its collection or its judgement. */
@RunWith(RobolectricTestRunner.class)
public class ComIdentifyTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Two orders with one tyre each: d1 is unjudged (judgeSign 0) and d2 is judged (judgeSign
        // 1) with payforSign text. The same answer comes back whatever number is searched, so the
        // search step checks the parameters sent rather than any filtering.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("phonePagedQuery4App", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"sumNum\":\"2\",\"result\":["
                        + "{\"dates\":\"2026-03-02\",\"number\":\"SH-01\",\"clientName\":\"Tyre Shop\",\"details\":["
                        + "{\"id\":\"d1\",\"goodsName\":\"205/55R16\",\"tyreNum\":\"A1\",\"judgeSign\":0}]},"
                        + "{\"dates\":\"2026-03-05\",\"number\":\"SH-02\",\"clientName\":\"Road Co\",\"details\":["
                        + "{\"id\":\"d2\",\"goodsName\":\"195/65R15\",\"tyreNum\":\"B7\",\"judgeSign\":1,\"payforSign\":\"已处理\"}]}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aSearchedOrderNumberListsItsTyresAndATyreOpensItsStage() throws Exception {
        ComIdentifyActivity activity = Robolectric.buildActivity(ComIdentifyActivity.class,
                new Intent().putExtra("menuTitle", "轮胎鉴定")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_identifyresult)).getRefreshableView();
        // Header views come before the data rows, so first is the adapter position of the first
        // order and first + 1 that of the second.
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= first + 2));
        DealerServerStandIn.Request opened = server.last("phonePagedQuery4App");
        assertEquals("", opened.param("clientId"));
        // The opening query carries an empty clientId, the date DateUtil.getDate(new Date(), 0,
        // -12) returns, and judgeOrPayforSign 1.
        assertEquals(DateUtil.getDate(new Date(), 0, -12), opened.param("date1"));
        assertEquals("1", opened.param("judgeOrPayforSign"));

        // Waits 210 ms so that this click is spaced apart from the previous one. The same wait
        // comes before each later click.
        Thread.sleep(210);
        activity.findViewById(R.id.tv_title).performClick();
        ListView conditions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        conditions.performItemClick(null, 1, 1); // 单号
        ((EditText) activity.findViewById(R.id.et_input)).setText("SH-02");
        // Clearing makes the await below wait for the query sent by this search rather than the
        // one sent on opening.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.ib_comidentify_query).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery4App") != null
                && list.getAdapter().getCount() >= first + 2));
        DealerServerStandIn.Request sent = server.last("phonePagedQuery4App");
        assertEquals("SH-02", sent.param("number"));
        // With the order-number condition chosen, the typed text goes in number, tyreNum is sent
        // empty, and paging restarts at page 1.
        assertEquals("", sent.param("tyreNum"));
        assertEquals("1", sent.param("pageNo"));
        // The amount shows the answer's sumNum, 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comidentify_amount)).getText().toString());

        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("SH-02", ((TextView) row.findViewById(R.id.item_tvOrderNumber)).getText().toString());
        assertEquals("Road Co", ((TextView) row.findViewById(R.id.item_tvClient)).getText().toString());
        ListView tyres = row.findViewById(R.id.item_lvGoods);
        View tyre = tyres.getAdapter().getView(0, null, tyres);
        assertEquals("B7", ((TextView) tyre.findViewById(R.id.item_tvTire)).getText().toString());
        // A judged tyre shows its payforSign text as its result. Its click opens
        // IdentifyDetailActivity with the tyre's detail id, here d2.
        assertEquals("已处理", ((TextView) tyre.findViewById(R.id.item_tvResult)).getText().toString());
        Thread.sleep(210);
        tyre.performClick();
        Intent judged = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentifyDetailActivity.class.getName(), judged.getComponent().getClassName());
        assertEquals("d2", judged.getStringExtra("id"));

        View firstRow = list.getAdapter().getView(first, null, list);
        ListView collected = firstRow.findViewById(R.id.item_lvGoods);
        View unjudged = collected.getAdapter().getView(0, null, collected);
        // A tyre with judgeSign 0 shows 未鉴定 instead. Its click opens CollectTireActivity with its
        // own id, d1.
        assertEquals("未鉴定", ((TextView) unjudged.findViewById(R.id.item_tvResult)).getText().toString());
        Thread.sleep(210);
        unjudged.performClick();
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectTireActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("d1", collect.getStringExtra("id"));
    }
}
