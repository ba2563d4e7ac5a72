/*
 * Drives the dispatching-cars list and its details screen against canned answers held by
 * DealerServerStandIn, which setUp points at the application and tearDown closes after each test.
 * setUp registers answers for the company list, the paged car query and the single-car goods
 * query. The paging test overwrites the paged answer so that two pages exist. Each test builds the
 * activity, waits with await for the list to fill, then acts on views and checks both what is
 * shown and the parameters of the last matching request. The details activity is built from the
 * very intent the list screen started, so its extras flow from one screen into the next.
 */
package com.solrinix.app.dispatching;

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
import com.solrinix.app.dispatching.activity.DispatchingCarsActivity;
import com.solrinix.app.dispatching.activity.DispatchingDetailsActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dispatching cars (menu 400756): the dispatched cars are searched by order number; a row opens the goods it carries. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingCarsTest {
    /**
     * Created anew in setUp for every test, so answers registered or requests logged in one test
     * never reach another.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}")
                .answer("PhoneAssignCarDetailAction.do?method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"assignCarId\":\"a1\",\"dates\":\"2026-04-01\",\"numbers\":\"DD-01\",\"registrationMark\":\"粤A1234\",\"mainDriverName\":\"Zhang\"},"
                        + "{\"assignCarId\":\"a2\",\"dates\":\"2026-04-02\",\"numbers\":\"DD-02\",\"registrationMark\":\"粤B5678\",\"mainDriverName\":\"Zhao\"}]}")
                .answer("phoneSearchOneRecord", "{\"state\":1,\"sumNum\":\"6\",\"sumTotal\":\"3000.00\",\"result\":["
                        + "{\"clientName\":\"Tyre Shop\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"500\",\"total\":\"2000.00\"},"
                        + "{\"clientName\":\"Fleet Co\",\"goodsName\":\"195/65R15\",\"num\":\"2\",\"price\":\"500\",\"total\":\"1000.00\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Counts data rows only. The adapter of a list with header and footer views also counts those
     * views, so a count of 4 with one header and one footer means 2 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchedCarOpensTheGoodsItCarries() throws Exception {
        DispatchingCarsActivity activity = Robolectric.buildActivity(DispatchingCarsActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvDispatchingCars)).getRefreshableView();
        // The startup query must finish before the request log is cleared; otherwise its request
        // could be mistaken for the search's.
        assertTrue(DealerServerStandIn.await(() -> rows(list) == 2));

        server.requests.clear();
        ((EditText) activity.findViewById(R.id.etOrderNumber)).setText("DD-0");
        activity.findViewById(R.id.btnSearch).performClick();
        // The search gets the same two rows back, so the row count alone cannot prove a reload. A
        // fresh request in the cleared log does.
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null && rows(list) == 2));
        DealerServerStandIn.Request req = server.last("phonePagedQuery");
        assertEquals("DD-0", req.param("number"));
        assertEquals("1", req.param("pageNo"));
        String carDateStart = ((TextView) activity.findViewById(R.id.tvCarDateStart)).getText().toString();
        // The start date is not fixed by the test: the request must carry whatever the start field
        // currently shows.
        assertEquals(carDateStart, req.param("assignDates1"));

        // Position header count plus one is the second data row, car a2, whose plate is checked
        // next.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("粤B5678", ((TextView) row.findViewById(R.id.item_tvCarNumber)).getText().toString());
        row.performClick();
        // The intent the row click started is taken so that the details screen below can be built
        // from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DispatchingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a2", next.getStringExtra("id"));
        // The searched order number travels into the details screen together with the car id, and
        // that screen sends both back in its own query.
        assertEquals("DD-0", next.getStringExtra("number"));

        DispatchingDetailsActivity details = Robolectric.buildActivity(DispatchingDetailsActivity.class, next).setup().get();
        final ListView goods = details.findViewById(R.id.lvDispatchingDetail);
        assertTrue(DealerServerStandIn.await(() -> goods.getAdapter().getCount() == 2));
        assertEquals("a2", server.last("phoneSearchOneRecord").param("assignCarId"));
        assertEquals("DD-0", server.last("phoneSearchOneRecord").param("number"));
        // The totals are the answer's sumNum and sumTotal. They agree with the lines: 4 + 2 = 6
        // pieces and 2000.00 + 1000.00 = 3000.00.
        assertEquals("6", ((TextView) details.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("3000.00", ((TextView) details.findViewById(R.id.tvMoney)).getText().toString());
        // The details list is looked up as a plain ListView and indexed without a header offset,
        // so index 1 is the second goods line, 195/65R15.
        View line = goods.getAdapter().getView(1, null, goods);
        assertEquals("195/65R15", ((TextView) line.findViewById(R.id.item_tvGoodsName)).getText().toString());
    }

    @Test
    public void pullUpAddsTheNextPageBelowTheFirst() throws Exception {
        // The same key is answered twice. This first answer says totalPage 2, so the screen may
        // ask for more. The second answer replaces it for page 2.
        String key = "PhoneAssignCarDetailAction.do?method=phonePagedQuery";
        server.answer(key, "{\"state\":1,\"pageNo\":1,\"totalPage\":2,\"result\":["
                + "{\"assignCarId\":\"a1\",\"dates\":\"2026-04-01\",\"numbers\":\"DD-01\",\"registrationMark\":\"粤A1234\",\"mainDriverName\":\"Zhang\"},"
                + "{\"assignCarId\":\"a2\",\"dates\":\"2026-04-02\",\"numbers\":\"DD-02\",\"registrationMark\":\"粤B5678\",\"mainDriverName\":\"Zhao\"}]}");
        DispatchingCarsActivity activity = Robolectric.buildActivity(DispatchingCarsActivity.class).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.lvDispatchingCars);
        final ListView list = pull.getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> rows(list) == 2));

        server.answer(key, "{\"state\":1,\"pageNo\":2,\"totalPage\":2,\"result\":["
                + "{\"assignCarId\":\"a3\",\"dates\":\"2026-04-03\",\"numbers\":\"DD-03\",\"registrationMark\":\"粤C9012\",\"mainDriverName\":\"Wang\"}]}");
        // Performs the pull-up gesture on the list, which should make the screen request the next
        // page.
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> rows(list) == 3));
        // The follow-up request must ask for page 2, one past the pageNo of the first answer.
        assertEquals("2", server.last("phonePagedQuery").param("pageNo"));
        // The first data row is still a1, so page 2's row a3 was added below page 1 instead of
        // replacing it.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("粤A1234", ((TextView) first.findViewById(R.id.item_tvCarNumber)).getText().toString());
    }
}
