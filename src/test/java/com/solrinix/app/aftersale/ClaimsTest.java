/*
 * Drives the claims list and the claim form through Robolectric against a DealerServerStandIn,
 * then checks what the screens show and the parameters read back from the recorded requests. setUp
 * gives every test the add permission, a two-claim query page and an empty image reply. Tests that
 * need more replies register them before the action that sends the request. Clicks are spaced with
 * sleeps, and waits go through DealerServerStandIn.await, so each step runs act, wait, then
 * assert. newClaim, pick and save build the add form, choose from its pickers and press save for
 * the last four tests.
 */
package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Mutils;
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

/**
 * Claims (menu 400726): the claims are searched by tyre number, and a claim that may be modified opens and is updated;
 * a new claim takes goods, batch and storage from the previous one, its cause and result are picked, and it is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimsTest {
    /**
     * Recreated in setUp and closed in tearDown, so replies registered in one test do not reach
     * the next.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The first claim has canModify 0 and no ids; the second, c2, has canModify 1 and the ids,
        // depths and storage s4 that the update later sends back.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getAddPurviewOfOperator", "{\"state\":\"1\",\"canAdd\":\"1\"}")
                .answer("phoneQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"sumNum\":\"2\",\"result\":["
                        + "{\"id\":\"c1\",\"goodsName\":\"205/55R16\",\"goodsId\":\"g9\",\"tyreNum\":\"TY101\",\"comPersonnelName\":\"Li\","
                        + "\"oldBatchName\":\"B-2024\",\"oldBatchNum\":\"0003\",\"pathogenyName\":\"bulge\",\"judgeResultName\":\"paid\","
                        + "\"dealState\":\"已处理\",\"canModify\":\"0\",\"resultProperty\":\"赔\",\"dates\":\"2026-03-02\"},"
                        + "{\"id\":\"c2\",\"goodsName\":\"195/65R15\",\"goodsId\":\"g7\",\"tyreNum\":\"TY778\",\"comPersonnelName\":\"Li\","
                        + "\"comPersonnelId\":\"p1\",\"oldBatchId\":\"31\",\"oldBatchName\":\"B-2025\",\"oldBatchNum\":\"0007\","
                        + "\"pathogenyId\":\"5\",\"pathogenyName\":\"cut\",\"judgeResultId\":\"8\",\"judgeResultName\":\"paid\","
                        + "\"remainPatternDepth\":\"4\",\"abrasionMoney\":\"60\",\"comStorageId\":\"s4\",\"comStorageName\":\"A-01\","
                        + "\"dealState\":\"未处理\",\"canModify\":\"1\",\"resultProperty\":\"赔\",\"patternDepth\":\"12\","
                        + "\"everyMillimeterCharge\":\"10\",\"dates\":\"2026-03-05\"}]}")
                .answer("phoneSearchOne", "{\"state\":\"1\",\"imgArray\":[]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void claimsSearchedByTyreNumberOpenAndOneIsUpdated() throws Exception {
        // setup runs create, start and resume, and the await below holds until the first query's
        // rows are shown.
        ClaimsActivity activity = Robolectric.buildActivity(ClaimsActivity.class,
                new Intent().putExtra("menuTitle", "理赔台账")).setup().get();
        // The pull-to-refresh widget wraps a ListView whose headers come before the data rows, so
        // every row index here is offset by the header count.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_claimsResult)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= first + 2));
        // With canAdd 1 from getAddPurviewOfOperator, the operate label is expected to read 添加 and
        // be visible.
        assertEquals("添加", activity.mTextViewOperate.getText().toString());
        assertEquals(View.VISIBLE, activity.mTextViewOperate.getVisibility());

        // Spaces this click from the earlier ones; tv_title opens the condition popup, whose list
        // is read from the latest popup window.
        Thread.sleep(210);
        activity.findViewById(R.id.tv_title).performClick();
        ListView conditions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        conditions.performItemClick(null, 2, 2); // 胎号
        ((EditText) activity.findViewById(R.id.et_input)).setText("TY778");
        // Clearing the recorded requests makes the last phoneQuery below the one sent by this
        // query click, not the one sent on opening.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.ib_query).performClick();
        // The reply is the same two-claim page, so the row count alone cannot tell this query from
        // the first; the phoneQuery seen after the clear can.
        assertTrue(DealerServerStandIn.await(() -> server.last("phoneQuery") != null && list.getAdapter().getCount() >= first + 2));
        DealerServerStandIn.Request sent = server.last("phoneQuery");
        assertEquals("TY778", sent.param("tyreNum"));
        assertEquals("", sent.param("goodsId"));
        // The untouched start date is the first day of the current month, Mutils.getYm plus -01,
        // while goodsId and dealSign go out empty.
        assertEquals(Mutils.getYm() + "-01", sent.param("date1"));
        assertEquals("", sent.param("dealSign"));
        // tv_sumNum shows the reply's sumNum string, not a count of rows.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_sumNum)).getText().toString());
        // Position first + 1 is the second claim, c2, the one with canModify 1.
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("TY778", ((TextView) row.findViewById(R.id.tv_tireCode)).getText().toString());
        assertEquals("未处理", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        // The started AddClaimsActivity is only recorded by Robolectric, so the test builds the
        // form itself from that intent.
        list.performItemClick(row, first + 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddClaimsActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only when the list put ADD as false.
        assertFalse(next.getBooleanExtra("ADD", true));
        AddClaimsActivity claim = Robolectric.buildActivity(AddClaimsActivity.class, next).setup().get();
        // Opening for a change loads the claim by id with phoneSearchOne.
        assertTrue(DealerServerStandIn.await(() -> server.last("phoneSearchOne") != null));
        assertEquals("c2", server.last("phoneSearchOne").param("id"));
        assertEquals("修改理赔台帐", claim.mTextViewTitle.getText().toString());
        assertEquals("TY778", ((EditText) claim.findViewById(R.id.et_tireCode)).getText().toString());

        // Registered only after the claim has loaded and before the operate click that sends the
        // update.
        server.answer("method=update", "{\"state\":\"1\"}");
        ((EditText) claim.findViewById(R.id.et_moreFlowers)).setText("5");
        Thread.sleep(210);
        claim.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(DealerServerStandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request update = server.last("method=update");
        // id, tyre number and storage come unchanged from the loaded c2, while remainPatternDepth
        // carries the typed 5 instead of the claim's 4.
        assertEquals("c2", update.param("id"));
        assertEquals("TY778", update.param("tyreNum"));
        assertEquals("5", update.param("remainPatternDepth"));
        assertEquals("s4", update.param("comStorageId"));
        // Result code 2 is the one the form is expected to set after an update succeeds.
        assertEquals(2, shadowOf(claim).getResultCode());
    }

    /** The form as ClaimsActivity opens it after "continue adding": goods id packed with depths, charge and storage. */
    private AddClaimsActivity newClaim() throws Exception {
        // Each list reply has one entry: cause 5 (bulge) and judge result 8 with resultProperty 赔.
        server.answer("getOldBatchNum4This", "{\"state\":\"1\",\"oldBatchNum\":\"0007\"}")
                .answer("getPathogeny", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":5,\"name\":\"bulge\"}]}")
                .answer("getJudgeResult", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":8,\"name\":\"paid\",\"resultProperty\":\"赔\"}]}");
        // The goodsId extra packs several values; the save test expects g9 as goodsId, 10 as
        // everyMillimeterCharge and s4 as comStorageId from it, with oldBatchId 31 from its own
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClaimsActivity.class)
                .putExtra("ADD", true).putExtra("goodsName", "205/55R16").putExtra("batchName", "B-2024")
                .putExtra("oldBatchId", "31").putExtra("goodsId", "g9dtdsn-3,12,2,10,s4,A-01");
        AddClaimsActivity form = Robolectric.buildActivity(AddClaimsActivity.class, intent).setup().get();
        final TextView defaultNumber = form.findViewById(R.id.tv_defultBatchNumber);
        // The form is returned only once the batch number 0007 shows, so no test acts before that
        // lookup has come back.
        assertTrue(DealerServerStandIn.await(() -> defaultNumber.getText().toString().contains("0007")));
        return form;
    }

    /**
     * Opens one picker and chooses from it: the await holds until the picker's list request is
     * recorded, and position 1 then gives the single entry each list reply holds here.
     */
    private void pick(AddClaimsActivity form, int field, String method) throws Exception {
        Thread.sleep(250);
        form.findViewById(field).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(method) != null));
        Thread.sleep(250);
        // Called on the form directly with null views, so only the position reaches it.
        form.onItemClick(null, null, 1, 0);
    }

    /**
     * Presses the operate label without waiting for any request, so callers await the save
     * themselves or check that none was sent.
     */
    private static void save(AddClaimsActivity form) throws Exception {
        Thread.sleep(250);
        form.findViewById(R.id.tv_baseactivity_operate).performClick();
    }

    @Test
    public void claimIsSavedWithItsFieldsAndContinueCarriesTheGoodsOn() throws Exception {
        AddClaimsActivity form = newClaim();
        pick(form, R.id.tv_symPtom, "getPathogeny");
        ((EditText) form.findViewById(R.id.et_tireCode)).setText("TY778");
        ((EditText) form.findViewById(R.id.et_moreFlowers)).setText("4");
        // The judge result is picked after the remaining depth 4 is typed, and the fee checked
        // next uses that 4.
        pick(form, R.id.tv_identityResult, "getJudgeResult");
        // fee = (12 - 2 - 0 - 4) * 10
        assertEquals("60", ((EditText) form.findViewById(R.id.et_moSunFei)).getText().toString().replaceAll("\\.0+$", ""));

        server.answer("PhoneComJudgeRealAction.do?method=save", "{\"state\":\"1\"}");
        save(form);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=save") != null));
        DealerServerStandIn.Request req = server.last("method=save");
        // goodsId is the plain g9 from the packed extra, and batch 31 and storage s4 also come
        // from the extras, not from a picker.
        assertEquals("g9", req.param("goodsId"));
        assertEquals("TY778", req.param("tyreNum"));
        assertEquals("5", req.param("pathogenyId"));
        assertEquals("8", req.param("judgeResultId"));
        assertEquals("31", req.param("oldBatchId"));
        assertEquals("s4", req.param("comStorageId"));
        assertEquals("10", req.param("everyMillimeterCharge"));

        // After the save the dialog asks whether to add another; mButtonOK answers it.
        assertTrue(DealerServerStandIn.await(() -> "保存成功,是否继续添加？".equals(form.mTextViewMsg.getText().toString())));
        Thread.sleep(250);
        form.mButtonOK.performClick();
        ShadowActivity shadow = shadowOf(form);
        // Result code 1 with the packed goodsId returned unchanged lets the list open the next
        // form with the same goods, batch and storage.
        assertEquals(1, shadow.getResultCode());
        assertEquals("g9dtdsn-3,12,2,10,s4,A-01", shadow.getResultIntent().getStringExtra("goodsId"));
    }

    /** The tyre lookup fired on leaving the tyre field is still pending when the cause picker opens: both replies reach their own fields. */
    @Test
    public void tyreLookupAnsweredAfterAPickerOpensStillFillsTheGoods() throws Exception {
        AddClaimsActivity form = newClaim();
        // The tyre reply names other goods, g7 with status 正确, so the checks below can tell it was
        // applied.
        server.answer("getGoodsByTyreNum", "{\"state\":\"1\",\"clientName\":\"\",\"clientId\":\"\",\"tyreNumStatus\":\"正确\","
                + "\"comName\":\"\",\"comId\":\"\",\"goodsName\":\"195/65R15\",\"goodsId\":\"g7\",\"patternDepth\":\"9\","
                + "\"lowestAmendsPatternDepth\":\"3\",\"freePatternDepth\":\"1\",\"everyMillimeterCharge\":\"8\"}");
        EditText tyre = form.findViewById(R.id.et_tireCode);
        // The tyre field takes focus before its text is set, so moving focus away counts as
        // leaving it.
        tyre.requestFocus();
        tyre.setText("TY778");
        form.findViewById(R.id.et_moreFlowers).requestFocus(); // the lookup goes out
        Thread.sleep(250);
        form.findViewById(R.id.tv_symPtom).performClick(); // before it answers
        // Both requests are recorded before any reply is read back from the screen.
        assertTrue(DealerServerStandIn.await(() -> server.last("getGoodsByTyreNum") != null && server.last("getPathogeny") != null));
        assertTrue(DealerServerStandIn.await(() -> "195/65R15".equals(((TextView) form.findViewById(R.id.tv_goodsName)).getText().toString())));
        // tireStart shows tyreNumStatus from the same reply.
        assertEquals("正确", ((TextView) form.findViewById(R.id.tireStart)).getText().toString());
        Thread.sleep(250);
        form.onItemClick(null, null, 1, 0);
        assertEquals("bulge", ((TextView) form.findViewById(R.id.tv_symPtom)).getText().toString());
    }

    /** The batch picker is closed before its list comes back and the cause picker opened: the cause list holds causes only. */
    @Test
    public void listOfAPickerClosedBeforeItAnsweredStaysOutOfTheNextPicker() throws Exception {
        AddClaimsActivity form = newClaim();
        // The batch reply answers the closed picker's request with an entry that must not appear
        // among the causes.
        server.answer("getOldBatch", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":31,\"name\":\"B-2024\"}]}");
        Thread.sleep(250);
        form.findViewById(R.id.tv_batch).performClick();
        form.alertDialog.onBackPressed(); // before its list comes back
        Thread.sleep(250);
        form.findViewById(R.id.tv_symPtom).performClick();
        // alertDialog now holds the cause picker, so its list is found through that field.
        ListView causes = ((PullToRefreshListView) form.alertDialog.findViewById(R.id.lv_selectlist)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> server.last("getPathogeny") != null
                && server.requests.stream().anyMatch(r -> r.path.endsWith("method=getOldBatch"))));
        // Exactly one data row between headers and footers: the cause, with no B-2024 row from the
        // late batch reply.
        assertEquals(causes.getHeaderViewsCount() + 1 + causes.getFooterViewsCount(), causes.getAdapter().getCount());
        Thread.sleep(250);
        form.onItemClick(null, null, 1, 0);
        assertEquals("bulge", ((TextView) form.findViewById(R.id.tv_symPtom)).getText().toString());
    }

    @Test
    public void claimWithoutTyreNumberOrCauseIsNotSent() throws Exception {
        // First save has a remaining depth but no tyre number and no cause.
        AddClaimsActivity form = newClaim();
        ((EditText) form.findViewById(R.id.et_moreFlowers)).setText("4");
        save(form);
        ((EditText) form.findViewById(R.id.et_tireCode)).setText("TY778");
        // Second save has a tyre number but still no cause.
        save(form);
        // With no request to await, a fixed wait gives any save that did go out time to be
        // recorded.
        Thread.sleep(500);
        assertNull(server.last("method=save"));
    }
}
