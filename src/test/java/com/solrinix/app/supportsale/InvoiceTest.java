/*
 * Exercises the invoice screens against DealerServerStandIn. The list sends a draft to the
 * editable form and a submitted invoice to the read-only detail. The add form refuses to save
 * without an invoice type, and otherwise saves the lines chosen on the lines screen. A line's edit
 * window derives money from count and price from money, and the lines screen searches by the
 * source picked. The approval list leads to a detail screen that approves one invoice. Robolectric
 * does not run an activity started for a result, so each such screen is built by hand from the
 * captured intent, and its result is passed back with receiveResult.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.Rows;
import com.solrinix.app.bean.InvoiceAddBean2;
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

/** Invoices (menu 400767) listed, opened and added with their lines; invoice approval (menu 400768). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Shared by the invoice list and the approval list: V1 with status 0 and V2 with status 1. The
     * total of 1500 equals 1000 + 500.
     */
    private static final String TWO_INVOICES = "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"total\":\"1500\",\"result\":["
            + "{\"id\":\"V1\",\"status\":\"0\",\"number\":\"KP-01\",\"client\":\"Tyre Shop\",\"money\":\"1000\"},"
            + "{\"id\":\"V2\",\"status\":\"1\",\"number\":\"KP-02\",\"client\":\"Wheel Co\",\"money\":\"500\"}]}";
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

    /**
     * Waits until the list holds exactly the two TWO_INVOICES rows beyond its headers and footers,
     * and fails the test if they never arrive.
     */
    private static ListView rowsOf(PullToRefreshListView view) throws InterruptedException {
        ListView list = view.getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        return list;
    }

    @Test
    public void listOpensADraftForEditingAndASubmittedOneForViewing() throws Exception {
        server.answer("MobilePhoneBuildInvoiceAction.do?method=phonePagedQuery", TWO_INVOICES);
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        ListView list = rowsOf(activity.findViewById(R.id.lvInvoice));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        // The query's date1 must equal the start date shown on screen, and buildInvoiceSign is
        // sent as an empty string.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tvStartDate), query.param("date1"));
        assertEquals("", query.param("buildInvoiceSign"));
        assertEquals("1500", text(activity.getWindow().getDecorView(), R.id.tv_total));
        int first = list.getHeaderViewsCount();
        View draft = list.getAdapter().getView(first, null, list);
        View submitted = list.getAdapter().getView(first + 1, null, list);
        assertEquals("未提交", text(draft, R.id.item_tvState));
        assertEquals("Wheel Co", text(submitted, R.id.item_tvClient));

        // Status 0 (未提交, not submitted) opens InvoiceAddActivity for editing, while status 1 opens
        // InvoiceDetailActivity. Each click queues its own started intent, and the intents are
        // read back in click order.
        draft.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("V1", edit.getStringExtra("id"));
        // The default of true makes this fail when the extra is missing, not only when it is true.
        assertFalse(edit.getBooleanExtra("isAdd", true));
        submitted.performClick();
        Intent view = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("V2", view.getStringExtra("id"));
    }

    /** A source line as the lines screen's search answers it. */
    private static String line(String source, String goodsId, String num, String money) {
        return "{\"sourceType\":\"销售出库\",\"sourceId\":\"" + source + "\",\"sourceDetailId\":\"" + source + "-1\",\"number\":\"XS-" + source
                + "\",\"goodsId\":\"" + goodsId + "\",\"num\":\"" + num + "\",\"money\":\"" + money + "\",\"rmtMoney\":\"" + money + "\",\"outCess\":\"13\"}";
    }

    @Test
    public void newInvoiceNeedsItsTypeAndIsSavedWithItsLines() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These stored values feed the form: company_id 1 comes back as comId in the picker and
        // save requests, and correlation_id P1 comes back as comPersonnelId.
        SpUtils.getInstance(context).putString("company_id", "1");
        SpUtils.getInstance(context).putString("department_id", "D1");
        SpUtils.getInstance(context).putString("correlation_id", "P1");
        SpUtils.getInstance(context).putString("correlation_person", "Li");
        // The setting names no required fields, and continueSign 1 lets the save go on. The save
        // answer's number KP-09 is what the form shows once saving is done.
        server.answer("getBuildInvoiceSetting", "{\"state\":1,\"isSaveAllOrderSet\":\"1\",\"defaultMustFillFields\":[]}")
                .answer("testingOutRange", "{\"state\":1,\"continueSign\":1}")
                .answer("doWholeSave4Main", "{\"state\":\"1\",\"message\":\"保存成功\",\"id\":\"V9\",\"number\":\"KP-09\"}");
        InvoiceAddActivity form = Robolectric.buildActivity(InvoiceAddActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        // Waiting for btnAddGoods to turn GONE keeps the steps below from running before the
        // form's startup load has taken effect.
        assertTrue(DealerServerStandIn.await(() -> form.findViewById(R.id.btnAddGoods).getVisibility() == View.GONE));

        server.answer("getClientList", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}")
                .answer("getClientInvoiceList", "{\"state\":1,\"result\":[{\"id\":\"U0\",\"name\":\"Tyre Shop\"},"
                        + "{\"id\":\"U1\",\"name\":\"Tyre Shop Ltd\",\"TaxNumber\":\"91420100X\"}]}")
                .answer("MobilePhoneBuildInvoiceAction.do?method=getInvoiceTypeList", "{\"state\":1,\"result\":[{\"id\":\"T0\",\"name\":\"普票\"},{\"id\":\"T1\",\"name\":\"增值税专票\"}]}");
        form.findViewById(R.id.tvClient).performClick();
        // Picker.pick takes the entry at index 1, so the client becomes C7, and the client list
        // was asked for with comId 1.
        Picker.pick(form, 1);
        assertEquals("1", server.last("getClientList").param("comId"));
        // The client's tax lookup asks a path starting with "//", which the stand-in's server refuses (see README):
        // its failure is awaited, so that it can't land after the save below.
        assertTrue(DealerServerStandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("40[04] .*")));
        // The invoice-name picker's second entry, U1, carries a TaxNumber, which fills
        // tvTaxNumber. The list was asked for with the picked client, C7.
        form.findViewById(R.id.tvClientName).performClick();
        Picker.pick(form, 1);
        assertEquals("C7", server.last("getClientInvoiceList").param("clientId"));
        assertEquals("91420100X", text(root, R.id.tvTaxNumber));
        server.answer("getIssuingUnitList", "{\"state\":1,\"result\":[{\"id\":\"I1\",\"name\":\"HQ Sales\"},{\"id\":\"I2\",\"name\":\"HQ Service\"}]}")
                .answer("getTaxNumList", "{\"state\":1,\"result\":[{\"id\":\"X1\",\"taxNum\":\"91420100X\"},{\"id\":\"X2\",\"taxNum\":\"91420100Y\"}]}");
        // The second issuing unit, I2, is picked. The tax-number picker then replaces the number
        // that came from the invoice name with its second entry, X2's number.
        form.findViewById(R.id.tv_issuingUnitName).performClick();
        Picker.pick(form, 1);
        assertEquals("1", server.last("getIssuingUnitList").param("comId"));
        assertEquals("HQ Service", text(root, R.id.tv_issuingUnitName));
        form.findViewById(R.id.tvTaxNumber).performClick();
        Picker.pick(form, 1);
        assertEquals("91420100Y", text(root, R.id.tvTaxNumber));
        // Without an invoice type, the save stops before any request is sent. The looper is idled
        // so the toast posted on the main thread (choose the invoice type first) can be read, and
        // testingOutRange is never called.
        form.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择发票类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("testingOutRange"));

        form.findViewById(R.id.tvInvoiceType).performClick();
        Picker.pick(form, 1);
        // The lines screen is started for a result and gets the chosen client id, C7.
        form.findViewById(R.id.btnAddDetail).performClick();
        Intent lines = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceAddDetailActivity2.class.getName(), lines.getComponent().getClassName());
        assertEquals("C7", lines.getStringExtra("clientId"));
        // The two lines come to 1200 + 300.5; both are checked below, so the form total must be
        // 1500.5.
        server.answer("search4BulkSaveNew", "{\"state\":\"1\",\"totalPage\":1,\"data\":[" + line("S1", "G1", "4", "1200") + "," + line("S2", "G2", "2", "300.5") + "]}");
        InvoiceAddDetailActivity2 detail = Robolectric.buildActivity(InvoiceAddDetailActivity2.class, lines).setup().get();
        RecyclerView rows = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        Rows.row(rows, 0).findViewById(R.id.item_check).performClick();
        Rows.row(rows, 1).findViewById(R.id.item_check).performClick();
        // The main looper is run before OK so that both check clicks have been handled first.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_ok).performClick();
        // The lines screen's result code and intent are passed to the form as a returned result.
        // The form then sums the money of both lines: 1200 + 300.5 = 1500.5.
        shadowOf(form).receiveResult(lines, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1500.5", text(root, R.id.tv_all_money));

        form.findViewById(R.id.btnSave).performClick();
        assertTrue(DealerServerStandIn.await(() -> "KP-09".equals(text(root, R.id.tvOrderNumber))));
        // Saving first sends testingOutRange with count 2 and then the whole invoice. Line fields
        // carry an index suffix starting at 0, so the second line's fields end in _1.
        assertEquals("2", server.last("testingOutRange").param("count"));
        DealerServerStandIn.Request saved = server.last("doWholeSave4Main");
        assertEquals("1", saved.param("comId"));
        assertEquals("P1", saved.param("comPersonnelId"));
        assertEquals("C7", saved.param("clientId"));
        assertEquals("T1", saved.param("invoiceTypeId"));
        assertEquals("91420100Y", saved.param("taxNum"));
        assertEquals("I2", saved.param("issuingUnitId"));
        // buildInvoiceComName is the name picked from the invoice-name list, U1's, not the
        // client's own name.
        assertEquals("Tyre Shop Ltd", saved.param("buildInvoiceComName"));
        assertEquals("2", saved.param("count"));
        assertEquals("G2", saved.param("goodsId_1"));
        assertEquals("S2", saved.param("sourceId_1"));
        assertEquals("300.5", saved.param("money_1"));
        // A successful save sets result code 1 on the form.
        assertEquals(1, shadowOf(form).getResultCode());
    }

    /** A line's edit window: a typed count is priced at the line's price, and money typed at count 0 is priced for one. */
    @Test
    public void aLinesWindowPricesTheCountAndTheMoneyTyped() throws Exception {
        // The line starts at price 100 and count 2. Typing 3 as the count gives money 3 × 100,
        // written as 300.0.
        InvoiceAddBean2.DataBean line = new InvoiceAddBean2.DataBean();
        line.setGoodsName("205/55R16");
        line.setPrice("100");
        line.setNum("2");
        line.setInputNum("2");
        line.setMoney("200");
        InvoiceAddWindowActivity window = Robolectric.buildActivity(InvoiceAddWindowActivity.class,
                new Intent().putExtra("invoiceDetail", line)).setup().get();
        View root = window.getWindow().getDecorView();
        EditText count = window.findViewById(R.id.et_buy_amount);
        count.setText("3");
        assertEquals("300.0", text(root, R.id.etMoney));

        // Starting from 1, the subtract button brings the count down to 0. With focus on the money
        // field, the typed 150 then sets the price, shown as 150.0.
        count.setText("1");
        window.findViewById(R.id.iv_subtract_amount).performClick();
        assertEquals("0", count.getText().toString());
        EditText money = window.findViewById(R.id.etMoney);
        money.requestFocus();
        money.setText("150");
        assertEquals("150.0", text(root, R.id.et_editPrice));
    }

    @Test
    public void linesAreSearchedForTheSourcePicked() throws Exception {
        // The source list holds two entries; the second, 销售退货, is picked below.
        server.answer("getSourceList", "{\"state\":1,\"result\":[{\"name\":\"销售出库\"},{\"name\":\"销售退货\"}]}");
        InvoiceAddDetailActivity2 lines = Robolectric.buildActivity(InvoiceAddDetailActivity2.class,
                new Intent().putExtra("clientId", "C7")).setup().get();
        lines.findViewById(R.id.tv_source).performClick();
        Picker.pick(lines, 1);
        // The source list is asked for with the client id the screen was started with.
        assertEquals("C7", server.last("getSourceList").param("clientId"));
        // The recorded requests are cleared so that the search awaited next can only be the one
        // the button starts.
        server.requests.clear();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per pass of the main loop
        lines.findViewById(R.id.btnSearch).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("search4BulkSaveNew") != null));
        assertEquals("销售退货", server.last("search4BulkSaveNew").param("source"));
    }

    @Test
    public void approvalListsSubmittedInvoicesAndApprovesOne() throws Exception {
        // Three answers: the page query; one invoice's detail, with checkSign 0, useWorkFlow false
        // and two goods lines; and the check.
        server.answer("MobilePhoneBuildInvoiceCheckAction.do?method=pagedQuery4App", TWO_INVOICES)
                .answer("searchOneBuildInvoinceInfo", "{\"state\":1,\"number\":\"KP-02\",\"clientName\":\"Wheel Co\","
                        + "\"sumMoney\":\"500\",\"checkSign\":\"0\",\"useWorkFlow\":false,\"details\":["
                        + "{\"goodsName\":\"205/55R16\",\"num\":\"2\",\"money\":\"300\"},{\"goodsName\":\"195/65R15\",\"num\":\"1\",\"money\":\"200\"}]}")
                .answer("MobilePhoneBuildInvoiceCheckAction.do?method=check", "{\"state\":\"1\"}");
        InvoiceExamineListActivity activity = Robolectric.buildActivity(InvoiceExamineListActivity.class,
                new Intent().putExtra("menuTitle", "开票审批")).setup().get();
        ListView list = rowsOf(activity.findViewById(R.id.lvInvoice));
        DealerServerStandIn.Request query = server.last("method=pagedQuery4App");
        // The approval list asks with finishSign 1 and checkSign 0.
        assertEquals("1", query.param("finishSign"));
        assertEquals("0", query.param("checkSign"));
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceExamineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("V2", open.getStringExtra("id"));

        InvoiceExamineDetailActivity detail = Robolectric.buildActivity(InvoiceExamineDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        // The client field is filled only once the detail answer has been applied, so waiting on
        // it guards the reads that follow.
        assertTrue(DealerServerStandIn.await(() -> "Wheel Co".equals(text(root, R.id.tvClient))));
        assertEquals("V2", server.last("searchOneBuildInvoinceInfo").param("id"));
        assertEquals("500", text(root, R.id.tvTotalMoney));
        ListView goods = detail.findViewById(R.id.lvGoodInfo);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("195/65R15", text(goods.getAdapter().getView(1, null, goods), R.id.item_tvGoodsName));
        // With checkSign 0 and useWorkFlow false, the approve button shows and the cancel button
        // is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnExmine).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());

        // btnExmine brings up a confirmation whose mButtonOK is clicked directly. The check is
        // sent with V2, the screen toasts 审核成功 (audited), since the answer has no message of its
        // own, and it finishes with result code 1.
        detail.findViewById(R.id.btnExmine).performClick();
        detail.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("V2", server.last("MobilePhoneBuildInvoiceCheckAction.do?method=check").param("id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(detail).getResultCode());
    }
}
