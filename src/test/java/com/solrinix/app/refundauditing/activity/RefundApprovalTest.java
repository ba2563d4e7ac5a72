package com.solrinix.app.refundauditing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** Refund approval (menu 400755): a refund not yet approved is approved (the list and unapproving are in refundauditing.RefundAuditingTest). */
@RunWith(RobolectricTestRunner.class)
public class RefundApprovalTest {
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
