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

/** Refund approval (400755): the list of refunds, a refund opened with its approval state. */
@RunWith(RobolectricTestRunner.class)
public class RefundAuditingTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** An approved refund opens for unapproving, and unapproving it is sent for that refund. */
    @Test
    public void anApprovedRefundOpensForUnapproving() throws Exception {
        server.answer("method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"r1\",\"number\":\"TK001\",\"clientName\":\"Tyre Shop\",\"money\":\"120.00\",\"checkSign\":\"0\"},"
                + "{\"id\":\"r2\",\"number\":\"TK002\",\"clientName\":\"Wheel Co\",\"money\":\"80.00\",\"checkSign\":\"1\"}]}")
                .answer("method=phoneSearchOneRecord", "{\"state\":1,\"number\":\"TK002\",\"clientName\":\"Wheel Co\",\"money\":\"80.00\",\"isUseWorkflow\":0}")
                .answer("method=cancelCheck", "{\"state\":\"1\"}");
        RefundAuditingListActivity list = Robolectric.buildActivity(RefundAuditingListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvRefundList)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 2));
        assertEquals("1", server.last("method=phonePagedQuery").param("pageNo"));

        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("r2", open.getStringExtra("id"));
        RefundAuditingActivity refund = Robolectric.buildActivity(RefundAuditingActivity.class, open).setup().get();
        TextView number = refund.findViewById(R.id.tvOrderNumber);
        assertTrue(DealerServerStandIn.await(() -> "TK002".equals(number.getText().toString())));
        assertEquals(View.GONE, refund.findViewById(R.id.btnAuditing).getVisibility());
        assertEquals(View.VISIBLE, refund.findViewById(R.id.btnCancelAuditing).getVisibility());

        refund.findViewById(R.id.btnCancelAuditing).performClick();
        assertTrue(DealerServerStandIn.await(refund::isFinishing));
        assertEquals("r2", server.last("method=cancelCheck").param("id"));
    }
}
