package com.solrinix.app.receivemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receipts (menu 400789): the list of receipts; a finished one opens read-only, an open one opens for editing. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyActivityTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
        DealerServerStandIn.Request sent = server.last("phonePagedQuery");
        assertEquals("1", sent.param("pageNo"));
        assertEquals("0", sent.param("finishSign"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date1), sent.param("date1"));
        assertEquals("1800", text(activity.getWindow().getDecorView(), R.id.tv_sumMoney));
        assertEquals("SK-002", text(row(list, 1), R.id.tv_number));
        assertEquals("Wheel Co", text(row(list, 1), R.id.tv_client));

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveMoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R1", detail.getStringExtra("id"));
        row(list, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveMoneyAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("R2", edit.getStringExtra("id"));
        assertFalse(edit.getBooleanExtra("isAdd", true));
    }

    /** The detail asks whether the finance module is bought, then loads the receipt and its payment lines. */
    @Test
    public void detailShowsTheReceiptAndItsLines() throws Exception {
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
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.btn_balanceIdsMoney).getVisibility());

        rebate.findViewById(R.id.btn_balanceIdsMoney).performClick();
        Intent balances = shadowOf(detail).getNextStartedActivity();
        assertEquals(UseBalanceActivity.class.getName(), balances.getComponent().getClassName());
        assertEquals("detail", balances.getStringExtra("from"));
        assertEquals("C1", balances.getStringExtra("clientId"));
        assertEquals("I2", balances.getStringExtra("incomeId"));
    }
}
