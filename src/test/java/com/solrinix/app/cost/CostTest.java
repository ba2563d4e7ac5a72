package com.solrinix.app.cost;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Costs (menu 400795): records listed with their lines and opened by state; a new cost saved with a line and submitted. */
@RunWith(RobolectricTestRunner.class)
public class CostTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** ButterKnife lets a click through once per main-looper pass, as between a user's taps. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsRecordsWithTheirLinesAndOpensThemByState() throws Exception {
        server.answer("getComRenderChargeList", "{\"state\":\"1\",\"totalPage\":1,\"sumMoney\":\"560\",\"canCheckSign\":\"1\",\"data\":["
                + "{\"id\":\"K1\",\"number\":\"FY-01\",\"finishSign\":\"1\",\"checkSign\":\"0\",\"sumDetailMoney\":\"300\","
                + "\"details\":[{\"comChargeItemName\":\"差旅费\",\"money\":\"300\"}]},"
                + "{\"id\":\"K2\",\"number\":\"FY-02\",\"finishSign\":\"0\",\"checkSign\":\"0\",\"sumDetailMoney\":\"260\","
                + "\"details\":[{\"comChargeItemName\":\"招待费\",\"money\":\"260\"}]}]}");
        CostActivity activity = Robolectric.buildActivity(CostActivity.class, new Intent().putExtra("menuTitle", "费用")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));
        DealerServerStandIn.Request query = server.last("getComRenderChargeList");
        assertEquals("1", query.param("status"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date1), query.param("date1"));
        assertEquals("560", text(activity.getWindow().getDecorView(), R.id.tv_sumMoney));
        assertEquals("未审核", text(row(list, 0), R.id.tv_status));
        assertEquals("未提交", text(row(list, 2), R.id.tv_status));
        assertEquals("招待费", text(row(list, 3), R.id.tv_chargeItemName));

        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("K1", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("canCheckSign"));
        row(list, 2).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CostAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("K2", edit.getStringExtra("id"));
        assertFalse(edit.getBooleanExtra("isAdd", true));
    }

    @Test
    public void newCostNeedsDateAndCompanyAndIsSavedWithItsLineThenSubmitted() throws Exception {
        server.answer("method=wholeSave", "{\"state\":\"1\",\"message\":\"保存成功\",\"id\":\"K9\"}")
                .answer("FinancingComRenderChargeAction.do?method=finish", "{\"state\":\"1\",\"message\":\"提交成功\"}");
        CostAddActivity form = Robolectric.buildActivity(CostAddActivity.class).setup().get();
        tap(form.findViewById(R.id.tv_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择日期和公司", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=wholeSave"));

        tap(form.findViewById(R.id.tv_date));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(form.findViewById(R.id.tv_comIds));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("Id", "1").putExtra("Name", "HQ"));
        tap(form.findViewById(R.id.btn_add_one));
        RecyclerView lines = form.findViewById(R.id.mRecyclerView);
        assertTrue(row(lines, 0).findViewById(R.id.tv_comChargeItemId_inx).getWidth() > 0);
        row(lines, 0).findViewById(R.id.tv_comChargeItemId_inx).performClick();
        Intent item = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("费用项目", item.getStringExtra("QUERYTITLE"));
        assertEquals("1", item.getStringExtra("comId"));
        shadowOf(form).receiveResult(item, 2, new Intent().putExtra("Id", "I1").putExtra("Name", "差旅费"));
        ((EditText) row(lines, 0).findViewById(R.id.et_money_inx)).setText("260");
        assertEquals("差旅费", text(row(lines, 0), R.id.tv_comChargeItemId_inx));

        tap(form.findViewById(R.id.tv_save));
        assertTrue(DealerServerStandIn.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request saved = server.last("method=wholeSave");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.param("dates"));
        assertEquals("1", saved.param("comId"));
        JSONArray details = new JSONArray(saved.param("details"));
        assertEquals(1, details.length());
        assertEquals("I1", details.getJSONObject(0).getString("comChargeItemId"));
        assertEquals("260", details.getJSONObject(0).getString("money"));

        tap(form.findViewById(R.id.tv_commit));
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        assertEquals("K9", server.last("FinancingComRenderChargeAction.do?method=finish").param("id"));
        assertEquals(2, shadowOf(form).getResultCode());
    }

    /** The list hands on the server's canCheckSign and the record's checkSign; only an unapproved cost can be approved. */
    @Test
    public void detailOfAnUnapprovedCostIsApproved() throws Exception {
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"0\"}")
                .answer("getComRenderChargeInfo", "{\"state\":\"1\",\"number\":\"FY-01\",\"comName\":\"HQ\",\"details\":["
                        + "{\"chargeType\":\"业务员费用\",\"comChargeItemName\":\"差旅费\",\"money\":\"200\"},{\"chargeType\":\"其它费用\",\"comChargeItemName\":\"招待费\",\"money\":\"100\"}]}")
                .answer("FinancingComRenderChargeAction.do?method=checkYes", "{\"state\":\"1\",\"message\":\"审核成功\"}");
        CostDetailActivity approved = Robolectric.buildActivity(CostDetailActivity.class, new Intent()
                .putExtra("id", "K0").putExtra("canCheckSign", "1").putExtra("checkSign", "1")).setup().get();
        assertEquals(View.GONE, approved.findViewById(R.id.btn_check).getVisibility());

        CostDetailActivity detail = Robolectric.buildActivity(CostDetailActivity.class, new Intent()
                .putExtra("id", "K1").putExtra("canCheckSign", "1").putExtra("checkSign", "0")).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(DealerServerStandIn.await(() -> "FY-01".equals(text(root, R.id.tv_number))));
        assertEquals("K1", server.last("getComRenderChargeInfo").param("id"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.btn_check));
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("K1", server.last("method=checkYes").param("id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }
}
