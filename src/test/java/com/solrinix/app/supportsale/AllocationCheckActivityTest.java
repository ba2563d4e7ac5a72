/*
 * Tests the allocation check list and its detail screen with no setUp: each test builds its own
 * server object and registers replies before starting AllocationCheckActivity, and tearDown closes
 * it. The first test lists two unchecked allocations, opens the second and approves it through the
 * detail screen's confirm dialog. The second shows that a login tied to a client puts the client's
 * name in the search box while the query sends the client's id, until other text is typed and
 * searched.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Allocation check (menu 400744): unchecked allocations are listed; one is opened and approved. */
@RunWith(RobolectricTestRunner.class)
public class AllocationCheckActivityTest {
    /**
     * Assigned inside each test rather than in a setUp, so tearDown closes whichever server that
     * test made.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anUncheckedAllocationIsOpenedAndApproved() throws Exception {
        // The list reply carries its rows under data; both have checkSign 0.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("PhoneMoveCheckAction.do?method=phonePagedQuery", "{\"state\":\"1\",\"totalPage\":1,\"pageNo\":1,\"data\":["
                        + "{\"id\":\"K1\",\"number\":\"DB-101\",\"dates\":\"2026-04-01\",\"dep\":\"Sales\",\"checkSign\":\"0\",\"details\":[]},"
                        + "{\"id\":\"K2\",\"number\":\"DB-102\",\"dates\":\"2026-04-02\",\"dep\":\"Sales\",\"checkSign\":\"0\",\"details\":[]}]}")
                .answer("phoneSearchOneRecord", "{\"state\":\"1\",\"id\":\"K2\",\"number\":\"DB-102\",\"dates\":\"2026-04-02\",\"checkSign\":\"0\","
                        + "\"com\":\"North\",\"comDepartment\":\"Sales\",\"sumNum\":\"6\",\"isUseWorkFlow\":false,\"data\":["
                        + "{\"goodsName\":\"205/55R16\",\"num\":\"4\"},{\"goodsName\":\"195/65R15\",\"num\":\"2\"}]}")
                .answer("PhoneMoveCheckAction.do?method=check", "{\"state\":1,\"message\":\"审核成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllocationCheckActivity.class).putExtra("menuTitle", "调拨审核");
        AllocationCheckActivity activity = Robolectric.buildActivity(AllocationCheckActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_outStorage)).getRefreshableView();
        // Waits until exactly the two data rows are listed.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        assertEquals("0", query.param("checkSign"));
        // The default query starts on the first day of the current month, built from
        // Mutils.getYm(), and asks for unchecked rows.
        assertEquals(Mutils.getYm() + "-01", query.param("date1"));

        Thread.sleep(250); // the screens ignore a second click within 200 ms
        // The position is offset by the headers, so item 1 is K2.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("K2", open.getStringExtra("id"));
        AllocationCheckDetailsActivity detail = Robolectric.buildActivity(AllocationCheckDetailsActivity.class, open).setup().get();
        Button check = detail.findViewById(R.id.btn_revocationorders);
        // The button's label is awaited as the sign that the detail has loaded.
        assertTrue(DealerServerStandIn.await(() -> "审核".equals(check.getText().toString())));
        assertEquals("DB-102", ((TextView) detail.findViewById(R.id.tv_orders_number)).getText().toString());
        assertEquals("未审核", ((TextView) detail.findViewById(R.id.tv_check_stade)).getText().toString());

        Thread.sleep(250);
        check.performClick();
        // The click asks for confirmation in the activity's own message view; mButtonOK then sends
        // the check.
        assertEquals("是否审核？", detail.mTextViewMsg.getText().toString());
        Thread.sleep(250);
        detail.mButtonOK.performClick();
        // The check request is sent and the detail finishes only after its reply, so finishing is
        // awaited.
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("K2", server.last("PhoneMoveCheckAction.do?method=check").param("id"));
        // The detail finishes with result code 3.
        assertEquals(3, shadowOf(detail).getResultCode());
    }

    /** A login tied to a client opens the check with that client in the input: the query asks for the client's id, not for its name as an order number. */
    @Test
    public void aLoginsClientIsSentAsTheClient() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("PhoneMoveCheckAction.do?method=phonePagedQuery", "{\"state\":\"1\",\"totalPage\":1,\"pageNo\":1,\"data\":[]}");
        SpUtils login = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        // A correlation of the client type puts the client's name into et_input and its id into
        // the query.
        login.putString("correlation_type", "客户");
        login.putString("correlation_person", "Tyre Shop");
        login.putString("correlation_id", "C7");
        AllocationCheckActivity activity = Robolectric.buildActivity(AllocationCheckActivity.class,
                new Intent().putExtra("menuTitle", "调拨审核")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=phonePagedQuery") != null));
        assertEquals("Tyre Shop", ((TextView) activity.findViewById(R.id.et_input)).getText().toString());
        assertEquals("C7", server.last("method=phonePagedQuery").param("clientIds"));
        // number stays empty, so the client's name is not searched as an order number.
        assertEquals("", server.last("method=phonePagedQuery").param("number"));

        ((TextView) activity.findViewById(R.id.et_input)).setText("DB-001"); // typed over the client's name
        // Requests are cleared so the wait below sees only the search's query.
        server.requests.clear();
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=phonePagedQuery") != null));
        // Once the text is changed by hand, it is sent as number.
        assertEquals("DB-001", server.last("method=phonePagedQuery").param("number"));
    }
}
