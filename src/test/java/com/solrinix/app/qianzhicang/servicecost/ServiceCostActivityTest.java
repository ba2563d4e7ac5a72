package com.solrinix.app.qianzhicang.servicecost;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Service costs (menu 400912): the warehouse's charges of a company and source, with their totals. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCostActivityTest {
    /**
     * Created per test with its canned answers; tearDown closes it, so it must be non-null by
     * then.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the shown text of a TextView found under parent; a missing id gives a null view, and
     * getText then throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so ids anywhere in the activity's window are found,
     * not only those under the content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void chargesOfTheChosenCompanyAndSourceAreListedWithTotals() throws Exception {
        // The list answer's sumOut is the sum of the two serviceCharge values, 20.00 + 16.00 =
        // 36.00, which the screen is checked to show later.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=listData", "{\"state\":\"1\",\"sumIn\":\"0.00\",\"sumOut\":\"36.00\",\"sumAll\":\"36.00\",\"result\":["
                        + "{\"comName\":\"North\",\"dates\":\"2026-04-01\",\"numbers\":\"CK-001\",\"source\":\"出库\",\"serviceCharge\":\"20.00\"},"
                        + "{\"comName\":\"North\",\"dates\":\"2026-04-02\",\"numbers\":\"CK-002\",\"source\":\"出库\",\"serviceCharge\":\"16.00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCostActivity.class).putExtra("menuTitle", "仓间费用");
        ServiceCostActivity activity = Robolectric.buildActivity(ServiceCostActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The screen loads on its own at start, so the first answer must give two rows before the
        // test interacts with it.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));

        // The company comes from the picker; picking a source in the popup queries again
        activity.onViewClicked(activity.findViewById(R.id.tv_select_company)); // the handler ButterKnife binds
        // Registered before picking; Picker.pick chooses index 1 of this result, the C1 entry,
        // which is then expected as comId.
        server.answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"C0\",\"name\":\"HQ\"},{\"id\":\"C1\",\"name\":\"North\"}]}");
        Picker.pick(activity, 1);
        activity.onViewClicked(activity.findViewById(R.id.tv_from));
        // The source choices live in a PopupWindow, reached through the shadow application's
        // latest popup rather than the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clearing here makes server.last return only requests sent after the pick; otherwise the
        // start-up listData request would satisfy the wait at once.
        server.requests.clear();
        row(pop.findViewById(R.id.pop_recycler), 2).performClick();
        // Waits for the new request as well as the row count, because the count is already 2 from
        // the first load.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=listData") != null && list.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request query = server.last("method=listData");
        assertEquals("出库", query.param("source"));
        assertEquals("C1", query.param("comId"));
        // A changed filter restarts paging at page 1.
        assertEquals("1", query.param("pageNo"));
        assertEquals("出库", text(activity, R.id.tv_from));
        // tv_chuku shows the answer's sumOut, 36.00.
        assertEquals("36.00", text(activity, R.id.tv_chuku));
        // Row index 1 is the second charge, CK-002 with 16.00.
        assertEquals("CK-002", text(row(list, 1), R.id.tv_number));
        assertEquals("16.00", text(row(list, 1), R.id.tv_money));
    }
}
