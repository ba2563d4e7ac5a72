/*
 * Tests the refund list, the relation list's paging and the refund form against a server object
 * whose replies are registered per test and whose last request per key is read back. setUp only
 * points the server at the application, so each test registers the replies it needs before
 * building its activity. The list test opens a draft into RefundApplyActivity and then submits it
 * from its row; the form test stores login values in SpUtils and Constant.USERNAME, checks that
 * save is refused until an apply type is picked, and then checks that the save carries each picked
 * id.
 */
package com.solrinix.app.refund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.PullUp;
import com.solrinix.app.utils.Constant;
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

/** Refunds (menu 400754): the list submits a draft and opens a refund; the form checks and saves a new one. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * Created fresh in setUp and closed in tearDown, so replies do not carry between tests.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView's text from any view tree; used on list rows and on decor views alike.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensARefundAndSubmitsADraft() throws Exception {
        // F1 is submitted (finishSign 1) and F2 is a draft (finishSign 0); the one-record reply is
        // the draft's detail that the form loads.
        server.answer("method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"F1\",\"finishSign\":1,\"number\":\"TK-001\",\"clientName\":\"Tyre Shop\",\"money\":\"500\"},"
                + "{\"id\":\"F2\",\"finishSign\":0,\"number\":\"TK-002\",\"clientName\":\"Wheel Co\",\"money\":\"300\"}]}")
                .answer("method=finish", "{\"state\":\"1\"}")
                .answer("method=phoneSearchOneRecord", "{\"state\":1,\"number\":\"TK-002\",\"sourceType\":\"退款\","
                        + "\"clientId\":\"C2\",\"clientName\":\"Wheel Co\",\"money\":\"300\",\"finishSign\":0}");
        RefundListActivity activity = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvRefundList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // Waits for the two data rows on top of the headers and footers.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + first + list.getFooterViewsCount()));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        // The query's date1 is the start date the screen shows, it asks for checkSign 0 and for
        // page 1.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date_start), query.param("date1"));
        assertEquals("0", query.param("checkSign"));
        assertEquals("1", query.param("pageNo"));
        View submitted = list.getAdapter().getView(first, null, list);
        View draft = list.getAdapter().getView(first + 1, null, list);
        assertEquals("TK-002", text(draft, R.id.item_tvOrderNumber));
        // A submitted row shows revoke and hides submit.
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.item_tvRevoke).getVisibility());
        assertEquals(View.GONE, submitted.findViewById(R.id.item_tvSubmit).getVisibility());

        // Opening the draft starts the form for a result, with the record's id as the id extra.
        draft.performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RefundApplyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("F2", open.getStringExtra("id"));
        RefundApplyActivity form = Robolectric.buildActivity(RefundApplyActivity.class, open).setup().get();
        // The form fills in after its one-record query answers, so the client name is awaited.
        assertTrue(DealerServerStandIn.await(() -> "Wheel Co".equals(text(form.getWindow().getDecorView(), R.id.tvClient))));
        assertEquals("F2", server.last("method=phoneSearchOneRecord").param("id"));
        assertEquals("300", text(form.getWindow().getDecorView(), R.id.etMoney));
        // For a draft the form shows its submit button.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnSubmit).getVisibility());

        // The draft row built earlier still fires its submit; the finish call must carry F2.
        draft.findViewById(R.id.item_tvSubmit).performClick();
        assertTrue(DealerServerStandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("F2", server.last("method=finish").param("id"));
    }

    @Test
    public void relationListPulledUpAsksForItsNextPage() throws Exception {
        // %d and %1$d both take the page number, so page 1 yields pageNo 1 and id B1 and page 2
        // yields B2; totalPage 2 leaves one more page to load.
        String page = "{\"state\":1,\"pageNo\":%d,\"totalPage\":2,\"result\":[{\"id\":\"B%1$d\",\"remainBalance\":\"100\"}]}";
        server.answer("phonePagedQueryBalance", String.format(page, 1));
        RefundRelationActivity activity = Robolectric.buildActivity(RefundRelationActivity.class,
                new Intent().putExtra("id", "F2").putExtra("balanceIdsMoney", "")).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.lvRefundRelationList);
        ListView list = pull.getRefreshableView();
        // rows counts only headers and footers; the data rows are added on top.
        int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == rows + 1));
        assertEquals("1", server.last("phonePagedQueryBalance").param("pageNo"));

        server.answer("phonePagedQueryBalance", String.format(page, 2));
        // The reply is swapped before the pull so the next load gets page 2; the list then holds
        // both records, the new one appended.
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == rows + 2));
        assertEquals("2", server.last("phonePagedQueryBalance").param("pageNo"));
    }

    /** Opens the picker behind the view and taps its row. */
    private static void pick(RefundApplyActivity form, int view, int row) throws Exception {
        // Clicking the view opens its picker, and Picker.pick taps the row at that index.
        form.findViewById(view).performClick();
        Picker.pick(form, row);
    }

    @Test
    public void newRefundNeedsItsTypeAndIsSavedWithWhatWasPicked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.getInstance(context).putString("company_id", "1");
        SpUtils.getInstance(context).putString("company_name", "HQ");
        SpUtils.getInstance(context).putString("department_id", "D1");
        SpUtils.getInstance(context).putString("department_name", "Sales");
        // correlation_id P1 is what the save sends as comPersonnelId.
        SpUtils.getInstance(context).putString("correlation_id", "P1");
        Constant.USERNAME = "Li";
        // getSourceType answers with one comma-separated string, so index 1 picks the second type;
        // client index 1 is C7, payment index 0 is M1 and tag index 1 is B1.
        server.answer("method=save", "{\"state\":1,\"message\":\"保存成功\",\"id\":\"F9\"}")
                .answer("method=getSourceType", "{\"state\":1,\"result\":\"返利付现,退款\"}")
                .answer("method=getClient", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}")
                .answer("pagedQueryOnLinePaymentMode", "{\"state\":1,\"result\":[{\"id\":\"M1\",\"name\":\"现金\"},{\"id\":\"M2\",\"name\":\"转账\"}]}")
                .answer("method=getTag", "{\"state\":1,\"result\":[{\"id\":\"B0\",\"name\":\"Other\"},{\"id\":\"B1\",\"name\":\"Brand\"}]}");
        RefundApplyActivity form = Robolectric.buildActivity(RefundApplyActivity.class).setup().get();
        // A new form has no record, so revoke is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.btnRevoke).getVisibility());

        form.findViewById(R.id.btnSave).performClick();
        // Idling the main looper lets the toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写申请类型", ShadowToast.getTextOfLatestToast());
        // No save is sent while the apply type is empty.
        assertNull(server.last("method=save"));

        pick(form, R.id.tvApplyType, 1);
        pick(form, R.id.tvClient, 1);
        pick(form, R.id.tvPayType, 0);
        pick(form, R.id.tvBrand, 1);
        ((EditText) form.findViewById(R.id.etMoney)).setText("300");
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(DealerServerStandIn.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request sent = server.last("method=save");
        // A new refund is saved with an empty id; company, department and person come from
        // SpUtils.
        assertEquals("", sent.param("id"));
        assertEquals("1", sent.param("comId"));
        assertEquals("D1", sent.param("comDepartmentId"));
        assertEquals("P1", sent.param("comPersonnelId"));
        assertEquals("C7", sent.param("clientId"));
        assertEquals("退款", sent.param("sourceType"));
        assertEquals("M1", sent.param("paymentModeId"));
        assertEquals("B1", sent.param("tagId"));
        assertEquals("300", sent.param("money"));
    }
}
