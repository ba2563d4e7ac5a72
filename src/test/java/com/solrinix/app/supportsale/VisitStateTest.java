package com.solrinix.app.supportsale;

import static com.solrinix.app.Picker.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.Rows;
import com.solrinix.app.adapter.VisitInfoAdapter;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Visit state (menu 400714): the visit tab starts a visit at the client picked, the records tab lists visits and opens
 * one in the visit tab. Robolectric's TabHost starts no tab content, so the host (WorkerVisitActivity) is opened as
 * home opens it and its two tabs beside it, with the extras it gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitStateTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // Only latitude, longitude and province are set here; the no-fix test clears the first two
        // so that no fix is reported.
        System.setProperty("baidu.location.lat", "30.5");
        System.setProperty("baidu.location.lng", "114.25");
        System.setProperty("baidu.location.province", "湖北省");
        // the login's settings of an account that asks for no photo and no client before a visit
        Constant.VISIT_START_PHPHOTO_SGIN = "0";
        Constant.CHOICE_CLIENT = "0";
        Constant.DEFAULT_CLIENT = "0";
    }

    /** The host as home opens it, for a staff member (the operator lookup gave a personnel id) or a manager. */
    private static WorkerVisitActivity host(boolean staff) {
        // The extras follow what the host expects: the flag alone for a manager, plus the
        // personnel id and name for staff.
        Intent open = new Intent().putExtra("isComPersonnel", staff);
        if (staff) {
            open.putExtra("comPersonnelId", "P5").putExtra("comPersonnelName", "Wang");
        }
        // Several tests call this only so that the host is created, and ignore the activity
        // returned.
        return Robolectric.buildActivity(WorkerVisitActivity.class, open).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.province");
        // Constant's fields are static and outlive the test, so every one that a test may set goes
        // back to null, including the two that setUp leaves alone.
        Constant.VISIT_START_PHPHOTO_SGIN = null;
        Constant.CHOICE_CLIENT = null;
        Constant.DEFAULT_CLIENT = null;
        Constant.VISIT_DETAIL_SGIN = null;
        Constant.VISIT_SUMMARYSGIN = null;
    }

    /** Lets the location's scans (every 2 s) and the screen's 300 ms retries come round while answers arrive. */
    private static boolean awaitTicking(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 300 ms of looper time plus a 50 ms real sleep: 30 s of screen time
        // and at least 5 s of wall time before giving up.
        for (int i = 0; i < 100; i++) {
            // idleFor moves the paused main looper's clock and runs the delayed messages that a
            // real-time wait alone would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets answers coming in on other threads arrive between rounds.
            Thread.sleep(50);
        }
        return false;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The visit tab as the host opens it for a staff member (home's operator lookup gave a personnel id). */
    private NewVisitActivity1 visitTab() throws Exception {
        // The host is built first, as in every visit-tab test.
        host(true);
        // haveUnFinish 0 means no visit is under way, so the tab opens ready to start one.
        server.answer("getUnFinishWorkLog", "{\"state\":1,\"haveUnFinish\":\"0\"}");
        NewVisitActivity1 visit = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("comPersonnelId", "P5").putExtra("comPersonnelName", "Wang")
                .putExtra("isComPersonnel", true).putExtra("fromMsg", false)).setup().get();
        // The start label reading 未签到 shows that the unfinished-visit query has been answered.
        assertTrue(awaitTicking(() -> "未签到".equals(text(visit, R.id.tv_start_visit))));
        assertEquals("P5", server.last("getUnFinishWorkLog").param("comPersonnelId"));
        // The clerk field shows the name taken from the extras.
        assertEquals("Wang", text(visit, R.id.tv_clerk));
        return visit;
    }

    @Test
    public void aVisitStartsAtTheClientPicked() throws Exception {
        NewVisitActivity1 visit = visitTab();
        // Debounce wait before the client click.
        Thread.sleep(210);
        visit.findViewById(R.id.tv_client).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(visit).getNextStartedActivityForResult();
        assertEquals(VisitSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is given the current latitude, 30.5 from the property, as a double extra.
        assertEquals(30.5, picker.intent.getDoubleExtra("lat", 0), 0);
        // The clock-info answer is set before the pick, because picking a client is what sends
        // that request.
        server.answer("getClientClockInfo", "{\"state\":1,\"inEffectiveBound\":\"1\",\"onVisit\":\"0\","
                + "\"clientPersonnelName\":\"Li\",\"contact\":\"555\",\"clientAddress\":\"1 Road\"}");
        server.answer("MobilePhoneAction.do?method=getClient", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"C6\",\"name\":\"Wheel Co\",\"developeSign\":\"未开发\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\",\"developeSign\":\"已开发\"}]}");
        VisitSelectActivity select = Robolectric.buildActivity(VisitSelectActivity.class, picker.intent).setup().get();
        ListView clients = ((PullToRefreshListView) select.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // More than header plus one means that both clients are in the list.
        assertTrue(DealerServerStandIn.await(() -> clients.getAdapter().getCount() > clients.getHeaderViewsCount() + 1));
        // Header offset plus 1 is the second client, C7.
        clients.performItemClick(null, clients.getHeaderViewsCount() + 1, 0);
        // The picker's result code and intent are handed back to the visit tab as the reply to its
        // own request, because Robolectric does not pass results between separately built
        // activities.
        shadowOf(visit).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(awaitTicking(() -> "Li".equals(text(visit, R.id.tvContacts))));
        assertEquals("C7", server.last("getClientClockInfo").param("clientId"));
        // The client label is the client's name followed by its development state in parentheses.
        assertEquals("Tyre Shop(已开发)", text(visit, R.id.tv_client));

        server.answer("saveVisitOnByAppZc", "{\"state\":1,\"id\":\"V1\",\"dates\":\"2026-04-01 10:00\",\"locationInfo\":\"湖北省\"}")
                .answer("getUnFinishWorkLog", "{\"state\":1,\"haveUnFinish\":\"1\",\"id\":\"V1\",\"jcClientId\":\"C7\","
                        + "\"jcClientName\":\"Tyre Shop\",\"developeSign\":\"已开发\",\"dates\":\"2026-04-01 10:00\","
                        + "\"visitSummary\":\"Checked the stock\",\"visitPersonnel\":\"Li\"}")
                .answer("getWorkLogImgs", "{\"state\":\"1\",\"result\":[]}");
        ((EditText) visit.findViewById(R.id.et_summary)).setText("Checked the stock");
        ((EditText) visit.findViewById(R.id.et_object)).setText("Li");
        Thread.sleep(210);
        // ll_start_visit starts the visit with the summary and visited person typed above.
        visit.findViewById(R.id.ll_start_visit).performClick();
        // The wait covers both the label and the photo request, because the photos are asked for
        // with the id that the saved start returned.
        assertTrue(awaitTicking(() -> "已签到".equals(text(visit, R.id.tv_start_visit)) && server.last("getWorkLogImgs") != null));
        DealerServerStandIn.Request sent = server.last("saveVisitOnByAppZc");
        assertEquals("C7", sent.param("clientId"));
        assertEquals("P5", sent.param("comPersonnelId"));
        assertEquals("Checked the stock", sent.param("visitSummary"));
        assertEquals("Li", sent.param("visitPersonnel"));
        assertEquals("30.5", sent.param("latitude"));
        assertEquals("2026-04-01 10:00", text(visit, R.id.tv_startTime));
        // The photos are asked for with the id from the start answer.
        assertEquals("V1", server.last("getWorkLogImgs").param("id"));
    }

    /** A visit under way (the server's unfinished log) is ended: signed out after the prompt, where the salesman stands. */
    @Test
    public void aVisitUnderWayIsEnded() throws Exception {
        host(true);
        // haveUnFinish 1 with an id, a client and a summary, so the tab opens signed in with the
        // end button enabled.
        server.answer("getUnFinishWorkLog", "{\"state\":1,\"haveUnFinish\":\"1\",\"id\":\"V1\",\"jcClientId\":\"C7\","
                + "\"jcClientName\":\"Tyre Shop\",\"developeSign\":\"已开发\",\"dates\":\"2026-04-01 10:00:00\","
                + "\"visitSummary\":\"Checked the stock\",\"visitPersonnel\":\"Li\"}")
                .answer("getWorkLogImgs", "{\"state\":\"1\",\"result\":[]}");
        NewVisitActivity1 visit = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("comPersonnelId", "P5").putExtra("comPersonnelName", "Wang")
                .putExtra("isComPersonnel", true).putExtra("fromMsg", false)).setup().get();
        assertTrue(awaitTicking(() -> "已签到".equals(text(visit, R.id.tv_start_visit))));
        assertEquals("Tyre Shop(已开发)", text(visit, R.id.tv_client));
        assertTrue(visit.findViewById(R.id.ll_end_visit).isEnabled());

        // The end answer carries the end time and the distance to the client.
        server.answer("saveVisitOffByApp", "{\"state\":1,\"id\":\"V1\",\"dates\":\"2026-04-01 10:40:00\",\"stopDistance\":\"12米\"}");
        ((EditText) visit.findViewById(R.id.et_summary)).setText("Ordered twenty tyres");
        Thread.sleep(210);
        visit.findViewById(R.id.ll_end_visit).performClick();
        // Ending first asks for confirmation in the shared dialog, and nothing is sent before
        // mButtonOK is pressed.
        assertEquals("您确定选择签退吗？", visit.mTextViewMsg.getText().toString());
        visit.mButtonOK.performClick();
        assertTrue(awaitTicking(() -> "2026-04-01 10:40:00".equals(text(visit, R.id.tv_endTime))));
        DealerServerStandIn.Request sent = server.last("saveVisitOffByApp");
        assertEquals("V1", sent.param("id"));
        // The end sends the client of the visit under way and the summary as edited, not the
        // stored one.
        assertEquals("C7", sent.param("clientId"));
        assertEquals("P5", sent.param("comPersonnelId"));
        assertEquals("Ordered twenty tyres", sent.param("visitSummary"));
        assertEquals("30.5", sent.param("latitude"));
        assertEquals("12米", text(visit, R.id.tvEndDistance));
        // The total time is the 40 minutes between the unfinished log's start time and the end
        // answer's time.
        assertEquals("0天0时40分0秒", text(visit, R.id.tv_totalTime));
        // Once the visit has ended, the start and end buttons are hidden.
        assertEquals(android.view.View.GONE, visit.findViewById(R.id.ll_visit_button).getVisibility());
    }

    /** The unfinished-visit query is answered with what cannot be read, as a session that timed out is: the prompt, and no spinner left under it. */
    @Test
    public void anUnreadableAnswerLeavesNoSpinner() throws Exception {
        host(true);
        // An HTML page in place of JSON.
        server.answer("getUnFinishWorkLog", "<html><body>会话已过期</body></html>");
        NewVisitActivity1 visit = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("comPersonnelId", "P5").putExtra("comPersonnelName", "Wang")
                .putExtra("isComPersonnel", true).putExtra("fromMsg", false)).setup().get();
        assertTrue(awaitTicking(() -> visit.alertDialog != null && visit.alertDialog.isShowing()));
        assertEquals("登录超时请重新登录", visit.mTextViewMsg.getText().toString());
        // The spinner raised for the query must be closed even though the answer could not be
        // parsed.
        assertTrue(!visit.myProgressDialog.isShowing());
    }

    /** No fix arrives (location off): the screen waits for one every 300 ms, and stops waiting when it is left. */
    @Test
    public void aScreenLeftWithoutAFixStopsWaitingForOne() throws Exception {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        host(true);
        ActivityController<NewVisitActivity1> screen = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("comPersonnelId", "P5").putExtra("comPersonnelName", "Wang")
                .putExtra("isComPersonnel", true).putExtra("fromMsg", false)).setup();
        // 900 ms of looper time covers three of the screen's 300 ms retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // A message with what 0 on the screen's handler is the retry still waiting.
        assertTrue(screen.get().handler.hasMessages(0));
        // Taking the screen through pause, stop and destroy must remove the pending retry.
        screen.pause().stop().destroy();
        assertFalse(screen.get().handler.hasMessages(0));
    }

    /** The visit's place (its start or end location opens the map): a visit without route points, or a refused one, frees the screen. */
    @Test
    public void theVisitMapFreesTheScreenWithoutRoutePoints() throws Exception {
        // An empty arr means the visit has no route points.
        server.answer("getRoute", "{\"state\":\"1\",\"arr\":[]}");
        com.solrinix.app.view.BigMapActivity map = Robolectric.buildActivity(com.solrinix.app.view.BigMapActivity.class,
                new Intent().putExtra("id", "V1")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("getRoute") != null));
        assertEquals("V1", server.last("getRoute").param("id"));
        // The spinner closes even when there are no points to draw.
        assertTrue(DealerServerStandIn.await(() -> !map.myProgressDialog.isShowing()));

        // state 0 with a message: the toast shows the message, and the spinner closes as well.
        server.answer("getRoute", "{\"state\":\"0\",\"message\":\"拜访不存在\"}");
        com.solrinix.app.view.BigMapActivity refused = Robolectric.buildActivity(com.solrinix.app.view.BigMapActivity.class,
                new Intent().putExtra("id", "V9")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> "拜访不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!refused.myProgressDialog.isShowing());
    }

    /** Where the settings make the client required (CHOICE_CLIENT 1), no visit starts without one. */
    @Test
    public void noVisitStartsWithoutAClientWhereOneIsRequired() throws Exception {
        // Set before the tab is built; tearDown returns it to null.
        Constant.CHOICE_CLIENT = "1";
        NewVisitActivity1 visit = visitTab();
        Thread.sleep(210);
        // A start with no client picked.
        visit.findViewById(R.id.ll_start_visit).performClick();
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());
        // The 200 ms wait leaves time for a request that must not be sent.
        Thread.sleep(200);
        assertNull(server.last("saveVisitOnByAppZc"));
    }

    /** A manager without personnel id: the records tab lists the visits, a record opens in the visit tab. */
    @Test
    public void recordsListTheVisitsAndOpenOneInTheVisitTab() throws Exception {
        // A manager host, with no personnel id or name in the extras.
        host(false);
        // The visit tab is built before the records screen, so that it already exists to show the
        // record that the click opens.
        NewVisitActivity1 visit = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("isComPersonnel", false).putExtra("fromMsg", false)).setup().get();
        // V2 has an end time, and backSign and lookSignForBack both set to 1; those flags give its
        // row the 已查看 state, while V1 has backSign 0.
        server.answer("method=phoneQuery", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"V1\",\"clientName\":\"Tyre Shop\",\"comPsesonnelName\":\"Wang\",\"dates\":\"2026-04-01 10:00\",\"backSign\":\"0\"},"
                + "{\"id\":\"V2\",\"clientName\":\"Wheel Mart\",\"comPsesonnelName\":\"Wang\",\"dates\":\"2026-04-01 11:00:00\","
                + "\"dates1\":\"2026-04-01 11:40:00\",\"visitSummary\":\"Ordered tyres\",\"backSign\":\"1\",\"lookSignForBack\":\"1\"}]}");
        VisitLogActivity records = Robolectric.buildActivity(VisitLogActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_visit_log)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals("1", server.last("method=phoneQuery").param("pageNo"));
        int first = list.getHeaderViewsCount();
        android.view.View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Wheel Mart", ((TextView) row.findViewById(R.id.tv_item_visit_clent_name)).getText().toString());
        // The end-time column comes from dates1.
        assertEquals("2026-04-01 11:40:00", ((TextView) row.findViewById(R.id.tv_item_viist_end_time)).getText().toString());
        assertEquals("已查看", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        // Answers for the record's photos and for the full record; its canBack is 1.
        server.answer("getWorkLogImgs", "{\"state\":\"1\",\"result\":[]}").answer("method=getWorkLog", "{\"state\":1,\"id\":\"V2\",\"clientId\":\"C2\",\"clientName\":\"Wheel Mart\","
                + "\"comPersonnelName\":\"Wang\",\"dates\":\"2026-04-01 11:00:00\",\"dates1\":\"2026-04-01 11:40:00\","
                + "\"visitSummary\":\"Ordered tyres\",\"canBack\":\"1\",\"canModify\":0}");
        list.performItemClick(row, first + 1, 0);
        // The visit tab showing the record's client shows that the record has loaded.
        assertTrue(DealerServerStandIn.await(() -> "Wheel Mart".equals(text(visit, R.id.tv_client))));
        // The filter keeps only paths ending in method=getWorkLog, which leaves out
        // getWorkLogImgs, whose method starts with the same name, and reduce keeps the last one.
        assertEquals("V2", server.requests.stream().filter(r -> r.path.endsWith("method=getWorkLog")).reduce((a, b) -> b).get().param("id"));
        assertEquals("Ordered tyres", text(visit, R.id.et_summary));
        // With canBack 1, the operate button reads 回复.
        assertEquals("回复", text(visit, R.id.tv_baseactivity_operate));
    }

    /** A record opened from the records tab that the server refuses (state 0): its message, and no spinner left over the screen. */
    @Test
    public void aRefusedRecordLeavesNoSpinner() throws Exception {
        host(false);
        NewVisitActivity1 visit = Robolectric.buildActivity(NewVisitActivity1.class, new Intent()
                .putExtra("isComPersonnel", false).putExtra("fromMsg", false)).setup().get();
        server.answer("method=getWorkLog", "{\"state\":0,\"message\":\"拜访不存在\"}");
        // The record id reaches the visit tab through this broadcast action, in its logOneId
        // extra.
        visit.sendBroadcast(new Intent("com.solrinix.visitlists").putExtra("logOneId", "V9"));
        assertTrue(DealerServerStandIn.await(() -> "拜访不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("V9", server.last("method=getWorkLog").param("id"));
        // The refused record leaves no spinner showing.
        assertFalse(visit.myProgressDialog.isShowing());
    }

    /** The visit's goods (its 查看商品 opens them, isFinishSign 1): a row's type, brand, use and factory are picked and saved. */
    @Test
    public void visitGoodsArePickedAndSaved() throws Exception {
        // Two options each for type, brand, use and factory; picking index 1 chooses the second of
        // each.
        server.answer("method=getType", "{\"state\":1,\"result\":[{\"id\":\"y1\",\"name\":\"轿车胎\"},{\"id\":\"y2\",\"name\":\"卡车胎\"}]}")
                .answer("method=getTagFromStore", "{\"state\":1,\"result\":[{\"id\":\"t1\",\"name\":\"Michelin\"},{\"id\":\"t2\",\"name\":\"Bridgestone\"}]}")
                .answer("method=getUse", "{\"state\":1,\"result\":[{\"id\":\"u1\",\"name\":\"长途\"},{\"id\":\"u2\",\"name\":\"城配\"}]}")
                .answer("method=getJcFactory", "{\"state\":1,\"result\":[{\"id\":\"f1\",\"name\":\"Shanghai\"},{\"id\":\"f2\",\"name\":\"Qingdao\"}]}")
                .answer("saveTagsInfo", "{\"state\":1,\"message\":\"保存成功\"}");
        AddVisitGoodsActivity goods = Robolectric.buildActivity(AddVisitGoodsActivity.class, new Intent()
                .putExtra("isFinishSign", "1").putExtra("visitId", "V1")).setup().get();
        ListView rows = goods.findViewById(R.id.listview_add_item);
        for (int id : new int[]{R.id.tv_choice_category, R.id.tv_choice_brand, R.id.tv_choice_use, R.id.tvChoseFactory}) {
            Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
            // The row view is built again before each click, so the click lands on a view bound to
            // the row's current data.
            rows.getAdapter().getView(0, null, rows).findViewById(id).performClick();
            // pick answers the picker just opened with the second option.
            pick(goods, 1);
        }
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("卡车胎", ((TextView) row.findViewById(R.id.tv_choice_category)).getText().toString());
        assertEquals("Bridgestone", ((TextView) row.findViewById(R.id.tv_choice_brand)).getText().toString());
        assertEquals("Qingdao", ((TextView) row.findViewById(R.id.tvChoseFactory)).getText().toString());
        assertEquals("城配", ((TextView) row.findViewById(R.id.tv_choice_use)).getText().toString());
        ((EditText) row.findViewById(R.id.et_input_num)).setText("20");
        Thread.sleep(250);
        // The operate button saves the row.
        goods.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("saveTagsInfo") != null));
        DealerServerStandIn.Request sent = server.last("saveTagsInfo");
        assertEquals("V1", sent.param("id"));
        // Each row's fields are sent with the row index as suffix, so row 0 sends the second id of
        // each list and the typed quantity.
        assertEquals("y2", sent.param("typeId_0"));
        assertEquals("t2", sent.param("tagId_0"));
        assertEquals("u2", sent.param("useId_0"));
        assertEquals("f2", sent.param("factoryId_0"));
        assertEquals("20", sent.param("num_0"));
    }

    /**
     * A login whose account records several entries per visit (isCanMultiple 1) gets VisitActivity as the visit tab: a second
     * entry with its type and photo goes with the start, and the end carries both entries and the feedback on a task.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVisitOfSeveralEntriesEndsWithThemAndTheTaskFeedback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Preference values stored before the login screen is built.
        SpUtils sp = SpUtils.getInstance(context);
        sp.putBoolean("is_setting", true);
        sp.putString("zt_name", "总账套");
        sp.putString("zt_id", "7");
        try { // the app's manifest starts WorkManager through its initializer provider, which Robolectric leaves out
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
        }
        // The login answer sets isCanMultiple and isCanVisitSummaryMultiple to 1, which the tab
        // check below shows to select the several-entry visit tab.
        server.answer("method=applogin", "{\"state\":1,\"data\":{\"tokenId\":\"T1\",\"currentOperatorType\":\"业务员\","
                + "\"isCanMultiple\":\"1\",\"isCanVisitSummaryMultiple\":\"1\",\"menu\":[]}}");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
        Thread.sleep(210);
        login.findViewById(R.id.btn_login).performClick();
        // The login is done once it starts its next screen; that screen is not built.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));

        // Two visit tasks, both without feedback, reused in the later answer so that the task list
        // stays the same after the start.
        String contents = "\"visitContentDetails\":[{\"id\":\"K1\",\"visitContent\":\"查看陈列\",\"isFeedback\":\"0\"},"
                + "{\"id\":\"K2\",\"visitContent\":\"收集竞品价格\",\"isFeedback\":\"0\"}]";
        // No visit is under way, and the default type T1 with no photo required fills the first
        // entry.
        server.answer("getUnFinishWorkLogMultiple", "{\"state\":1,\"haveUnFinish\":\"0\",\"jcWorkLogTypeIdDefault\":\"T1\","
                + "\"jcWorkLogTypeNameDefault\":\"拜访客户\",\"isMustPhotoDefault\":\"0\"," + contents + "}");
        // The host's tab spec tagged bf holds the visit tab's intent, whose class is VisitActivity
        // after this login.
        Intent tab = shadowOf(shadowOf(host(true).getTabHost()).getSpecByTag("bf")).getContentAsIntent();
        assertEquals(VisitActivity.class.getName(), tab.getComponent().getClassName());
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, tab).setup().get();
        ListView entries = visit.findViewById(R.id.lv_visitInfo);
        // There is one entry before any is added.
        assertTrue(awaitTicking(() -> "未签到".equals(text(visit, R.id.tv_start_visit)) && entries.getCount() == 1));
        assertEquals("拜访客户", text(entries.getAdapter().getView(0, null, entries), R.id.item_tvType));

        // tv_addVisitInfo adds a second entry at position 1.
        visit.findViewById(R.id.tv_addVisitInfo).performClick();
        View second = entries.getAdapter().getView(1, null, entries);
        // Clicking the entry's type opens the type picker; the answer for the type list is set
        // before the pick.
        second.findViewById(R.id.item_tvType).performClick();
        server.answer("getWorkLogType", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":\"T1\",\"name\":\"拜访客户\",\"isMustPhoto\":\"0\"},"
                + "{\"id\":\"T2\",\"name\":\"陈列检查\",\"isMustPhoto\":\"1\"}]}");
        // Index 1 is T2, which requires a photo, so the entry shows the photo reminder.
        Picker.pick(visit, 1);
        // Fetched again so that the view reflects the picked type.
        second = entries.getAdapter().getView(1, null, entries);
        assertEquals("陈列检查", text(second, R.id.item_tvType));
        assertEquals("(需拍照)", text(second, R.id.itme_tvRemind));
        ((EditText) second.findViewById(R.id.item_etSummary)).setText("货架缺两款");
        GridView photos = second.findViewById(R.id.item_gvPicture);
        photos.getAdapter().getView(0, null, photos).performClick(); // the add-photo cell opens the camera
        File photo = File.createTempFile("visit", ".jpg");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        server.answer("saveFileNew", "{\"state\":1,\"imgId\":\"img7\"}");
        // The camera intent started by the add cell is answered with the photo, whose upload
        // returns img7.
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // getImageIds(1) lists the uploaded ids of entry 1, each followed by a comma.
        assertTrue(DealerServerStandIn.await(() -> ((VisitInfoAdapter) entries.getAdapter()).getImageIds(1).equals("img7,")));

        // Answers for the start: the save, empty photos, and the reloaded visit under way with
        // detail ids D1 and D2 and the second entry's summary and photo.
        server.answer("saveVisitOnByAppMultiple", "{\"state\":1,\"id\":\"V1\",\"dates\":\"2026-04-01 10:00:00\"}")
                .answer("getWorkLogImgs", "{\"state\":\"1\",\"imgArray\":[]}")
                .answer("getUnFinishWorkLogMultiple", "{\"state\":1,\"haveUnFinish\":\"1\",\"id\":\"V1\",\"dates\":\"2026-04-01 10:00:00\","
                        + "\"visitSummary\":\"\",\"visitPersonnel\":\"\",\"details\":[{\"detailId\":\"D1\",\"jcWorkLogTypeId\":\"T1\","
                        + "\"jcWorkLogTypeName\":\"拜访客户\",\"isMustPhoto\":\"0\",\"imgArray\":[]},{\"detailId\":\"D2\",\"jcWorkLogTypeId\":\"T2\","
                        + "\"jcWorkLogTypeName\":\"陈列检查\",\"isMustPhoto\":\"1\",\"visitSummary\":\"货架缺两款\","
                        + "\"imgArray\":[{\"imgId\":\"img7\",\"img\":\"/upload/img7.jpg\"}]}]," + contents + "}");
        visit.findViewById(R.id.ll_start_visit).performClick();
        // the open visit's answer is followed by its photos and the client's contracts, the last of the start's requests
        assertTrue(awaitTicking(() -> "已签到".equals(text(visit, R.id.tv_start_visit)) && server.last("selectClientContract") != null));
        // The spinner closes after the last of the start's requests.
        assertTrue(DealerServerStandIn.await(() -> !visit.myProgressDialog.isShowing()));
        DealerServerStandIn.Request start = server.last("saveVisitOnByAppMultiple");
        // detailIndex is the number of entries, 2, and each entry's fields use its index as
        // suffix.
        assertEquals("2", start.param("detailIndex"));
        assertEquals("T1", start.param("jcWorkLogTypeId_0"));
        assertEquals("T2", start.param("jcWorkLogTypeId_1"));
        assertEquals("img7", start.param("imgIds_1"));

        RecyclerView tasks = visit.findViewById(R.id.rv_visitContents);
        // Row 1 of the task list is the second task, K2.
        View task = Rows.row(tasks, 1);
        ((EditText) task.findViewById(R.id.et_feedbackNotes)).setText("比上月低五元");
        // Tapping rl_isFeedback marks the task as fed back, which is sent as isFeedback_1 = 1
        // together with the typed notes.
        task.findViewById(R.id.rl_isFeedback).performClick();
        server.answer("saveVisitOffByAppMultiple", "{\"state\":1,\"id\":\"V1\",\"dates\":\"2026-04-01 10:40:00\"}");
        // End the visit, then confirm in the shared dialog.
        visit.findViewById(R.id.ll_end_visit).performClick();
        visit.mButtonOK.performClick();
        assertTrue(awaitTicking(() -> "2026-04-01 10:40:00".equals(text(visit, R.id.tv_endTime))));
        DealerServerStandIn.Request end = server.last("saveVisitOffByAppMultiple");
        assertEquals("V1", end.param("id"));
        assertEquals("2", end.param("detailIndex"));
        // The end sends the detail ids from the reloaded visit answer, which the screen never
        // showed as editable values.
        assertEquals("D1", end.param("detailId_0"));
        assertEquals("T1", end.param("jcWorkLogTypeId_0"));
        assertEquals("D2", end.param("detailId_1"));
        assertEquals("T2", end.param("jcWorkLogTypeId_1"));
        assertEquals("货架缺两款", end.param("visitSummary_1"));
        assertEquals("img7", end.param("imgIds_1"));
        // contentIndex counts the two tasks, and only K2 carries feedback.
        assertEquals("2", end.param("contentIndex"));
        assertEquals("K1", end.param("contentId_0"));
        assertEquals("0", end.param("isFeedback_0"));
        assertEquals("K2", end.param("contentId_1"));
        assertEquals("1", end.param("isFeedback_1"));
        assertEquals("比上月低五元", end.param("feedbackNotes_1"));
    }
}
