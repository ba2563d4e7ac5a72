/*
 * Drives the cost screens under Robolectric with canned JSON replies from a DealerServerStandIn:
 * the list and how a record opens, building a new cost line by touch through the form and its car
 * and assistant sub-screens, saving, updating and submitting it, removing a saved line from an
 * opened cost, and approving from the detail screen. Sub-screens are built from the intent the
 * form started for a result, and their result is handed back by hand with handBack, since
 * Robolectric does not run that round trip itself. By the assertions here, pick chooses the given
 * zero-based entry of the latest choice list, and row gives a RecyclerView's view at a position.
 */
package com.solrinix.app.cost;

import static com.solrinix.app.Picker.pick;
import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Costs (menu 400795): records listed with their lines and opened by state; a new cost's line filled by touch, saved and submitted; an opened cost's saved line removed. */
@RunWith(RobolectricTestRunner.class)
public class CostTest {
    /**
     * Fresh per test; each test registers the replies its screens ask for.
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

    /** ButterKnife lets a click through once per main-looper pass, as between a user's taps. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * root may be an activity's decor view or a single list row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsRecordsWithTheirLinesAndOpensThemByState() throws Exception {
        // Two records with one line each; the list shows a record and its line as separate rows,
        // so K1 fills rows 0 and 1 and K2 rows 2 and 3, four in all. K1 has finishSign 1 and K2
        // finishSign 0; both are unchecked.
        server.answer("getComRenderChargeList", "{\"state\":\"1\",\"totalPage\":1,\"sumMoney\":\"560\",\"canCheckSign\":\"1\",\"data\":["
                + "{\"id\":\"K1\",\"number\":\"FY-01\",\"finishSign\":\"1\",\"checkSign\":\"0\",\"sumDetailMoney\":\"300\","
                + "\"details\":[{\"comChargeItemName\":\"差旅费\",\"money\":\"300\"}]},"
                + "{\"id\":\"K2\",\"number\":\"FY-02\",\"finishSign\":\"0\",\"checkSign\":\"0\",\"sumDetailMoney\":\"260\","
                + "\"details\":[{\"comChargeItemName\":\"招待费\",\"money\":\"260\"}]}]}");
        CostActivity activity = Robolectric.buildActivity(CostActivity.class, new Intent().putExtra("menuTitle", "费用")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));
        DealerServerStandIn.Request query = server.last("getComRenderChargeList");
        // The list loads with status "1", and date1 must equal the start date shown in tv_date1,
        // whatever today's default is.
        assertEquals("1", query.param("status"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date1), query.param("date1"));
        assertEquals("560", text(activity.getWindow().getDecorView(), R.id.tv_sumMoney));
        // Status texts sit on the record rows: K1 at row 0, K2 at row 2.
        assertEquals("未审核", text(row(list, 0), R.id.tv_status));
        assertEquals("未提交", text(row(list, 2), R.id.tv_status));
        assertEquals("招待费", text(row(list, 3), R.id.tv_chargeItemName));

        // Row 1 is K1's line; K1 has finishSign 1 and opens CostDetailActivity, carrying the
        // server's canCheckSign from the list reply.
        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("K1", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("canCheckSign"));
        // Row 2 is K2, with finishSign 0, and it opens the edit form with isAdd false.
        row(list, 2).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CostAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("K2", edit.getStringExtra("id"));
        assertFalse(edit.getBooleanExtra("isAdd", true));
    }

    /** Hands a sub-screen's real result back to the screen that started it for a result. */
    private static void handBack(Activity caller, Intent asked, Activity sub) {
        // Reads the code and data the sub-screen set, so it is called after the sub-screen's OK
        // tap.
        shadowOf(caller).receiveResult(asked, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** A new cost's row by touch: charge type 车辆费用 and its 明细, the item, both subjects and the debit 辅助核算, all saved; then submitted. */
    @Test
    public void newCostNeedsDateAndCompanyAndIsSavedWithItsLineThenSubmitted() throws Exception {
        // Replies for the flow: companies, charge types, cars and routes for the car screen,
        // items, subjects and tyre types for the assistant screen, then save, update, reload and
        // submit. Item I1 brings its own subject S0 and cash item X1; S1 is marked
        // assistantGoodsTypeSign and S2 assistantClientSign; the save returns id K9, which the
        // reload and the submit then use.
        server.answer("method=getComCar", "{\"state\":1,\"result\":[{\"id\":\"C1\",\"name\":\"沪A12345\"},{\"id\":\"C2\",\"name\":\"沪B54321\"}]}")
                .answer("MobilePhoneAction.do?method=getCom", "{\"state\":1,\"result\":[{\"id\":\"1\",\"comName\":\"HQ\"},{\"id\":\"2\",\"comName\":\"分公司\"}]}")
                .answer("getChargeTypes", "{\"state\":1,\"result\":[{\"id\":\"1\",\"name\":\"其它费用\"},{\"id\":\"2\",\"name\":\"车辆费用\"}]}")
                .answer("getCarRunWay", "{\"state\":1,\"result\":[{\"id\":\"R1\",\"name\":\"东线\"},{\"id\":\"R2\",\"name\":\"西线\"}]}")
                .answer("method=getItem", "{\"state\":\"1\",\"totalPage\":1,\"data\":["
                        + "{\"id\":\"I1\",\"name\":\"油费\",\"accountantSubjectId\":\"S0\",\"accountantSubjectName\":\"管理费用\",\"cashSign\":\"1\",\"cashItemId\":\"X1\"},"
                        + "{\"id\":\"I2\",\"name\":\"招待费\"}]}")
                .answer("pagedQueryAccountantSubjects", "{\"state\":1,\"result\":["
                        + "{\"id\":\"S1\",\"name\":\"销售费用\",\"assistantGoodsTypeSign\":\"1\"},{\"id\":\"S2\",\"name\":\"库存现金\",\"assistantClientSign\":\"1\"}]}")
                .answer("method=getType", "{\"state\":1,\"result\":[{\"id\":\"T1\",\"typeName\":\"轿车胎\"},{\"id\":\"T2\",\"typeName\":\"卡车胎\"}]}")
                .answer("method=wholeSave", "{\"state\":\"1\",\"message\":\"保存成功\",\"id\":\"K9\"}")
                .answer("method=wholeUpdate", "{\"state\":\"1\",\"message\":\"修改成功\"}")
                .answer("getComRenderChargeInfo", "{\"state\":\"1\",\"dates\":\"2026-04-01\",\"comId\":\"1\",\"comName\":\"HQ\",\"details\":["
                        + "{\"detailId\":\"D9\",\"chargeType\":\"车辆费用\",\"comChargeItemId\":\"I1\",\"comChargeItemName\":\"油费\",\"money\":\"260\"}]}")
                .answer("FinancingComRenderChargeAction.do?method=finish", "{\"state\":\"1\",\"message\":\"提交成功\"}");
        // Built without extras, so the form starts as a new cost.
        CostAddActivity form = Robolectric.buildActivity(CostAddActivity.class).setup().get();
        tap(form.findViewById(R.id.tv_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择日期和公司", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=wholeSave"));

        tap(form.findViewById(R.id.tv_date));
        // Accepting the date dialog as it opens keeps today's date, which is compared with the
        // saved dates below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(form.findViewById(R.id.tv_comIds));
        // Index 0 is company id "1", HQ, later sent as comId both to getItem and to the save.
        pick(form, 0);
        tap(form.findViewById(R.id.btn_add_one));
        RecyclerView lines = form.findViewById(R.id.mRecyclerView);
        // On a fresh line with no type the charge-type detail button stays hidden.
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.btn_chargeType_inx_detail).getVisibility());
        row(lines, 0).findViewById(R.id.tv_chargeType_inx).performClick();
        // Index 1 of getChargeTypes is 车辆费用, whose detail button opens the car screen.
        pick(form, 1);
        assertEquals("车辆费用", text(row(lines, 0), R.id.tv_chargeType_inx));

        row(lines, 0).findViewById(R.id.btn_chargeType_inx_detail).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The car screen is built from the very intent the form started for a result, so it
        // receives whatever the form put in it.
        CostTypeCarActivity car = Robolectric.buildActivity(CostTypeCarActivity.class, asked).setup().get();
        tap(car.findViewById(R.id.tv_comCarId_inx));
        pick(car, 0);
        tap(car.findViewById(R.id.tv_carRunWayId_inx));
        pick(car, 1);
        ((EditText) car.findViewById(R.id.et_beginKilometer_inx)).setText("1200");
        ((EditText) car.findViewById(R.id.et_endKilometer_inx)).setText("1350");
        // OK sets the chosen car, route and both readings as the car screen's result.
        tap(car.findViewById(R.id.tv_ok));
        handBack(form, asked, car);

        row(lines, 0).findViewById(R.id.tv_comChargeItemId_inx).performClick();
        pick(form, 0);
        // The item list is asked for the company chosen above, id 1.
        assertEquals("1", server.last("method=getItem").param("comId"));
        assertEquals("油费", text(row(lines, 0), R.id.tv_comChargeItemId_inx));
        row(lines, 0).findViewById(R.id.tv_accountantSubjectId_inx).performClick();
        // Index 0 is debit subject S1, which replaces the item's own S0 on the line.
        pick(form, 0);
        row(lines, 0).findViewById(R.id.tv_lenderAccountantSubjectId_inx).performClick();
        // Index 1 is credit subject S2; its assistantClientSign makes the credit-side assist
        // button visible.
        pick(form, 1);
        assertEquals(View.VISIBLE, row(lines, 0).findViewById(R.id.btn_lenderAccountantSubjectId_inx).getVisibility());

        row(lines, 0).findViewById(R.id.btn_accountantSubjectId_inx).performClick();
        asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // Opened for the debit subject S1, which has assistantGoodsTypeSign; the screen offers the
        // tyre types, and index 1 is T2.
        CostTypeDetailActivity assist = Robolectric.buildActivity(CostTypeDetailActivity.class, asked).setup().get();
        tap(assist.findViewById(R.id.tv_content5));
        pick(assist, 1);
        assertEquals("卡车胎", text(assist.getWindow().getDecorView(), R.id.tv_content5));
        tap(assist.findViewById(R.id.tv_ok));
        handBack(form, asked, assist);
        ((EditText) row(lines, 0).findViewById(R.id.et_money_inx)).setText("260");

        tap(form.findViewById(R.id.tv_save));
        // Success is seen through the toast, because the save reply is handled asynchronously.
        assertTrue(DealerServerStandIn.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request saved = server.last("method=wholeSave");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.param("dates"));
        assertEquals("1", saved.param("comId"));
        JSONArray details = new JSONArray(saved.param("details"));
        assertEquals(1, details.length());
        JSONObject line = details.getJSONObject(0);
        assertEquals("车辆费用", line.getString("chargeType"));
        assertEquals("C1", line.getString("comCarId"));
        assertEquals("R2", line.getString("carRunWayId"));
        // 1350 - 1200 from the car screen gives 150.
        assertEquals("150", line.getString("kilometre"));
        assertEquals("I1", line.getString("comChargeItemId"));
        assertEquals("X1", line.getString("cashItemId"));
        assertEquals("S1", line.getString("accountantSubjectId"));
        assertEquals("S2", line.getString("lenderAccountantSubjectId"));
        // Carried over from S2's assistantClientSign, not chosen by hand.
        assertEquals("1", line.getString("lenderAssistantClientSign"));
        assertEquals("T2", line.getString("assistantJcTypeId"));
        assertEquals("260", line.getString("money"));
        // reloaded, the saved row has its detail id, so a second save updates that row
        assertTrue(DealerServerStandIn.await(() -> server.last("getComRenderChargeInfo") != null));
        assertEquals("K9", server.last("getComRenderChargeInfo").param("id"));
        // Advances the main looper's clock by a second so posted work, delayed or not, runs before
        // the next save tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(form.findViewById(R.id.tv_save));
        assertTrue(DealerServerStandIn.await(() -> server.last("method=wholeUpdate") != null));
        // The reloaded detail id D9 now travels with the line, so the update targets that saved
        // row.
        assertEquals("D9", new JSONArray(server.last("method=wholeUpdate").param("details")).getJSONObject(0).getString("detailId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        tap(form.findViewById(R.id.tv_commit));
        // Submit sends the saved id K9 and then finishes the form.
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        assertEquals("K9", server.last("FinancingComRenderChargeAction.do?method=finish").param("id"));
        // The form returns result code 2 to its caller after a submit.
        assertEquals(2, shadowOf(form).getResultCode());
    }

    /** An opened cost: isBuyFinanceModule "0" hides the subjects; a saved row goes, once confirmed, through removeDetail; unsaved edits are not submitted. */
    @Test
    public void openedCostRemovesASavedRowAndKeepsUnsavedEditsFromSubmit() throws Exception {
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"0\"}")
                .answer("getComRenderChargeInfo", "{\"state\":\"1\",\"comId\":\"1\",\"comName\":\"HQ\",\"details\":["
                        + "{\"detailId\":\"D1\",\"comChargeItemName\":\"差旅费\",\"money\":\"300\"},{\"detailId\":\"D2\",\"comChargeItemName\":\"招待费\",\"money\":\"260\"}]}")
                .answer("method=removeDetail", "{\"state\":\"1\",\"message\":\"删除成功\"}");
        // Opened with K2 and isAdd false, the form loads the saved cost and its two lines.
        CostAddActivity form = Robolectric.buildActivity(CostAddActivity.class, new Intent()
                .putExtra("id", "K2").putExtra("isAdd", false)).setup().get();
        RecyclerView lines = form.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        // With isBuyFinanceModule "0" the subject field is not shown on the rows.
        assertFalse(row(lines, 0).findViewById(R.id.tv_accountantSubjectId_inx).isShown());

        // Deleting the saved row D1 first asks through the form's own dialog, whose message and OK
        // button the test reaches as fields.
        row(lines, 0).findViewById(R.id.img_delete).performClick();
        assertEquals("是否删除该条明细？", form.mTextViewMsg.getText().toString());
        form.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 1));
        // The removal names both the row's detailId and the cost id from the intent.
        assertEquals("D1", server.last("method=removeDetail").param("detailId"));
        assertEquals("K2", server.last("method=removeDetail").param("id"));
        // The remaining row is D2's, now at position 0.
        assertEquals("招待费", text(row(lines, 0), R.id.tv_comChargeItemId_inx));

        ((EditText) row(lines, 0).findViewById(R.id.et_money_inx)).setText("280");
        // The money edit is not saved, so submit is refused with a toast and no finish request
        // goes out.
        tap(form.findViewById(R.id.tv_commit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先保存", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=finish"));
    }

    /** The list hands on the server's canCheckSign and the record's checkSign; only an unapproved cost can be approved. */
    @Test
    public void detailOfAnUnapprovedCostIsApproved() throws Exception {
        server.answer("isBuyFinanceModule", "{\"state\":\"1\",\"isBuyFinanceModule\":\"0\"}")
                .answer("getComRenderChargeInfo", "{\"state\":\"1\",\"number\":\"FY-01\",\"comName\":\"HQ\",\"details\":["
                        + "{\"chargeType\":\"业务员费用\",\"comChargeItemName\":\"差旅费\",\"money\":\"200\"},{\"chargeType\":\"其它费用\",\"comChargeItemName\":\"招待费\",\"money\":\"100\"}]}")
                .answer("FinancingComRenderChargeAction.do?method=checkYes", "{\"state\":\"1\",\"message\":\"审核成功\"}");
        // checkSign "1" marks an approved cost: its approve button is hidden even with
        // canCheckSign "1", checked without waiting for the load.
        CostDetailActivity approved = Robolectric.buildActivity(CostDetailActivity.class, new Intent()
                .putExtra("id", "K0").putExtra("canCheckSign", "1").putExtra("checkSign", "1")).setup().get();
        assertEquals(View.GONE, approved.findViewById(R.id.btn_check).getVisibility());

        CostDetailActivity detail = Robolectric.buildActivity(CostDetailActivity.class, new Intent()
                .putExtra("id", "K1").putExtra("canCheckSign", "1").putExtra("checkSign", "0")).setup().get();
        View root = detail.getWindow().getDecorView();
        // The number appears once getComRenderChargeInfo is answered, and the request is then
        // checked for id K1.
        assertTrue(DealerServerStandIn.await(() -> "FY-01".equals(text(root, R.id.tv_number))));
        assertEquals("K1", server.last("getComRenderChargeInfo").param("id"));
        // The reply's two lines give two rows.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.btn_check));
        // Approval finishes the detail screen and shows the server's message as a toast.
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("K1", server.last("method=checkYes").param("id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }
}
