package com.solrinix.app.upclientinfo.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Client audit (menu 400750): the client info applications, one submitted for audit, one opened. */
@RunWith(RobolectricTestRunner.class)
public class AuditingClientListTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anApplicationIsSubmittedAndAnotherOpened() throws Exception {
        server.answer("phonePageQuery4ClientModify", "{\"state\":1,\"result\":["
                + "{\"id\":\"A1\",\"comName\":\"North Co\",\"num\":\"KH001\",\"name\":\"Tyre Shop\",\"applyDate\":\"2026-04-01\",\"checkSign\":0,\"finishSign\":0,\"applyType\":\"0\"},"
                + "{\"id\":\"A2\",\"comName\":\"North Co\",\"num\":\"KH002\",\"name\":\"Wheel Mart\",\"applyDate\":\"2026-04-02\",\"checkSign\":1,\"finishSign\":1,\"applyType\":\"1\"}]}");
        AuditingClientListActivity activity = Robolectric.buildActivity(AuditingClientListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvClientInfo)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        DealerServerStandIn.Request sent = server.last("phonePageQuery4ClientModify");
        assertEquals("1", sent.param("pageNo"));
        assertEquals("0", sent.param("checkSign"));
        assertEquals("1", sent.param("finishSign"));
        View unsent = list.getAdapter().getView(first, null, list);
        assertEquals("Tyre Shop", ((TextView) unsent.findViewById(R.id.item_name)).getText().toString());
        assertEquals("未提交", ((TextView) unsent.findViewById(R.id.item_tvSubmitState)).getText().toString());

        server.answer("finish4AppForClientModify", "{\"state\":\"1\",\"message\":\"\"}");
        server.requests.clear();
        unsent.findViewById(R.id.item_tvSubmit).performClick();
        assertTrue(DealerServerStandIn.await(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("A1", server.last("finish4AppForClientModify").param("id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePageQuery4ClientModify") != null));
        assertEquals("1", server.last("phonePageQuery4ClientModify").param("pageNo"));

        list.getAdapter().getView(first + 1, null, list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditingApplyActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("A2", open.intent.getStringExtra("id"));
        assertEquals("1", open.intent.getStringExtra("applyType"));
        assertFalse(open.intent.getBooleanExtra("reviseInfo", true));
    }
}
