package com.solrinix.app.receivemoney;

import static com.solrinix.app.Picker.pick;
import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Receipts (menu 400789): the list of receipts, where a finished one opens read-only and an open one for editing; a new
 * receipt with its payment row saved; a receipt offset against the client's open balances.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyActivityTest {
    /**
     * Built empty for every test; each test or helper adds only the answers it needs.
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
     * Takes a View, so it works on a list row as well as on a window's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsReceiptsAndOpensThemByState() throws Exception {
        server.answer("PhoneIncomeNewAction.do?method=phonePagedQuery", "{\"state\":\"1\",\"totalPage\":1,\"sumMoney\":\"1800\",\"result\":["
                + "{\"id\":\"R1\",\"finishSign\":\"1\",\"checkSign\":\"1\",\"number\":\"SK-001\",\"clientName\":\"Tyre Shop\",\"money\":\"1000\"},"
                + "{\"id\":\"R2\",\"finishSign\":\"0\",\"checkSign\":\"0\",\"number\":\"SK-002\",\"clientName\":\"Wheel Co\",\"money\":\"800\"}]}");
        ReceiveMoneyActivity activity = Robolectric.buildActivity(ReceiveMoneyActivity.class,
                new Intent().putExtra("menuTitle", "收款单")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The first list request is for page 1 of receipts not yet finished (finishSign "0").
        DealerServerStandIn.Request sent = server.last("phonePagedQuery");
        assertEquals("1", sent.param("pageNo"));
        assertEquals("0", sent.param("finishSign"));
        // The date sent is exactly the one shown in the date field.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date1), sent.param("date1"));
        // The total comes from the answer's sumMoney; it happens to equal the rows' 1000 + 800.
        assertEquals("1800", text(activity.getWindow().getDecorView(), R.id.tv_sumMoney));
        assertEquals("SK-002", text(row(list, 1), R.id.tv_number));
        assertEquals("Wheel Co", text(row(list, 1), R.id.tv_client));

        // R1 has finishSign "1", so it opens the read-only detail. R2 has finishSign "0", so it
        // opens the edit form.
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveMoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R1", detail.getStringExtra("id"));
        row(list, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveMoneyAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("R2", edit.getStringExtra("id"));
        // The default given here is true, so the test only passes if isAdd false is sent
        // explicitly.
        assertFalse(edit.getBooleanExtra("isAdd", true));
    }

    /** The detail asks whether the finance module is bought, then loads the receipt and its payment lines. */
    @Test
    public void detailShowsTheReceiptAndItsLines() throws Exception {
        // isBuyFinanceModule "0". With it, the accounting-subject row is expected to be hidden.
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"0\"}")
                .answer("phoneSearchOneRecord", "{\"state\":\"1\",\"id\":\"R1\",\"dates\":\"2026-03-02\",\"comName\":\"HQ\","
                        + "\"clientId\":\"C1\",\"clientName\":\"Tyre Shop\",\"money\":\"1000\",\"balances\":["
                        + "{\"incomeId\":\"I1\",\"paymentModeName\":\"现金\",\"paymentModeProperty\":\"现金\",\"money\":\"600\"},"
                        + "{\"incomeId\":\"I2\",\"paymentModeName\":\"返利\",\"paymentModeProperty\":\"销售返利\",\"money\":\"400\"}]}");
        ReceiveMoneyDetailActivity detail = Robolectric.buildActivity(ReceiveMoneyDetailActivity.class,
                new Intent().putExtra("id", "R1")).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        assertEquals("R1", server.last("phoneSearchOneRecord").param("id"));
        View root = detail.getWindow().getDecorView();
        assertEquals("Tyre Shop", text(root, R.id.tv_clientIds));
        assertEquals("1000", text(root, R.id.tv_money));
        View rebate = row(lines, 1);
        assertEquals("400", text(rebate, R.id.et_money));
        assertEquals(View.GONE, rebate.findViewById(R.id.ll_jcAccountantSubject).getVisibility());
        // Only the cash line's balances button is asserted hidden; the rebate line (销售返利) is the
        // one whose button is clicked.
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.btn_balanceIdsMoney).getVisibility());

        rebate.findViewById(R.id.btn_balanceIdsMoney).performClick();
        Intent balances = shadowOf(detail).getNextStartedActivity();
        assertEquals(UseBalanceActivity.class.getName(), balances.getComponent().getClassName());
        // clientId comes from the loaded receipt and incomeId from the clicked line, I2.
        assertEquals("detail", balances.getStringExtra("from"));
        assertEquals("C1", balances.getStringExtra("clientId"));
        assertEquals("I2", balances.getStringExtra("incomeId"));
    }

    /** The new receipt form (新增), once it has its settings and its first payment row. */
    private ReceiveMoneyAddActivity newReceipt() throws Exception {
        // Every setting is "0", and the finance module is reported as bought ("1").
        server.answer("getSettings", "{\"state\":\"1\",\"tagSetting\":\"0\",\"deptSetting\":\"0\",\"zjUseBalance\":\"0\","
                        + "\"dcSet\":\"0\",\"cdSet\":\"0\",\"dpSet\":\"0\",\"pcSet\":\"0\",\"accountantSubjectUpdate\":\"0\"}")
                .answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"1\"}");
        // The form reads the company from these saved values; comId "m1" in the save below comes
        // from here.
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("company_id", "m1");
        sp.putString("company_name", "Main Co");
        ReceiveMoneyAddActivity form = Robolectric.buildActivity(ReceiveMoneyAddActivity.class).setup().get();
        RecyclerView rows = form.findViewById(R.id.mRecyclerView);
        // Later steps click into payment row 0, so the wait also covers that row being bound, not
        // only the finance query.
        assertTrue(DealerServerStandIn.await(() -> server.last("isBuyFinanceModule") != null
                && rows.findViewHolderForAdapterPosition(0) != null));
        return form;
    }

    /** The handler ButterKnife binds (its click debounce is a static flag that outlives a test). */
    private static void click(ReceiveMoneyAddActivity form, int id) {
        form.onViewClicked(form.findViewById(id));
    }

    /**
     * Looked up afresh on each use rather than kept in a variable.
     */
    private static View firstRow(ReceiveMoneyAddActivity form) {
        return ((RecyclerView) form.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void newReceiptIsSavedWithItsPaymentRow() throws Exception {
        ReceiveMoneyAddActivity form = newReceipt();
        server.answer("getDepartmentBySet", "{\"state\":\"1\",\"comPersonnelId\":\"p1\",\"comPersonnelName\":\"Li\","
                + "\"comDepartmentId\":\"d1\",\"comDepartmentName\":\"Sales\"}")
                .answer("getAllNewMoney", "{\"state\":\"1\",\"leaveArrearageMoney\":\"800\",\"leaveSellBalanceMoney\":\"0\","
                        + "\"leaveOldBalanceMoney\":\"0\",\"leaveOtherBalanceMoney\":\"0\"}")
                .answer("wholeSave", "{\"state\":\"1\",\"id\":\"r9\"}")
                .answer("method=getClient", "{\"state\":\"1\",\"result\":[{\"id\":\"c41\",\"name\":\"Wheel Co\"},{\"id\":\"c42\",\"name\":\"Tyre Shop\"}]}")
                .answer("method=getTagFromStore", "{\"state\":\"1\",\"result\":[{\"id\":\"t1\",\"name\":\"Michelin\"},{\"id\":\"t2\",\"name\":\"Bridgestone\"}]}")
                .answer("getBalancePaymentMode", "{\"state\":\"1\",\"result\":[{\"id\":\"pm1\",\"name\":\"现金\",\"property\":\"现金\"},"
                        + "{\"id\":\"pm2\",\"name\":\"返利\",\"property\":\"销售返利\"}]}");
        // Index 1 of the client answer is c42, "Tyre Shop".
        click(form, R.id.tv_clientIds);
        pick(form, 1);
        // Choosing a client triggers a getAllNewMoney request, which the test waits for.
        assertTrue(DealerServerStandIn.await(() -> server.last("getAllNewMoney") != null));
        click(form, R.id.tv_tagId);
        pick(form, 0);
        assertEquals("Michelin", text(form.getWindow().getDecorView(), R.id.tv_tagId));

        // The payment-mode field must already be laid out (width above 0) before it is clicked.
        assertTrue(row(form.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tv_paymentModeId).getWidth() > 0);
        firstRow(form).findViewById(R.id.tv_paymentModeId).performClick();
        // Index 0 is pm1, "现金".
        pick(form, 0);
        DealerServerStandIn.await(() -> "现金".equals(((TextView) firstRow(form).findViewById(R.id.tv_paymentModeId)).getText().toString()));
        ((EditText) firstRow(form).findViewById(R.id.et_money)).setText("500");

        click(form, R.id.tv_save);
        // The save button's text turning to 修改 marks the save as done.
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(((TextView) form.findViewById(R.id.tv_save)).getText().toString())));
        DealerServerStandIn.Request sent = server.last("wholeSave");
        assertEquals("m1", sent.param("comId"));
        assertEquals("c42", sent.param("clientId"));
        assertEquals("t1", sent.param("tagId"));
        assertEquals("d1", sent.param("comDepartmentId"));
        assertEquals("p1", sent.param("comPersonnelId"));
        // Payment rows are counted in rowSize and numbered from 1 in the _1 suffixes.
        assertEquals("1", sent.param("rowSize"));
        assertEquals("pm1", sent.param("paymentModeId_1"));
        assertEquals("500", sent.param("money_1"));
        // "r9" is the id returned by wholeSave.
        assertTrue(DealerServerStandIn.await(() -> server.last("phoneSearchOneRecord") != null)); // the saved receipt is reloaded
        assertEquals("r9", server.last("phoneSearchOneRecord").param("id"));
    }

    @Test
    public void saveWithoutAClientIsRefused() throws Exception {
        ReceiveMoneyAddActivity form = newReceipt();
        click(form, R.id.tv_save);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        // The empty-client check stops the form before any request is sent.
        assertNull(server.last("wholeSave"));
    }

    /** The balances screen for client c1 and income in9, as the form (from null) or the detail ("detail") opens it. */
    private UseBalanceActivity balances(String from) throws Exception {
        // Row a already has useBalance 200, so it starts checked with that amount. Row b has 150.5
        // remaining and nothing used.
        server.answer("getAllUseBalance", "{\"state\":\"1\",\"balances\":["
                + "{\"source\":\"S1\",\"id\":\"a\",\"remainBalance\":\"300\",\"useBalance\":\"200\"},"
                + "{\"source\":\"S2\",\"id\":\"b\",\"remainBalance\":\"150.5\"}]}");
        // from may be null; that is how the form opens this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseBalanceActivity.class)
                .putExtra("clientId", "c1").putExtra("incomeId", "in9").putExtra("from", from);
        UseBalanceActivity activity = Robolectric.buildActivity(UseBalanceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("c1", server.last("getAllUseBalance").param("clientId"));
        return activity;
    }

    @Test
    public void checkedBalancesAreSummedWithTheInputCappedAtWhatRemains() throws Exception {
        UseBalanceActivity activity = balances(null);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The row the server already used starts checked with its amount; the other is checked by tapping.
        row(list, 1).findViewById(R.id.rl_check).performClick();
        ((EditText) row(list, 1).findViewById(R.id.et_input)).setText("500");
        activity.onViewClicked(activity.findViewById(R.id.btnSave)); // the handler ButterKnife binds
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // 500 was typed on b but is capped at its 150.5 remaining, so the total is 200 + 150.5 =
        // 350.5.
        assertEquals("350.5", result.getStringExtra("moneys"));
        // Each checked row is source, id and amount, each followed by "dd21dd", then a comma. The
        // list keeps a trailing comma.
        assertEquals("S1dd21ddadd21dd200dd21dd,S2dd21ddbdd21dd150.5dd21dd,", result.getStringExtra("balanceIdsMoneys"));
    }

    @Test
    public void fractionalBalancesAddUpToTheExactTotal() throws Exception {
        UseBalanceActivity activity = balances(null);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        ((EditText) row(list, 0).findViewById(R.id.et_input)).setText("0.1");
        row(list, 1).findViewById(R.id.rl_check).performClick();
        ((EditText) row(list, 1).findViewById(R.id.et_input)).setText("0.2");
        activity.onViewClicked(activity.findViewById(R.id.btnSave));
        // Adding the doubles 0.1 + 0.2 gives 0.30000000000000004, so exactly "0.3" requires a
        // decimal sum.
        assertEquals("0.3", shadowOf(activity).getResultIntent().getStringExtra("moneys"));
    }

    @Test
    public void detailViewAsksForTheUsedBalancesAndCannotBeSaved() throws Exception {
        UseBalanceActivity activity = balances("detail");
        // Opened from the detail, the screen asks with viewSign "1", hides save and disables
        // input.
        assertEquals("1", server.last("getAllUseBalance").param("viewSign"));
        assertEquals(View.GONE, activity.findViewById(R.id.btnSave).getVisibility());
        assertFalse(row(activity.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.et_input).isEnabled());
    }
}
