/*
 * Walks one leave through the audit flow. The list screen loads the leaves waiting for audit, and
 * a row starts the audit screen for its id. A remark is then typed into a popup, and tapping the
 * first workflow outcome sends the check and finishes the screen. Answers are registered just
 * before the screen that asks for them is built. Each step waits for the asynchronous load before
 * reading views or recorded requests.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;

/** Leave and holiday audit (menu 400763): the leaves waiting for audit, one approved with a remark. */
@RunWith(RobolectricTestRunner.class)
public class HolidayAuditTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // No answers are set here; the test registers each endpoint right before the screen that
        // calls it.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aLeaveWaitingForAuditIsApprovedWithARemark() throws Exception {
        // Both leaves have checkSign 0, and the second has the same begin and end day, which the
        // date-column check below relies on.
        server.answer("PhoneLeaveCheckAction.do?method=pagedQuery4App", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"H1\",\"comName\":\"North Co\",\"comPersonnelName\":\"Wang\",\"number\":\"QJ001\",\"beginTime\":\"2026-04-02\",\"endTime\":\"2026-04-03\",\"checkSign\":\"0\"},"
                + "{\"id\":\"H2\",\"comName\":\"North Co\",\"comPersonnelName\":\"Li\",\"number\":\"QJ002\",\"beginTime\":\"2026-04-06\",\"endTime\":\"2026-04-06\",\"checkSign\":\"0\",\"remark\":\"Family\"}]}");
        HolidayAuditListActivity list = Robolectric.buildActivity(HolidayAuditListActivity.class,
                new Intent().putExtra("menuTitle", "假日审批")).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvDateList)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        // Footers are subtracted from the adapter count, so the check is that exactly two data
        // rows follow the headers.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == first + 2));
        DealerServerStandIn.Request query = server.last("pagedQuery4App");
        // The list asks only for unaudited leaves (checkSign 0), starting from page 1.
        assertEquals("0", query.param("checkSign"));
        assertEquals("1", query.param("pageNo"));
        View li = rows.getAdapter().getView(first + 1, null, rows);
        // The date column joins begin and end with a full-width tilde, even when both are the same
        // day.
        assertEquals("2026-04-06～2026-04-06", ((TextView) li.findViewById(R.id.item_tvDate)).getText().toString());
        li.performClick();
        // The audit screen is started for a result. Its intent carries the row's id, H2, and is
        // reused below to build that screen.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(HolidayAuditActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("H2", open.intent.getStringExtra("id"));

        server.answer("searchOneLeaveInfo", "{\"state\":1,\"result\":{\"comName\":\"North Co\",\"comPersonnelName\":\"Li\",\"number\":\"QJ002\","
                + "\"beginTime\":\"2026-04-06\",\"endTime\":\"2026-04-06\",\"checkSign\":\"0\",\"workflowOutcome\":[\"同意\",\"不同意\"]}}")
                .answer("PhoneLeaveCheckAction.do?method=check", "{\"state\":1,\"message\":\"审核成功\"}");
        // Built from the captured intent, the screen loads the leave by that id and adds one child
        // view per workflowOutcome entry, so two outcomes give two children.
        HolidayAuditActivity audit = Robolectric.buildActivity(HolidayAuditActivity.class, open.intent).setup().get();
        LinearLayout outcomes = audit.findViewById(R.id.ll_workFlow);
        assertTrue(DealerServerStandIn.await(() -> outcomes.getChildCount() == 2));
        assertEquals("H2", server.last("searchOneLeaveInfo").param("id"));
        assertEquals("QJ002", ((TextView) audit.findViewById(R.id.tvOrderNumber)).getText().toString());
        // checkSign 0 is shown as 未审核 (not audited).
        assertEquals("未审核", ((TextView) audit.findViewById(R.id.tvState)).getText().toString());

        // The remark is edited in a popup window, taken as the latest one the application shadow
        // recorded. Its OK button is reached through the root view of the edit text.
        audit.findViewById(R.id.tvAddRemake).performClick();
        EditText content = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.et_message_add_content);
        content.setText("Covered by Wang");
        content.getRootView().findViewById(R.id.tv_message_add_ok).performClick();
        // Tapping the first outcome sends the check with that outcome's text and the typed remark,
        // and the screen then finishes with result code 3.
        outcomes.getChildAt(0).performClick();
        assertTrue(DealerServerStandIn.await(audit::isFinishing));
        DealerServerStandIn.Request sent = server.last("method=check");
        assertEquals("H2", sent.param("id"));
        assertEquals("同意", sent.param("workflowOutcome"));
        assertEquals("Covered by Wang", sent.param("workflowComment"));
        assertEquals(3, shadowOf(audit).getResultCode());
    }
}
