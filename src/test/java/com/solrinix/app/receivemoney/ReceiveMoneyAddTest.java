package com.solrinix.app.receivemoney;

import static org.junit.Assert.assertEquals;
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

/** Adding a receipt (menu 400789, 新增): the header, one payment row, and the save. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyAddTest {
    private DealerServerStandIn server;
    private ReceiveMoneyAddActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getSettings", "{\"state\":\"1\",\"tagSetting\":\"0\",\"deptSetting\":\"0\",\"zjUseBalance\":\"0\","
                        + "\"dcSet\":\"0\",\"cdSet\":\"0\",\"dpSet\":\"0\",\"pcSet\":\"0\",\"accountantSubjectUpdate\":\"0\"}")
                .answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"1\"}");
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("company_id", "m1");
        sp.putString("company_name", "Main Co");
        activity = Robolectric.buildActivity(ReceiveMoneyAddActivity.class).setup().get();
        rows = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> server.last("isBuyFinanceModule") != null
                && rows.findViewHolderForAdapterPosition(0) != null));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The handler ButterKnife binds (its click debounce is a static flag that outlives a test). */
    private void click(int id) {
        activity.onViewClicked(activity.findViewById(id));
    }

    private View firstRow() {
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void newReceiptIsSavedWithItsPaymentRow() throws Exception {
        server.answer("getDepartmentBySet", "{\"state\":\"1\",\"comPersonnelId\":\"p1\",\"comPersonnelName\":\"Li\","
                + "\"comDepartmentId\":\"d1\",\"comDepartmentName\":\"Sales\"}")
                .answer("getAllNewMoney", "{\"state\":\"1\",\"leaveArrearageMoney\":\"800\",\"leaveSellBalanceMoney\":\"0\","
                        + "\"leaveOldBalanceMoney\":\"0\",\"leaveOtherBalanceMoney\":\"0\"}")
                .answer("wholeSave", "{\"state\":\"1\",\"id\":\"r9\"}");
        click(R.id.tv_clientIds);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("收款客户", picker.getStringExtra("QUERYTITLE"));
        shadowOf(activity).receiveResult(picker, 2, new Intent().putExtra("Id", "c42").putExtra("Name", "Tyre Shop"));
        assertTrue(DealerServerStandIn.await(() -> server.last("getAllNewMoney") != null));

        firstRow().findViewById(R.id.tv_paymentModeId).performClick();
        picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("回款方式", picker.getStringExtra("QUERYTITLE"));
        shadowOf(activity).receiveResult(picker, 2, new Intent().putExtra("id", "pm1").putExtra("name", "现金").putExtra("property", "现金"));
        DealerServerStandIn.await(() -> "现金".equals(((TextView) firstRow().findViewById(R.id.tv_paymentModeId)).getText().toString()));
        ((EditText) firstRow().findViewById(R.id.et_money)).setText("500");

        click(R.id.tv_save);
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(((TextView) activity.findViewById(R.id.tv_save)).getText().toString())));
        DealerServerStandIn.Request sent = server.last("wholeSave");
        assertEquals("m1", sent.param("comId"));
        assertEquals("c42", sent.param("clientId"));
        assertEquals("d1", sent.param("comDepartmentId"));
        assertEquals("p1", sent.param("comPersonnelId"));
        assertEquals("1", sent.param("rowSize"));
        assertEquals("pm1", sent.param("paymentModeId_1"));
        assertEquals("500", sent.param("money_1"));
        assertTrue(DealerServerStandIn.await(() -> server.last("phoneSearchOneRecord") != null)); // the saved receipt is reloaded
        assertEquals("r9", server.last("phoneSearchOneRecord").param("id"));
    }

    @Test
    public void saveWithoutAClientIsRefused() throws Exception {
        click(R.id.tv_save);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("wholeSave"));
    }
}
