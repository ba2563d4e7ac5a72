/*
 * Tests the payment list, detail, balance and add screens against DealerServerStandIn. setUp
 * starts the server with no answers, so each test registers what its screens request. Screens are
 * built with setup() and their replies awaited with DealerServerStandIn.await. Activities started
 * by a click are taken from the shadow as Intents and built by the test; rows are reached through
 * row() and picker entries chosen by index through pick(). The add test walks the whole form: a
 * missing company blocks saving, then the fields and two lines are filled and the numbered line
 * parameters of the save are read back.
 */
package com.solrinix.app.pay;

import static com.solrinix.app.Picker.pick;
import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.PullUp;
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

/** Payments (menu 400796): the list opens a payment by state; a submitted one shows its lines and the supplier's balances. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // No answers at the start; each test registers its own before building a screen.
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
    public void listOpensPaymentsByState() throws Exception {
        // Z1 is submitted (finishSign 1) and Z2 is not. sumMoney 9000 is the total the screen must
        // show.
        server.answer("PhonePayNewAction.do?method=phonePagedQuery", "{\"state\":\"1\",\"totalPage\":1,\"sumMoney\":\"9000\",\"result\":["
                + "{\"id\":\"Z1\",\"finishSign\":\"1\",\"checkSign\":\"0\",\"number\":\"FK-01\",\"manufacturerName\":\"Tyre Maker\",\"money\":\"6000\"},"
                + "{\"id\":\"Z2\",\"finishSign\":\"0\",\"checkSign\":\"0\",\"number\":\"FK-02\",\"manufacturerName\":\"Rim Maker\",\"money\":\"3000\"}]}");
        PayListActivity activity = Robolectric.buildActivity(PayListActivity.class, new Intent().putExtra("menuTitle", "付款")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The default query asks for status 1 and sends the date1 shown on screen.
        DealerServerStandIn.Request query = server.last("phonePagedQuery");
        assertEquals("1", query.param("status"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date1), query.param("date1"));
        assertEquals("9000", text(activity.getWindow().getDecorView(), R.id.tv_sumMoney));
        assertEquals("Rim Maker", text(row(list, 1), R.id.tv_manufacturerName));
        // finishSign 0 shows as 未提交.
        assertEquals("未提交", text(row(list, 1), R.id.tv_status));

        // A submitted payment opens PayDetailActivity with its id.
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Z1", detail.getStringExtra("id"));
        // An unsubmitted payment opens PayAddActivity for editing.
        row(list, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Z2", edit.getStringExtra("id"));
        // The lookup defaults to true, so false proves isAdd was set to false.
        assertFalse(edit.getBooleanExtra("isAdd", true));
    }

    /** A company picked but not searched for yet: the list's next page is still that of the rows shown. */
    @Test
    public void theNextPageIsOfTheQueryShown() throws Exception {
        // totalPage 2 allows a second page. The same one-row reply answers it, so the list grows
        // from one row to two.
        server.answer("PhonePayNewAction.do?method=phonePagedQuery", "{\"state\":\"1\",\"totalPage\":2,\"sumMoney\":\"6000\",\"result\":["
                + "{\"id\":\"Z1\",\"finishSign\":\"1\",\"number\":\"FK-01\",\"manufacturerName\":\"Tyre Maker\",\"money\":\"6000\"}]}")
                .answer("method=getCom", "{\"state\":\"1\",\"result\":[{\"id\":\"1\",\"name\":\"HQ\"}]}");
        PayListActivity activity = Robolectric.buildActivity(PayListActivity.class, new Intent().putExtra("menuTitle", "付款")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 1));
        // Picking HQ fills the company field but starts no new query.
        activity.findViewById(R.id.tv_comIds).performClick();
        pick(activity, 0);
        assertEquals("HQ", text(activity.getWindow().getDecorView(), R.id.tv_comIds));
        // Scrolled to the end so that the pull-up reaches past the last row.
        list.scrollBy(0, 10000);
        PullUp.drag(activity.findViewById(R.id.sSmartRefreshLayout));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The second page belongs to the query shown: comIds stays empty although HQ is picked,
        // because no search was made with it.
        assertEquals("2", server.last("phonePagedQuery").param("pageNo"));
        assertEquals("", server.last("phonePagedQuery").param("comIds"));
    }

    @Test
    public void detailShowsThePaymentItsLinesAndTheSuppliersBalances() throws Exception {
        // The record names supplier M1 and company 1, the pair the balance query must carry.
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"1\"}")
                .answer("PhonePayNewAction.do?method=phoneSearchOneRecord", "{\"state\":\"1\",\"id\":\"Z1\",\"number\":\"FK-01\","
                        + "\"comId\":\"1\",\"manufacturerId\":\"M1\",\"manufacturerName\":\"Tyre Maker\",\"money\":\"6000\",\"details\":["
                        + "{\"detailId\":\"d1\",\"paymentModeName\":\"转账\",\"detailMoney\":\"5000\"},"
                        + "{\"detailId\":\"d2\",\"paymentModeName\":\"现金\",\"detailMoney\":\"1000\"}]}")
                .answer("getSumAboutMoney", "{\"state\":\"1\",\"leaveArrearageMoney\":\"12000\"}");
        PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class,
                new Intent().putExtra("id", "Z1").putExtra("checkSign", "0")).setup().get();
        View root = detail.getWindow().getDecorView();
        // 12000 can only appear after getSumAboutMoney has been answered. That query sends ids
        // taken from the record, so this one wait covers both loads.
        assertTrue(DealerServerStandIn.await(() -> "12000".equals(text(root, R.id.tv_leaveArrearageMoney))));
        assertEquals("Z1", server.last("phoneSearchOneRecord").param("id"));
        assertEquals("M1", server.last("getSumAboutMoney").param("manufacturerId"));
        assertEquals("1", server.last("getSumAboutMoney").param("comId"));
        assertEquals("Tyre Maker", text(root, R.id.tv_manufacturerName));
        assertEquals("6000", text(root, R.id.tv_money));
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        // The record's two detail lines; the second one holds 1000.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("1000", text(row(lines, 1), R.id.tv_detailMoney));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_check).getVisibility());
    }

    /** A line's 使用余额 looks up the balances of the payment's department, which it shows as the filter. */
    @Test
    public void aLinesBalancesAreThoseOfThePaymentsDepartment() throws Exception {
        // One line in mode 预付款 with paymentModeProperty 4, on a payment of department D3, Sales.
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"1\"}")
                .answer("PhonePayNewAction.do?method=phoneSearchOneRecord", "{\"state\":\"1\",\"id\":\"Z1\",\"number\":\"FK-01\","
                        + "\"comId\":\"1\",\"comDepartmentId\":\"D3\",\"comDepartmentName\":\"Sales\",\"manufacturerId\":\"M1\",\"details\":["
                        + "{\"detailId\":\"d1\",\"paymentModeName\":\"预付款\",\"paymentModeProperty\":\"4\",\"detailMoney\":\"5000\"}]}")
                .answer("getSumAboutMoney", "{\"state\":\"1\",\"leaveArrearageMoney\":\"12000\"}")
                .answer("getAllUseBalance", "{\"state\":\"1\",\"balances\":[]}");
        PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class,
                new Intent().putExtra("id", "Z1").putExtra("checkSign", "0")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> "12000".equals(text(detail.getWindow().getDecorView(), R.id.tv_leaveArrearageMoney))));
        // This line's balance button starts PayUseBalanceActivity, which the test then builds from
        // that Intent.
        row(detail.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.btn_balanceIdsMoney).performClick();
        PayUseBalanceActivity balances = Robolectric.buildActivity(PayUseBalanceActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("getAllUseBalance") != null));
        // The department filter is preset from the payment. The query sends the department id
        // together with the line's detailId, d1.
        assertEquals("Sales", text(balances.getWindow().getDecorView(), R.id.tv_depIds));
        assertEquals("D3", server.last("getAllUseBalance").param("comDepartmentId"));
        assertEquals("d1", server.last("getAllUseBalance").param("id"));
    }

    /** The list's 添加 opens a new payment: the company is required; two lines are saved and the saved payment reloaded. */
    @Test
    public void aNewPaymentNeedsItsCompanyAndIsSavedWithItsLines() throws Exception {
        // Only the module check is answered at first; the other answers are added after the
        // refused save.
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"1\"}");
        PayListActivity list = Robolectric.buildActivity(PayListActivity.class, new Intent().putExtra("menuTitle", "付款")).setup().get();
        // tv_add starts the form for a result; the form is built from that Intent.
        list.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        PayAddActivity form = Robolectric.buildActivity(PayAddActivity.class, add.intent).setup().get();
        View root = form.getWindow().getDecorView();
        assertTrue(DealerServerStandIn.await(() -> server.last("isBuyFinanceModule") != null));
        // Saving with no company shows 请选择公司 and sends no save, as the null from server.last
        // shows.
        form.findViewById(R.id.tv_save).performClick();
        // Runs pending main-looper work so that the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("PayNewAction.do?method=save"));

        // The payment modes are 预付款 (P1, property 4) and 转账 (P2, property 1), and unBalanceValues
        // names property 4.
        server.answer("method=getCom", "{\"state\":\"1\",\"result\":[{\"id\":\"1\",\"name\":\"HQ\"},{\"id\":\"2\",\"name\":\"Branch\"}]}")
                .answer("method=getManufacturer", "{\"state\":\"1\",\"result\":[{\"id\":\"M1\",\"name\":\"Tyre Maker\"},{\"id\":\"M2\",\"name\":\"Rim Maker\"}]}")
                .answer("method=getTagFromStore", "{\"state\":\"1\",\"result\":[{\"id\":\"T1\",\"name\":\"Michelin\"},{\"id\":\"T2\",\"name\":\"Bridgestone\"}]}")
                .answer("pagedQueryOnLinePaymentMode", "{\"state\":\"1\",\"unBalanceValues\":[\"4\"],\"result\":["
                        + "{\"id\":\"P1\",\"name\":\"预付款\",\"paymentModeProperty\":\"4\"},{\"id\":\"P2\",\"name\":\"转账\",\"paymentModeProperty\":\"1\"}]}")
                .answer("getSumAboutMoney", "{\"state\":\"1\",\"leaveArrearageMoney\":\"12000\"}");
        // Company index 0 is HQ (1) and supplier index 0 is Tyre Maker (M1). Picking the supplier
        // fetches its arrears, 12000.
        form.findViewById(R.id.tv_comIds).performClick();
        pick(form, 0);
        form.findViewById(R.id.tv_manufacturerId).performClick();
        pick(form, 0);
        assertTrue(DealerServerStandIn.await(() -> "12000".equals(text(root, R.id.tv_leaveArrearageMoney))));
        assertEquals("M1", server.last("getSumAboutMoney").param("manufacturerId"));
        // Brand index 1 is Bridgestone, which is sent as T2.
        form.findViewById(R.id.tv_tagId).performClick();
        pick(form, 1);
        assertEquals("Bridgestone", text(root, R.id.tv_tagId));
        RecyclerView lines = form.findViewById(R.id.mRecyclerView);
        // A width above zero shows the first line is laid out and can take a click.
        assertTrue(row(lines, 0).findViewById(R.id.tv_paymentModeId_inx).getWidth() > 0);
        row(lines, 0).findViewById(R.id.tv_paymentModeId_inx).performClick();
        // Index 1 gives the first line the mode 转账 (P2), and its money is set to 5000.
        pick(form, 1);
        ((EditText) row(lines, 0).findViewById(R.id.et_money_inx)).setText("5000");
        // Adds a second line. Idling lets the list show it before row 1 is read.
        form.findViewById(R.id.btn_add_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row(lines, 1).findViewById(R.id.et_money_inx)).setText("1000");
        row(lines, 1).findViewById(R.id.tv_paymentModeId_inx).performClick();
        pick(form, 0); // a mode whose property is in unBalanceValues: the row uses the balance
        // The first line's 转账 hides its balance button, while the second line's 预付款 shows it.
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.btn_balanceIdsMoney).getVisibility());
        assertEquals(View.VISIBLE, row(lines, 1).findViewById(R.id.btn_balanceIdsMoney).getVisibility());

        // The save returns id Z9, and the reload returns Z9 with a date, which shows on screen
        // once the reload has been applied.
        server.answer("PayNewAction.do?method=save", "{\"state\":\"1\",\"id\":\"Z9\",\"message\":\"保存成功\"}")
                .answer("PhonePayNewAction.do?method=phoneSearchOneRecord", "{\"state\":\"1\",\"id\":\"Z9\",\"dates\":\"2026-04-01\","
                        + "\"comId\":\"1\",\"comName\":\"HQ\",\"manufacturerId\":\"M1\",\"manufacturerName\":\"Tyre Maker\",\"unBalanceValues\":[],\"details\":["
                        + "{\"detailId\":\"d1\",\"paymentModeId\":\"P2\",\"paymentModeName\":\"转账\",\"detailMoney\":\"5000\"},"
                        + "{\"detailId\":\"d2\",\"detailMoney\":\"1000\"}]}");
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(DealerServerStandIn.await(() -> "2026-04-01".equals(text(root, R.id.tv_date)))); // the saved payment reloaded
        DealerServerStandIn.Request sent = server.last("PayNewAction.do?method=save");
        assertEquals("1", sent.param("comId"));
        assertEquals("M1", sent.param("manufacturerId"));
        assertEquals("T2", sent.param("tagId"));
        // Line parameters are numbered from 1 in the order the lines were added. paymentModeId_1
        // is P2 with money_1 5000, and paymentModeId_2 is P1 with money_2 1000.
        assertEquals("2", sent.param("rowSize"));
        assertEquals("P2", sent.param("paymentModeId_1"));
        assertEquals("5000", sent.param("money_1"));
        assertEquals("1000", sent.param("money_2"));
        assertEquals("P1", sent.param("paymentModeId_2"));
        // The reload asks for the id the save returned.
        assertEquals("Z9", server.last("phoneSearchOneRecord").param("id"));
        // Once saved, the button reads 修改, the two lines come from the reload, and the form's
        // result code is 2.
        assertEquals("修改", text(root, R.id.tv_save));
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("转账", text(row(lines, 0), R.id.tv_paymentModeId_inx));
        assertEquals(2, shadowOf(form).getResultCode());
    }
}
