/*
 * Robolectric tests drive the clock-in screens against a DealerServerStandIn that is pointed at
 * the application and answers by request path. Each test then checks both what the screens show
 * and the parameters each request carried. setUp sets the device location through baidu.location
 * system properties, turns off the clock-in photo through Constant.ATTENDANCE_PHOTO and grants
 * camera and location permissions. tearDown undoes all three and closes the server, so no state
 * carries into the next test. Flows cross activities by building each next activity from the
 * intent the previous one started, with results handed back by hand.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Clock-in (menu 400719): the day's clock info where the staff member stands, clocking in with a remark, the history. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * A new server is created for each test; its recorded requests are read with last(...) and
     * cleared before any step whose requests must be told apart from earlier ones.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // Each pair is set as the system property baidu.location.<key>; the tests expect the
        // latitude and longitude to come back in requests, and the address parts joined in this
        // order as the address.
        String[][] place = {{"lat", "30.5"}, {"lng", "114.25"}, {"province", "湖北省"}, {"city", "武汉市"},
                {"district", "洪山区"}, {"street", "珞瑜路"}, {"streetNumber", "1号"}};
        for (String[] p : place) {
            System.setProperty("baidu.location." + p[0], p[1]);
        }
        Constant.ATTENDANCE_PHOTO = "0"; // the login's setting of an account that asks for no photo at clock-in
        // Granted before any activity is built, so the screens find these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Reset to null because this static field outlives the test and would otherwise carry into
        // other test classes.
        Constant.ATTENDANCE_PHOTO = null;
        server.close();
        // This key list must match the one set in setUp, so that no location property survives the
        // test.
        for (String p : new String[]{"lat", "lng", "province", "city", "district", "street", "streetNumber"}) {
            System.clearProperty("baidu.location." + p);
        }
    }

    /** Like DealerServerStandIn.await, but lets the location's one-second scans come round too. */
    private static boolean awaitTicking(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each advancing the paused main looper by 500 ms of virtual time and
        // then waiting 50 ms of real time: about 50 virtual seconds and 5 real seconds in all
        // before it returns false.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives work on other threads time to post back to the looper before
            // the next check.
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void clockingInSendsTheRemarkAndThePlace() throws Exception {
        // Answers are keyed by a fragment of the request path: the info answer supplies the week,
        // working hours and address the screen must show, and the chained answer serves the save
        // sent after the remark.
        server.answer("getComPersonnelClockInfo", "{\"state\":1,\"week\":\"星期三\",\"date\":\"2026-04-01 08:30:00\","
                + "\"effectiveAddress\":\"湖北省武汉市洪山区珞瑜路1号\",\"beginTime\":\"09:00\",\"endTime\":\"18:00\","
                + "\"canInSign\":1,\"canOutSign\":1,\"inEffectiveBound\":1}")
                .answer("PhoneComPersonnelAttenceAction.do?method=save4App", "{\"state\":1,\"message\":\"打卡成功\"}");
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class,
                new Intent().putExtra("comPersonnelId", "P5")).setup();
        ClockInActivity activity = controller.get();
        TextView week = activity.findViewById(R.id.week);
        // The week label fills only after the clock-info answer arrives; the ticking wait is used
        // because the location scans repeat on the looper.
        assertTrue(awaitTicking(() -> "星期三".equals(week.getText().toString())));
        DealerServerStandIn.Request info = server.last("getComPersonnelClockInfo");
        assertEquals("P5", info.param("comPersonnelId"));
        assertEquals("30.5", info.param("gpsLatitude"));
        // The date label shows only the date part of the answer's date-time field, so the time
        // after the space is dropped.
        assertEquals("2026-04-01", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals("09:00", ((TextView) activity.findViewById(R.id.am_worktime)).getText().toString());
        assertEquals("湖北省武汉市洪山区珞瑜路1号", ((TextView) activity.findViewById(R.id.tv_amscope)).getText().toString());

        // Waits just over 200 ms of real time before the click, the same pause used before each
        // click in these tests.
        Thread.sleep(210);
        activity.findViewById(R.id.rl_am_clockin).performClick();
        // The clock-in button does not save at once; it opens the remark screen for a result, and
        // the intent carries clockType "in".
        Intent remarkOpen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("in", remarkOpen.getStringExtra("clockType"));
        // Built from that same intent, so the remark screen receives the extras a real start would
        // deliver.
        ClockInRemarkActivity remark = Robolectric.buildActivity(ClockInRemarkActivity.class, remarkOpen).setup().get();
        ((EditText) remark.findViewById(R.id.etremark)).setText("Traffic on the bridge");
        Thread.sleep(210);
        remark.findViewById(R.id.btn_clockin).performClick();
        // Tapping clock-in on the remark screen only finishes it with a result; the save request
        // is sent by ClockInActivity after receiveResult hands that result back.
        assertTrue(remark.isFinishing());
        shadowOf(activity).receiveResult(remarkOpen, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

        assertTrue(awaitTicking(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast())));
        // The save carries the clock type, the typed remark, and the address and longitude taken
        // from the location properties.
        DealerServerStandIn.Request sent = server.last("method=save4App");
        assertEquals("in", sent.param("clockType"));
        assertEquals("Traffic on the bridge", sent.param("remark"));
        assertEquals("湖北省武汉市洪山区珞瑜路1号", sent.param("formatted_address"));
        assertEquals("114.25", sent.param("gpsLongitude"));
        // Runs the rest of the lifecycle so the activity is torn down before tearDown closes the
        // server.
        controller.pause().stop().destroy();
    }

    /** 休息时间 (the clock-in's title button): a history row loads into the form, is saved as an update, another is deleted. */
    @Test
    public void aLeaveRecordIsEditedAndAnotherDeleted() throws Exception {
        // Two history rows with ids 7 and 8; the single-record lookup always answers with record
        // 8, which is the row the test taps first.
        server.answer("listRestHistory", "{\"state\":1,\"data\":["
                + "{\"id\":\"7\",\"createTime\":\"2026-03-30\",\"property\":\"休息\",\"startTime\":\"2026-04-02 09:00\",\"endTime\":\"2026-04-02 18:00\",\"remark\":\"Day off\"},"
                + "{\"id\":\"8\",\"createTime\":\"2026-03-31\",\"property\":\"请假\",\"startTime\":\"2026-04-03 09:00\",\"endTime\":\"2026-04-03 12:00\",\"remark\":\"Dentist\"}]}")
                .answer("getOneRestRecord", "{\"state\":1,\"data\":{\"id\":\"8\",\"property\":\"请假\","
                        + "\"startTime\":\"2026-04-03 09:00\",\"endTime\":\"2026-04-03 12:00\",\"remark\":\"Dentist\"}}")
                .answer("updateRest4App", "{\"state\":1,\"message\":\"修改成功\"}")
                .answer("removeRest4App", "{\"state\":1,\"message\":\"删除成功\"}");
        ClockInActivity clockIn = Robolectric.buildActivity(ClockInActivity.class,
                new Intent().putExtra("comPersonnelId", "P5")).setup().get();
        Thread.sleep(210);
        // The title bar's operate button starts the leave history screen, and its intent is reused
        // to build LeaveActivity.
        clockIn.findViewById(R.id.tv_baseactivity_operate).performClick();
        Intent open = shadowOf(clockIn).getNextStartedActivity();
        LeaveActivity activity = Robolectric.buildActivity(LeaveActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.lv_leave);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        View delete = activity.findViewById(R.id.btn_leave_delete);
        // Delete stays hidden until a record is loaded into the form, so an empty form offers
        // nothing to delete.
        assertEquals(View.GONE, delete.getVisibility());

        // Clicking the view the adapter returns for position 1 runs the listener the adapter set
        // on that row, which looks up record 8.
        list.getAdapter().getView(1, null, list).performClick();
        EditText remark = activity.findViewById(R.id.et_leave_remark);
        assertTrue(DealerServerStandIn.await(() -> "Dentist".equals(remark.getText().toString())));
        // The lookup is sent with the tapped row's id; once its data fills the form, delete
        // appears.
        assertEquals("8", server.last("getOneRestRecord").param("id"));
        assertEquals("2026-04-03 12:00", ((TextView) activity.findViewById(R.id.tv_leave_end)).getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());
        remark.setText("Dentist, then home");
        // Cleared so the listRestHistory wait below matches only the reload after the save, not
        // the first load.
        server.requests.clear();
        activity.findViewById(R.id.btn_leave_save).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("listRestHistory") != null));
        DealerServerStandIn.Request update = server.last("updateRest4App");
        assertEquals("8", update.param("id"));
        assertEquals("Dentist, then home", update.param("remark"));
        // startTime is sent exactly as loaded, although the edit changed only the remark, so the
        // update carries the whole form.
        assertEquals("2026-04-03 09:00", update.param("startTime"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a save the form returns to new-record state, with delete hidden again.
        assertEquals(View.GONE, delete.getVisibility());

        list.getAdapter().getView(0, null, list).performClick();
        // Row 0 (id 7) is loaded the same way, even though its lookup again returns the record-8
        // answer.
        assertTrue(DealerServerStandIn.await(() -> delete.getVisibility() == View.VISIBLE));
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog uses the app's own alert layout, so its message and OK button are
        // found by id.
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        server.requests.clear();
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("listRestHistory") != null));
        // The removal carries 7, the tapped row's id, not the 8 named in the lookup answer.
        assertEquals("7", server.last("removeRest4App").param("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, delete.getVisibility());
    }

    /** A record whose lookup comes back without its data is not the one edited: the filled form is saved as a new leave. */
    @Test
    public void aLeaveIsSavedAsNewWhenTheTappedRecordDidNotLoad() throws Exception {
        // The lookup answers with state 1 but null data, which the screen treats as a failed load.
        server.answer("listRestHistory", "{\"state\":1,\"data\":["
                + "{\"id\":\"8\",\"createTime\":\"2026-03-31\",\"property\":\"请假\",\"startTime\":\"2026-04-03 09:00\",\"endTime\":\"2026-04-03 12:00\",\"remark\":\"Dentist\"}]}")
                .answer("getOneRestRecord", "{\"state\":1,\"data\":null}")
                .answer("saveRest4App", "{\"state\":1,\"message\":\"保存成功\"}");
        LeaveActivity activity = Robolectric.buildActivity(LeaveActivity.class,
                new Intent().putExtra("comPersonnelId", "P5")).setup().get();
        ListView list = activity.findViewById(R.id.lv_leave);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 1));
        list.getAdapter().getView(0, null, list).performClick();
        // Waits for the generic error toast the screen shows when the lookup returns no data.
        assertTrue(DealerServerStandIn.await(() -> "出现了一些问题，请稍候重试".equals(ShadowToast.getTextOfLatestToast())));

        ((TextView) activity.findViewById(R.id.tv_leave_start)).setText("2026-04-07 09:00");
        ((TextView) activity.findViewById(R.id.tv_leave_end)).setText("2026-04-07 18:00");
        server.requests.clear();
        activity.findViewById(R.id.btn_leave_save).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("listRestHistory") != null));
        // No update is sent: with no record loaded, the form is saved as a new leave using the
        // typed dates.
        assertNull(server.last("updateRest4App"));
        assertEquals("2026-04-07 09:00", server.last("saveRest4App").param("startTime"));
    }

    /** The history tab of a staff member without personnel id (the team's clock-ins) loads on the tab's broadcast. */
    @Test
    public void teamHistoryListsTheClockInsAndOpensOne() throws Exception {
        // Two team rows, the second one late; the ids are numbers in the answer, yet the detail
        // screen must receive the string 32.
        server.answer("getClockHistorysByApp", "{\"state\":1,\"result\":["
                + "{\"id\":31,\"comPersonnelName\":\"Wang\",\"date\":\"2026-04-01\",\"week\":\"星期三\",\"inTime\":\"08:31:00\",\"inState\":\"正常\",\"outState\":\"正常\",\"outTime\":\"18:02:00\"},"
                + "{\"id\":32,\"comPersonnelName\":\"Li\",\"date\":\"2026-04-01\",\"week\":\"星期三\",\"inTime\":\"09:10:00\",\"inState\":\"迟到\",\"lateTime\":\"10分钟\",\"outState\":\"正常\",\"outTime\":\"18:00:00\"}]}");
        Activity activity = Robolectric.buildActivity(ClockHistoryActivity.class).setup().get();
        // The history list loads only on this broadcast, the one the tab sends.
        activity.sendBroadcast(new Intent(IndoorStaffActivity.ACTION_BROADCAST));
        ListView list = activity.findViewById(R.id.lv_clockinhostory);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        DealerServerStandIn.Request sent = server.last("getClockHistorysByApp");
        // The default filters are all states, sort code 2 and the current year, so the expected
        // year is computed when the test runs.
        assertEquals("全部", sent.param("clockState"));
        assertEquals("2", sent.param("sortByDate"));
        assertEquals(String.valueOf(java.time.LocalDate.now().getYear()), sent.param("year"));
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name);
        assertEquals("Li", name.getText().toString());

        Thread.sleep(210);
        // performItemClick with a null view still runs the list's item listener for position 1,
        // which opens that row's detail.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("32", detail.getStringExtra("id"));
    }
}
