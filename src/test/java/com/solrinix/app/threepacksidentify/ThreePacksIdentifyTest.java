/*
 * Exercises the three-pack identification list, detail and add screens under Robolectric, with a
 * DealerServerStandIn answering each request the screens send. setUp registers the companies for
 * the condition window and a page of two records. List tests open that page through openList,
 * which waits until the adapter has bound all of them. Replies a later screen needs are added
 * inside each test before that screen is built. Requests are cleared before a click, so
 * server.last sees only what the click sends. The form tests fill fields through pick and then
 * check both what the form shows and the parameters of the save request.
 */
package com.solrinix.app.threepacksidentify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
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
 * Three-pack identification (menu 400797): the records are searched by goods and state, a submitted record opens
 * with its tyres and is approved; a new record is filled from the pickers and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreePacksIdentifyTest {
    /**
     * Created fresh in setUp for every test and closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Only the replies the list screen needs on opening are registered here. Detail and form
        // tests add their own with answer before building those screens.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":[" // the condition window's companies
                        + "{\"id\":\"c1\",\"name\":\"Main Co\"},{\"id\":\"c2\",\"name\":\"North Co\"}]}")
                .answer("method=phonePagedQuery", "{\"state\":1,\"totalPage\":1,\"sumNum\":\"3\",\"result\":["
                        + "{\"id\":\"m1\",\"status\":\"未提交\",\"dates\":\"2026-03-02\",\"comName\":\"Main Co\",\"clientName\":\"Tyre Shop\","
                        + "\"number\":\"SB-01\",\"details\":[{\"num\":\"1\",\"goodsName\":\"205/55R16\",\"tyreNum\":\"A1\"}]},"
                        + "{\"id\":\"m2\",\"status\":\"已提交\",\"dates\":\"2026-03-05\",\"comName\":\"Main Co\",\"clientName\":\"Road Co\","
                        + "\"number\":\"SB-02\",\"details\":[{\"num\":\"2\",\"goodsName\":\"195/65R15\",\"tyreNum\":\"B7,B8\"}]}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Each record takes two adapter items: a header and a row of its tyres. The two records in the
     * setUp reply therefore give a count of 4.
     */
    private ThreePacksIdentifyActivity openList() throws Exception {
        ThreePacksIdentifyActivity list = Robolectric.buildActivity(ThreePacksIdentifyActivity.class,
                new Intent().putExtra("menuTitle", "三包鉴定")).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 4));
        return list;
    }

    /**
     * Reads the current text of a TextView by id. The cast fails if the id names a view of another
     * kind.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSubmittedRecordSearchedByGoodsOpensWithItsTyresAndIsApproved() throws Exception {
        ThreePacksIdentifyActivity activity = openList();
        // A 210 ms pause comes before each click, so every click lands just over 200 ms after the
        // previous one.
        Thread.sleep(210);
        // Clicking the title opens a popup list of search fields, and position 1 selects the
        // second entry.
        activity.findViewById(R.id.tv_title).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 1); // 商品(胎号)
        ((EditText) activity.findViewById(R.id.et_input)).setText("195/65R15");
        Thread.sleep(210);
        activity.findViewById(R.id.btn_filter).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.rb_collecttire_nohandler).performClick(); // 已提交
        // Cleared so the wait below passes only after confirming the filter sends a new
        // phonePagedQuery.
        server.requests.clear();
        Thread.sleep(210);
        filter.findViewById(R.id.btn_confirm_filter).performClick();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null && rows.getAdapter().getItemCount() == 4));
        DealerServerStandIn.Request sent = server.last("phonePagedQuery");
        assertEquals("195/65R15", sent.param("name"));
        assertEquals("", sent.param("clientId"));
        // Choosing the submitted radio button sends statusSign 2.
        assertEquals("2", sent.param("statusSign"));
        assertEquals("1", sent.param("pageNo"));
        // The amount label shows the reply's sumNum of 3, even though only two records are listed.
        assertEquals("3", text(activity, R.id.tv_comidentify_amount));

        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 480 by 2000 pixels before holders are looked up by position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        // Position 2 is the second record's header (SB-02) and position 3 is its tyre row. That
        // row's nested RecyclerView holds one item per tyre number in B7,B8, which gives 2.
        View header = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("SB-02", ((TextView) header.findViewById(R.id.item_tvOrderNumber)).getText().toString());
        assertEquals("已提交", ((TextView) header.findViewById(R.id.item_tvResult)).getText().toString());
        RecyclerView tyres = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mRecyclerView);
        assertEquals(2, tyres.getAdapter().getItemCount());
        // Clicking the header starts the detail screen with the record's id passed as modelId.
        header.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreePacksIdentifyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m2", next.getStringExtra("modelId"));

        // Registered before the detail screen is built, so its first load receives this reply.
        server.answer("getModelAndDetailAll", "{\"state\":\"1\",\"modelId\":\"m2\",\"status\":\"已提交\",\"comName\":\"Main Co\","
                + "\"dates\":\"2026-03-05\",\"number\":\"SB-02\",\"clientName\":\"Road Co\",\"sumNum\":\"2\",\"result\":["
                + "{\"detailId\":\"t1\",\"goodsName\":\"195/65R15\",\"tyreNum\":\"B7\",\"judgeResultName\":\"paid\"},"
                + "{\"detailId\":\"t2\",\"goodsName\":\"195/65R15\",\"tyreNum\":\"B8\",\"judgeResultName\":\"paid\"}]}");
        ThreePacksIdentifyDetailActivity detail = Robolectric.buildActivity(ThreePacksIdentifyDetailActivity.class, next).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        assertEquals("m2", server.last("getModelAndDetailAll").param("modelId"));
        assertEquals("SB-02", text(detail, R.id.tv_number));
        // For a record in the submitted state, the second action button shows the label checked
        // here.
        assertEquals("审核", text(detail, R.id.tv_btn_2));

        server.answer("batchCheckYes", "{\"state\":\"1\",\"message\":\"审核成功\"}");
        // Clicking it sends batchCheckYes with the record id. After the success reply the screen
        // finishes with result code 2.
        detail.findViewById(R.id.tv_btn_2).performClick();
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("m2", server.last("batchCheckYes").param("id"));
        assertEquals(2, shadowOf(detail).getResultCode());
    }

    @Test
    public void aTyreNumberSearchedInARecordIsSent() throws Exception {
        // A single tyre line is enough, because only the parameters of the search request are
        // checked.
        server.answer("getModelAndDetailAll", "{\"state\":\"1\",\"modelId\":\"m2\",\"status\":\"已提交\",\"result\":["
                + "{\"detailId\":\"t1\",\"goodsName\":\"195/65R15\",\"tyreNum\":\"B7\"}]}");
        // The intent carries only modelId, which is the value the detail load sends.
        ThreePacksIdentifyDetailActivity detail = Robolectric.buildActivity(ThreePacksIdentifyDetailActivity.class,
                new Intent().putExtra("modelId", "m2")).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 1));
        // Clearing lets the wait below detect the search request rather than the opening load.
        server.requests.clear();
        ((EditText) detail.findViewById(R.id.et_tyreNum)).setText("B7");
        detail.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("getModelAndDetailAll") != null));
        assertEquals("B7", server.last("getModelAndDetailAll").param("tyreNum"));
        assertEquals("m2", server.last("getModelAndDetailAll").param("modelId"));
    }

    /**
     * Clicks a form field to open its picker, then selects the given row through Picker.
     */
    private static void pick(Activity form, int field, int row) throws Exception {
        form.findViewById(field).performClick();
        Picker.pick(form, row);
    }

    /** A list answer of two rows, the second one given. */
    private static String two(String second) {
        // Row 0 is always the x0 filler, so picking row 1 selects the entry passed in.
        return "{\"state\":1,\"result\":[{\"id\":\"x0\",\"name\":\"Other\",\"property\":\"不赔\"}," + second + "]}";
    }

    @Test
    public void aNewRecordIsFilledFromThePickersAndSaved() throws Exception {
        // Every set flag is 0 and both default departments are empty. The replies below serve the
        // lookups the form makes on opening and as each field is picked.
        server.answer("getPessonlDeparmentClientSet", "{\"state\":\"1\",\"dpSet\":\"0\",\"dcSet\":\"0\",\"pcSet\":\"0\",\"dtSet\":\"0\","
                        + "\"cdSet\":\"0\",\"isByTyrenum\":\"0\",\"peitaiSign\":\"0\",\"defaultComDepartment\":\"\",\"defaultComDepartment2\":\"\"}")
                .answer("getDefaultComPersonnelList", "{\"state\":\"1\",\"comPersonnelIdDtl\":\"q1\",\"comPersonnelIdDtlName\":\"Wang\"}")
                .answer("getComStorageList", "{\"state\":1,\"result\":[{\"id\":\"s4\",\"name\":\"A-01\"}]}")
                .answer("getDepartmentBySet", "{\"state\":\"1\",\"comPersonnelId\":\"p1\",\"comPersonnelName\":\"Li\","
                        + "\"comDepartmentId\":\"d1\",\"comDepartmentName\":\"After-sale\"}")
                .answer("findNextBatchNum", "{\"state\":\"1\",\"oldBatchNum\":\"0008\"}")
                .answer("getGoodsInfoWithModeId", "{\"state\":\"1\",\"patternDepth\":\"12\",\"everyMillimeterCharge\":\"10\"}")
                .answer("method=getCom", two("{\"id\":\"c1\",\"name\":\"Main Co\"}"))
                .answer("getClientsBySet", two("{\"id\":\"k1\",\"name\":\"Road Co\"}"))
                .answer("getOldBatchList", two("{\"id\":\"b3\",\"name\":\"B-2026\"}"))
                .answer("PhoneComJudgeAction.do?method=getGoodsList", two("{\"id\":\"g7\",\"name\":\"195/65R15\"}"))
                .answer("getPathogenyList", two("{\"id\":\"5\",\"name\":\"bulge\"}"))
                .answer("getJudgeResultList", two("{\"id\":\"8\",\"name\":\"paid\",\"property\":\"赔\"}"));
        ThreePacksIdentifyActivity list = openList();
        Thread.sleep(210);
        // The operate button in the list's title bar starts the add form, which is then built from
        // the captured intent.
        list.findViewById(R.id.tv_baseactivity_operate).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        ThreePacksIdentifyAddActivity form = Robolectric.buildActivity(ThreePacksIdentifyAddActivity.class, add).setup().get();
        // On opening, the form loads the default storage, A-01, and the default detail person,
        // Wang, before anything is picked.
        assertTrue(DealerServerStandIn.await(() -> "A-01".equals(text(form, R.id.tv_comStorageId))));
        assertEquals("Wang", text(form, R.id.tv_comPersonnelIdDtl));
        // A save with no company picked stops at the company check and shows a toast.
        form.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertEquals("公司不能为空", ShadowToast.getTextOfLatestToast());

        // The wait repeats the A-01 check, so the test does not go on until the form shows that
        // storage again after the company is picked.
        pick(form, R.id.tv_comId, 1);
        assertTrue(DealerServerStandIn.await(() -> "A-01".equals(text(form, R.id.tv_comStorageId))));
        // Picking the client fills the department and personnel from getDepartmentBySet, and Li
        // shows that this has happened.
        pick(form, R.id.tv_clientId, 1);
        assertTrue(DealerServerStandIn.await(() -> "Li".equals(text(form, R.id.tv_comPersonnelId))));
        // Picking the old batch is followed by the next batch number, 0008, from findNextBatchNum.
        pick(form, R.id.tv_oldBatchId, 1);
        assertTrue(DealerServerStandIn.await(() -> "0008".equals(text(form, R.id.tv_oldBatchNum))));
        // Picking the goods loads its pattern depth of 12 and its charge of 10 per millimetre. The
        // progress overlay is hidden once that reply has been handled.
        pick(form, R.id.tv_goodsId, 1);
        assertTrue(DealerServerStandIn.await(() -> form.findViewById(R.id.rl_progress).getVisibility() == View.GONE));
        ((EditText) form.findViewById(R.id.tv_tyreNum)).setText("b7");
        ((EditText) form.findViewById(R.id.tv_remainPatternDepth)).setText("4");
        pick(form, R.id.tv_pathogenyId, 1);
        pick(form, R.id.tv_judgeResultId, 1);
        assertEquals("80.0", text(form, R.id.tv_abrasionMoney)); // (12 - 4) mm at 10

        // Registered just before the save that is expected to reach the server.
        server.answer("save4Whole", "{\"state\":\"1\",\"modelId\":\"m9\",\"number\":\"SB-09\"}");
        form.findViewById(R.id.tv_baseactivity_operate).performClick();
        // After a successful save, the form shows the number returned in the reply.
        assertTrue(DealerServerStandIn.await(() -> "SB-09".equals(text(form, R.id.tv_number))));
        DealerServerStandIn.Request saved = server.last("save4Whole");
        assertEquals("c1", saved.param("comId"));
        assertEquals("k1", saved.param("clientId"));
        assertEquals("d1", saved.param("comDepartmentId"));
        assertEquals("p1", saved.param("comPersonnelId"));
        assertEquals("s4", saved.param("comStorageId"));
        assertEquals("b3", saved.param("oldBatchId"));
        assertEquals("0008", saved.param("oldBatchNum"));
        assertEquals("g7", saved.param("goodsId"));
        // The tyre number was typed as b7 and is sent upper-cased.
        assertEquals("B7", saved.param("tyreNum"));
        assertEquals("4", saved.param("remainPatternDepth"));
        assertEquals("5", saved.param("pathogenyId"));
        assertEquals("8", saved.param("judgeResultId"));
        assertEquals("q1", saved.param("comPersonnelIdDtl"));
        // The abrasion charge goes out as the same 80.0 the form shows.
        assertEquals("80.0", saved.param("abrasionMoney"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The remaining depth is typed before any goods is picked, so the charge can only be worked
     * out when the goods reply arrives. The test checks that this still gives (12 - 4) x 10 =
     * 80.0.
     */
    @Test
    public void theRemainingDepthTypedBeforeTheGoodsIsCharged() throws Exception {
        // Only the replies needed up to the goods pick are registered. Default personnel, batch,
        // pathogeny and judge-result lookups have none.
        server.answer("getPessonlDeparmentClientSet", "{\"state\":\"1\",\"dpSet\":\"0\",\"dcSet\":\"0\",\"pcSet\":\"0\",\"dtSet\":\"0\","
                        + "\"cdSet\":\"0\",\"isByTyrenum\":\"0\",\"peitaiSign\":\"0\",\"defaultComDepartment\":\"\",\"defaultComDepartment2\":\"\"}")
                .answer("getComStorageList", "{\"state\":1,\"result\":[{\"id\":\"s4\",\"name\":\"A-01\"}]}")
                .answer("getDepartmentBySet", "{\"state\":\"1\",\"comPersonnelId\":\"p1\",\"comPersonnelName\":\"Li\","
                        + "\"comDepartmentId\":\"d1\",\"comDepartmentName\":\"After-sale\"}")
                .answer("getGoodsInfoWithModeId", "{\"state\":\"1\",\"patternDepth\":\"12\",\"everyMillimeterCharge\":\"10\"}")
                .answer("method=getCom", two("{\"id\":\"c1\",\"name\":\"Main Co\"}"))
                .answer("getClientsBySet", two("{\"id\":\"k1\",\"name\":\"Road Co\"}"))
                .answer("PhoneComJudgeAction.do?method=getGoodsList", two("{\"id\":\"g7\",\"name\":\"195/65R15\"}"));
        // Built without an intent, so the form opens with no extras.
        ThreePacksIdentifyAddActivity form = Robolectric.buildActivity(ThreePacksIdentifyAddActivity.class).setup().get();
        assertTrue(DealerServerStandIn.await(() -> "A-01".equals(text(form, R.id.tv_comStorageId))));
        pick(form, R.id.tv_comId, 1);
        assertTrue(DealerServerStandIn.await(() -> "A-01".equals(text(form, R.id.tv_comStorageId))));
        pick(form, R.id.tv_clientId, 1);
        assertTrue(DealerServerStandIn.await(() -> "Li".equals(text(form, R.id.tv_comPersonnelId))));
        ((EditText) form.findViewById(R.id.tv_remainPatternDepth)).setText("4");
        pick(form, R.id.tv_goodsId, 1);
        assertTrue(DealerServerStandIn.await(() -> form.findViewById(R.id.rl_progress).getVisibility() == View.GONE));
        assertEquals("80.0", text(form, R.id.tv_abrasionMoney)); // (12 - 4) mm at 10
    }
}
