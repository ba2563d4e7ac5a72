package com.solrinix.app.refundauditing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** Refund approval (menu 400755): the submitted refunds are listed; one not yet approved is approved. */
@RunWith(RobolectricTestRunner.class)
public class RefundAuditingTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSubmittedRefundsAndOpensOne() throws Exception {
        server.answer("method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"F1\",\"finishSign\":1,\"checkSign\":\"0\",\"number\":\"TK-001\",\"clientName\":\"Tyre Shop\",\"money\":\"500\"},"
                + "{\"id\":\"F2\",\"finishSign\":1,\"checkSign\":\"0\",\"number\":\"TK-002\",\"clientName\":\"Wheel Co\",\"money\":\"300\"}]}");
        RefundAuditingListActivity activity = Robolectric.buildActivity(RefundAuditingListActivity.class,
                new Intent().putExtra("menuTitle", "退款审核")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvRefundList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + first + list.getFooterViewsCount()));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        assertEquals("1", query.param("finishSign"));
        assertEquals("0", query.param("checkSign"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date_start), query.param("date1"));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Wheel Co", text(row, R.id.item_tvClient));
        assertEquals("300", text(row, R.id.item_tvMoney));

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RefundAuditingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("F2", open.getStringExtra("id"));
    }

    @Test
    public void refundNotYetApprovedIsApproved() throws Exception {
        server.answer("method=phoneSearchOneRecord", "{\"state\":1,\"number\":\"TK-002\",\"sourceType\":\"退款\","
                        + "\"clientName\":\"Wheel Co\",\"money\":\"300\",\"finishSign\":1,\"isUseWorkflow\":0}")
                .answer("PhoneClientRefundApplyCheckAction.do?method=check", "{\"state\":\"1\"}");
        RefundAuditingActivity approval = Robolectric.buildActivity(RefundAuditingActivity.class,
                new Intent().putExtra("id", "F2").putExtra("auditing", 0)).setup().get();
        View root = approval.getWindow().getDecorView();
        assertTrue(DealerServerStandIn.await(() -> "Wheel Co".equals(text(root, R.id.tvClient))));
        assertEquals("F2", server.last("method=phoneSearchOneRecord").param("id"));
        assertEquals("300", text(root, R.id.tvMoney));
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals(View.GONE, approval.findViewById(R.id.llAuditingFlow).getVisibility());

        approval.findViewById(R.id.btnAuditing).performClick();
        assertTrue(DealerServerStandIn.await(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("F2", server.last("PhoneClientRefundApplyCheckAction.do?method=check").param("id"));
        assertEquals(View.GONE, approval.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btnCancelAuditing).getVisibility());
    }
}
