/*
 * Drives the tyre scan screen against a server object primed in setUp with two coded tyres. setUp
 * opens the screen and waits for its first page, scan() clicks the scan button and returns the
 * camera intent, and each test hands a result back through that intent. A scanned code leads to a
 * verify request and then a list reload for that code, while a scan with no data ends at a toast.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tyre scan (menu 400766): the coded tyres are listed; a scanned code is verified and the list then shows that tyre. */
@RunWith(RobolectricTestRunner.class)
public class ScanTireTest {
    /**
     * Two tyres, only the first with an outDate and outDateSign 1. The same reply also answers the
     * reload after a scan.
     */
    private static final String ROWS = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
            + "{\"dates\":\"2026-04-01\",\"operatorName\":\"Li\",\"tyreNum\":\"TY778\",\"tyreNumSign\":\"已赋码\",\"outDate\":\"2026-04-03\",\"outDateSign\":\"1\"},"
            + "{\"dates\":\"2026-04-02\",\"operatorName\":\"Wang\",\"tyreNum\":\"TY779\",\"tyreNumSign\":\"已赋码\"}]}";
    private DealerServerStandIn server;
    private ScanTireActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication()).answer("getTyreNumList", ROWS);
        activity = Robolectric.buildActivity(ScanTireActivity.class, new Intent().putExtra("menuTitle", "扫码赋码")).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.lvDispatchList)).getRefreshableView();
        // At least one row beyond the refreshable list's header and footer views means the first
        // page arrived.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals("1", server.last("getTyreNumList").param("pageNo"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Intent scan() {
        activity.findViewById(R.id.tvScan).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // The returned intent is the one receiveResult needs, so the screen can match the reply to
        // the capture it started.
        return camera;
    }

    @Test
    public void aScannedCodeIsVerifiedAndItsTyreListed() throws Exception {
        server.answer("verifyTyreNum", "{\"state\":1,\"tyreNum\":\"TY778\",\"tyreNumSign\":\"已赋码\"}");
        // Cleared so that the getTyreNumList found below is the reload the scan causes, not the
        // first load.
        server.requests.clear();
        // The code arrives under result_string with result_type 1, and the screen acts on it even
        // though the result code passed is 0.
        shadowOf(activity).receiveResult(scan(), 0, new Intent().putExtra("result_type", 1).putExtra("result_string", "TY778"));
        assertTrue(DealerServerStandIn.await(() -> server.last("getTyreNumList") != null));
        assertEquals("TY778", server.last("verifyTyreNum").param("tyreNum"));
        DealerServerStandIn.Request reload = server.last("getTyreNumList");
        // The reload asks for the scanned code, starting again at page 1.
        assertEquals("TY778", reload.param("tyreNum"));
        assertEquals("1", reload.param("pageNo"));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));

        // The first data row, TY778 with outDateSign 1, shows the fixed label text and its
        // outDate.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("TY778", ((TextView) row.findViewById(R.id.item_tvTyreNumber)).getText().toString());
        assertEquals("入库时间：", ((TextView) row.findViewById(R.id.item_tvMsg)).getText().toString());
        assertEquals("2026-04-03", ((TextView) row.findViewById(R.id.item_tvMsgDate)).getText().toString());
    }

    @Test
    public void aScanWithoutResultIsNotVerified() throws Exception {
        // With a null data intent the screen only toasts, and 300 ms later no verifyTyreNum has
        // been sent.
        shadowOf(activity).receiveResult(scan(), 0, null);
        assertEquals("扫描未获取导数据", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNull(server.last("verifyTyreNum"));
    }
}
