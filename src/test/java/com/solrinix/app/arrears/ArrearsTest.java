/*
 * Drives the arrears list, the application form and its approval mode through Robolectric, with
 * one paged reply of two unchecked applications set up for every test. openSecondRow opens the
 * list from a menu intent, checks the query and the second row, and returns the intent that row
 * starts. Activities started for a result are only recorded, so the tests build them from the
 * recorded intent and pass results back with receiveResult. Each wait on the server goes through
 * DealerServerStandIn.await before the sent parameters are read with server.last.
 */
package com.solrinix.app.arrears;

import static com.solrinix.app.Picker.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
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

import java.time.Duration;

/** Arrears applications (menu 400771) listed, opened and added; their approval (menu 400772, isCheck). */
@RunWith(RobolectricTestRunner.class)
public class ArrearsTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"id\":\"Q1\",\"number\":\"QK-01\",\"clientName\":\"Tyre Shop\",\"money\":\"8000\",\"checkSign\":\"未审核\"},"
                        + "{\"id\":\"Q2\",\"number\":\"QK-02\",\"clientName\":\"Wheel Co\",\"money\":\"5000\",\"checkSign\":\"未审核\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the text of a TextView under any root, a window's decor view or a single row view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the list as the menu does and taps its second row; returns the screen that row opens. */
    private Intent openSecondRow(Intent menu) throws Exception {
        ArrearsListActivity activity = Robolectric.buildActivity(ArrearsListActivity.class, menu).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvRefundList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // Exactly two data rows plus headers and footers, so rows added twice would fail this
        // wait.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + first + list.getFooterViewsCount()));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        // The start date sent is the one shown in tv_date_start, and checkSign 0 goes with it.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date_start), query.param("date1"));
        assertEquals("0", query.param("checkSign"));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("QK-02", text(row, R.id.item_tvOrderNumber));
        assertEquals("5000", text(row, R.id.item_tvMoney));
        // The row's own click, not a list item click, opens the application for a result.
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArrearsAddActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Q2", open.getStringExtra("id"));
        return open;
    }

    @Test
    public void listOpensAnApplication() throws Exception {
        Intent open = openSecondRow(new Intent().putExtra("menuTitle", "欠款申请"));
        // The default is true, so this passes only when the list put isCheck as false for the
        // plain menu.
        assertFalse(open.getBooleanExtra("isCheck", true));
    }

    @Test
    public void newApplicationNeedsItsPeriodAndIsSaved() throws Exception {
        // company_id 1 comes back in the save as comId4Name.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("company_id", "1");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("company_name", "HQ");
        server.answer("method=save", "{\"state\":1,\"message\":\"保存成功\",\"id\":\"Q9\"}");
        // Built with no extras, so the form opens as a new application.
        ArrearsAddActivity form = Robolectric.buildActivity(ArrearsAddActivity.class).setup().get();
        // An empty form is refused; idling the main looper lets the toast show before its text is
        // read.
        form.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写欠款期间", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=save"));

        // Two entries in each list, so the index given to pick decides: index 1 gives cycle Y1 and
        // staff P3, and index 0 gives client C7.
        server.answer("method=getArrearageQuotaCycle", "{\"state\":1,\"result\":[{\"id\":\"Y0\",\"name\":\"2026-02\"},{\"id\":\"Y1\",\"name\":\"2026-03\"}]}")
                .answer("method=getComPersonnel", "{\"state\":1,\"result\":[{\"id\":\"P2\",\"name\":\"Wang\"},{\"id\":\"P3\",\"name\":\"Li\"}]}")
                .answer("method=getClient", "{\"state\":1,\"result\":[{\"id\":\"C7\",\"name\":\"Tyre Shop\"},{\"id\":\"C8\",\"name\":\"Wheel Co\"}]}");
        form.findViewById(R.id.tvDepartment).performClick();
        pick(form, 1);
        assertEquals("2026-03", ((TextView) form.findViewById(R.id.tvDepartment)).getText().toString());
        form.findViewById(R.id.tvStaff).performClick();
        pick(form, 1);
        form.findViewById(R.id.tvApplyType).performClick();
        // The apply type list is a separate activity started for a result, and its first row gives
        // applyType 1.
        Intent type = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(NoNetConditionActivity.class.getName(), type.getComponent().getClassName());
        NoNetConditionActivity types = Robolectric.buildActivity(NoNetConditionActivity.class, type).setup().get();
        ListView typeRows = types.findViewById(R.id.listView);
        typeRows.performItemClick(null, 0, 0);
        // The type screen's result is passed to the form here, since Robolectric does not deliver
        // it.
        shadowOf(form).receiveResult(type, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        form.findViewById(R.id.tvClient).performClick();
        pick(form, 0);
        // The client request carries the chosen cycle and apply type, so both are picked before
        // the client.
        assertEquals("Y1", server.last("method=getClient").param("arrearageQuotaCycleId4Name"));
        assertEquals("1", server.last("method=getClient").param("applyType"));
        assertEquals("Tyre Shop", ((TextView) form.findViewById(R.id.tvClient)).getText().toString());
        ((EditText) form.findViewById(R.id.etMoney)).setText("8000");

        form.findViewById(R.id.btnSave).performClick();
        // The form finishes after a successful save, and the sent values then match each pick and
        // the company stored in SpUtils.
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        DealerServerStandIn.Request sent = server.last("method=save");
        assertEquals("1", sent.param("comId4Name"));
        assertEquals("Y1", sent.param("arrearageQuotaCycleId4Name"));
        assertEquals("P3", sent.param("comPersonnelId4Name"));
        assertEquals("C7", sent.param("clientId4Name"));
        assertEquals("1", sent.param("applyType"));
        assertEquals("8000", sent.param("money"));
        assertEquals(1, shadowOf(form).getResultCode());
    }

    @Test
    public void approvalOpensAnApplicationAndApprovesIt() throws Exception {
        Intent open = openSecondRow(new Intent().putExtra("menuTitle", "欠款审核").putExtra("isCheck", true));
        assertTrue(open.getBooleanExtra("isCheck", false));
        // The record has applyType 1 and checkSign 0, and the check reply is registered before the
        // form opens.
        server.answer("method=phoneSearchOneRecord", "{\"state\":1,\"id\":\"Q2\",\"number\":\"QK-02\",\"clientName\":\"Wheel Co\","
                        + "\"applyType\":\"1\",\"money\":\"5000\",\"checkSign\":\"0\"}")
                .answer("PhoneClientAQChangeByMonthTempAction.do?method=check", "{\"state\":\"1\",\"message\":\"审核成功\"}");
        ArrearsAddActivity approval = Robolectric.buildActivity(ArrearsAddActivity.class, open).setup().get();
        View root = approval.getWindow().getDecorView();
        // With isCheck true the save button reads 审核 once the record has loaded.
        assertTrue(DealerServerStandIn.await(() -> "审核".equals(text(root, R.id.btnSave))));
        assertEquals("Q2", server.last("method=phoneSearchOneRecord").param("id"));
        assertEquals("Wheel Co", text(root, R.id.tvClient));
        assertEquals("业务员申请", text(root, R.id.tvApplyType));

        approval.findViewById(R.id.btnSave).performClick();
        // The button first asks for confirmation, and only mButtonOK sends the check.
        assertEquals("是否确认审核?", approval.mTextViewMsg.getText().toString());
        approval.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Q2", server.last("PhoneClientAQChangeByMonthTempAction.do?method=check").param("id"));
        // The form is checked for finishing only after the looper has run 500 ms past the success
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(approval.isFinishing());
        assertEquals(1, shadowOf(approval).getResultCode());
    }

    /** A delete confirmed in the shared dialog whose answer cannot be read still brings up the login-timeout prompt. */
    @Test
    public void anUnreadableAnswerAfterAConfirmedDeleteIsShown() throws Exception {
        // The delete reply is an HTML body, not JSON.
        server.answer("method=phoneSearchOneRecord", "{\"state\":1,\"id\":\"Q2\",\"number\":\"QK-02\",\"applyType\":\"1\",\"checkSign\":\"0\"}")
                .answer("method=delete", "<html>busy</html>");
        ArrearsAddActivity form = Robolectric.buildActivity(ArrearsAddActivity.class, new Intent().putExtra("id", "Q2")).setup().get();
        // The button reads 修改 once the record has loaded for a change, and the delete is pressed
        // only after that.
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(text(form.getWindow().getDecorView(), R.id.btnSave))));
        form.findViewById(R.id.tvDelete).performClick();
        // The delete is confirmed in the same dialog that then shows the timeout message, so both
        // checks below read alertDialog and mTextViewMsg.
        form.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=delete") != null));
        assertEquals("登录超时请重新登录", form.mTextViewMsg.getText().toString());
        assertTrue(form.alertDialog.isShowing());
    }
}
