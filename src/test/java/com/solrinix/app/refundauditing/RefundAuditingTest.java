package com.solrinix.app.refundauditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.refundauditing.activity.RefundAuditingActivity;
import com.solrinix.app.refundauditing.activity.RefundAuditingListActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Refund approval (menu 400755): the list of refunds; an approved refund is unapproved, one not yet approved is approved. */
@RunWith(RobolectricTestRunner.class)
public class RefundAuditingTest {
    /**
     * Created in setUp and closed in tearDown; tests only add answers.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // setUp runs before each test, so every test starts with a fresh server and no recorded
        // requests.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // Stores "T1" under token_id before any screen starts.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView's text under root; a missing id fails with a null pointer.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An approved refund opens for unapproving, and unapproving it is sent for that refund. */
    @Test
    public void anApprovedRefundOpensForUnapproving() throws Exception {
        // Two refunds: r1 with checkSign "0" and r2 with checkSign "1"; the detail answer is the
        // one for r2.
        server.answer("method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"r1\",\"number\":\"TK001\",\"clientName\":\"Tyre Shop\",\"money\":\"120.00\",\"checkSign\":\"0\"},"
                + "{\"id\":\"r2\",\"number\":\"TK002\",\"clientName\":\"Wheel Co\",\"money\":\"80.00\",\"checkSign\":\"1\"}]}")
                .answer("method=phoneSearchOneRecord", "{\"state\":1,\"number\":\"TK002\",\"clientName\":\"Wheel Co\",\"money\":\"80.00\",\"isUseWorkflow\":0}")
                .answer("method=cancelCheck", "{\"state\":\"1\"}");
        RefundAuditingListActivity list = Robolectric.buildActivity(RefundAuditingListActivity.class).setup().get();
        // PullToRefreshListView wraps the real ListView, whose adapter is checked here.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvRefundList)).getRefreshableView();
        // The ListView adapter counts header and footer views too, so two data rows means headers
        // + footers + 2.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 2));
        assertEquals("1", server.last("method=phonePagedQuery").param("pageNo"));

        // Position headers + 1 is the second data row, r2; getView with a null convertView builds
        // a fresh row, and its click starts the detail screen.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("r2", open.getStringExtra("id"));
        RefundAuditingActivity refund = Robolectric.buildActivity(RefundAuditingActivity.class, open).setup().get();
        TextView number = refund.findViewById(R.id.tvOrderNumber);
        // Waits until the detail answer has filled the number.
        assertTrue(DealerServerStandIn.await(() -> "TK002".equals(number.getText().toString())));
        // The chosen refund had checkSign "1"; for it only the unapprove button shows.
        assertEquals(View.GONE, refund.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals(View.VISIBLE, refund.findViewById(R.id.btnCancelAuditing).getVisibility());
        assertEquals("反审核", text(refund.getWindow().getDecorView(), R.id.btnCancelAuditing));

        refund.findViewById(R.id.btnCancelAuditing).performClick();
        // Unapproving closes the detail screen once the cancelCheck answer arrives.
        assertTrue(DealerServerStandIn.await(refund::isFinishing));
        assertEquals("r2", server.last("method=cancelCheck").param("id"));
    }

    @Test
    public void refundNotYetApprovedIsApproved() throws Exception {
        // isUseWorkflow 0 and finishSign 1 in the detail answer; no list screen is involved.
        server.answer("method=phoneSearchOneRecord", "{\"state\":1,\"number\":\"TK-002\",\"sourceType\":\"退款\","
                        + "\"clientName\":\"Wheel Co\",\"money\":\"300\",\"finishSign\":1,\"isUseWorkflow\":0}")
                .answer("PhoneClientRefundApplyCheckAction.do?method=check", "{\"state\":\"1\"}");
        // Opened directly with id F2 and auditing 0.
        RefundAuditingActivity approval = Robolectric.buildActivity(RefundAuditingActivity.class,
                new Intent().putExtra("id", "F2").putExtra("auditing", 0)).setup().get();
        View root = approval.getWindow().getDecorView();
        // Waits on the client field, which is filled from the detail answer.
        assertTrue(DealerServerStandIn.await(() -> "Wheel Co".equals(text(root, R.id.tvClient))));
        assertEquals("F2", server.last("method=phoneSearchOneRecord").param("id"));
        assertEquals("300", text(root, R.id.tvMoney));
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals("审核", text(root, R.id.btnAuditing));
        // With isUseWorkflow 0 the workflow block stays hidden.
        assertEquals(View.GONE, approval.findViewById(R.id.llAuditingFlow).getVisibility());

        approval.findViewById(R.id.btnAuditing).performClick();
        // Success is shown through a toast rather than by finishing the screen.
        assertTrue(DealerServerStandIn.await(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        // The approval request is matched by action and method together, and it carries the refund
        // id F2.
        assertEquals("F2", server.last("PhoneClientRefundApplyCheckAction.do?method=check").param("id"));
        // After approving, the approve button is hidden and the unapprove button is shown in its
        // place.
        assertEquals(View.GONE, approval.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btnCancelAuditing).getVisibility());
    }
}
