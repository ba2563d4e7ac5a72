/*
 * Exercises the trip list and the new-trip form. On the list, an unsent trip is submitted, which
 * must reload the list, and a finished trip opens its details for a result. On the form, the
 * unfinished-record reply fills the reason, and places and cost kinds are chosen with Picker.pick.
 * The save sends one numbered parameter set per cost row plus their count. The form's running
 * total keeps in step as rows are typed or deleted.
 */
package com.solrinix.app.trip.activity;

import static com.solrinix.app.Picker.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Trips (menu 400753): the trips listed, one submitted and one opened; a new trip saved with its places and a cost. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aTripIsSubmittedAndAnotherOpened() throws Exception {
        // R1 is unfinished and unchecked, and its row shows submit; R2 is finished and checked.
        server.answer("method=pagedQuery4App", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"R1\",\"number\":\"CC001\",\"comPersonnelName\":\"Wang\",\"startDate\":\"2026-04-01\",\"stopDate\":\"2026-04-03\",\"reason\":\"Fair\",\"days\":\"3\",\"money\":\"800\",\"finishSign\":\"0\",\"checkSign\":\"0\"},"
                + "{\"id\":\"R2\",\"number\":\"CC002\",\"comPersonnelName\":\"Wang\",\"startDate\":\"2026-03-10\",\"stopDate\":\"2026-03-11\",\"reason\":\"Visit\",\"days\":\"2\",\"money\":\"300\",\"finishSign\":\"1\",\"checkSign\":\"1\"}]}");
        TripListActivity activity = Robolectric.buildActivity(TripListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvOrders)).getRefreshableView();
        // Data rows begin after the header views.
        int first = list.getHeaderViewsCount();
        // Both trips show once the count without footers reaches the header count plus 2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        assertEquals("1", server.last("pagedQuery4App").param("pageNo"));
        // dates1 must equal the start date the screen shows, whatever its default.
        assertEquals(((TextView) activity.findViewById(R.id.tv_date_start)).getText().toString(), server.last("pagedQuery4App").param("dates1"));
        View unsent = list.getAdapter().getView(first, null, list);
        assertEquals("CC001", ((TextView) unsent.findViewById(R.id.item_tvOrderNumber)).getText().toString());
        assertEquals(View.VISIBLE, unsent.findViewById(R.id.item_tvSubmit).getVisibility());

        server.answer("PhoneScheduleAction.do?method=finish", "{\"state\":\"1\"}");
        // Cleared so the reload awaited below is a new request, not the first load.
        server.requests.clear();
        unsent.findViewById(R.id.item_tvSubmit).performClick();
        assertTrue(DealerServerStandIn.await(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("R1", server.last("method=finish").param("id"));
        // Advances the main looper clock 500 ms so work posted after the submit, including the
        // reload, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(DealerServerStandIn.await(() -> server.last("pagedQuery4App") != null));

        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        // Row first + 1 is R2; tapping it starts the details screen for a result with its id.
        list.getAdapter().getView(first + 1, null, list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TripDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("R2", open.intent.getStringExtra("id"));
    }

    @Test
    public void aNewTripIsSavedWithItsPlacesAndACost() throws Exception {
        // The unfinished-record reply fills the reason, places and cost kinds come from the two
        // lists, and the save reply's message starts the dialog text shown afterwards.
        server.answer("getUnFinishRecord", "{\"state\":1,\"result\":{\"reason\":\"Tyre fair\",\"startDate\":\"2026-04-01\",\"stopDate\":\"2026-04-03\"}}")
                .answer("getScheduleLocations", "{\"state\":1,\"result\":[{\"id\":\"L1\",\"name\":\"Wuhan\"},{\"id\":\"L2\",\"name\":\"Changsha\"}]}")
                .answer("getChargeItems", "{\"state\":1,\"result\":[{\"id\":\"F1\",\"name\":\"Hotel\"},{\"id\":\"F2\",\"name\":\"Train\",\"assistantItemSign\":\"0\"}]}")
                .answer("PhoneScheduleAction.do?method=save", "{\"state\":1,\"message\":\"保存成功\"}");
        TripAddActivity trip = Robolectric.buildActivity(TripAddActivity.class, new Intent().putExtra("isAddCost", true)).setup().get();
        EditText reason = trip.findViewById(R.id.etReason);
        assertTrue(DealerServerStandIn.await(() -> "Tyre fair".equals(reason.getText().toString())));

        // Saving with no places chosen stops at a toast and sends nothing.
        trip.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=save"));

        // Index 0 gives L1 for the start and index 1 gives L2 for the end, as the save checks
        // below confirm.
        trip.findViewById(R.id.tvStartAddress).performClick();
        pick(trip, 0);
        trip.findViewById(R.id.tvEndAddress).performClick();
        pick(trip, 1);
        ListView costs = trip.findViewById(R.id.lvCost);
        // The cost kind is chosen from the row's name field; index 1 is F2.
        costs.getAdapter().getView(0, null, costs).findViewById(R.id.item_tvName).performClick();
        pick(trip, 1);
        ((EditText) costs.getAdapter().getView(0, null, costs).findViewById(R.id.item_etMoney)).setText("120");
        assertEquals("120.0", ((TextView) trip.findViewById(R.id.tvMoney)).getText().toString());

        trip.findViewById(R.id.btnSave).performClick();
        // The save ends in a dialog whose text starts with the server message.
        assertTrue(DealerServerStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("保存成功,是否继续添加", ((TextView) saved.findViewById(R.id.tv_alert_msg)).getText().toString());
        DealerServerStandIn.Request sent = server.last("method=save");
        assertEquals("L1", sent.param("startScheduleLocationId"));
        assertEquals("L2", sent.param("stopScheduleLocationId"));
        assertEquals("Tyre fair", sent.param("reason"));
        // Cost rows are sent with an index suffix, _0 for the first, and size is the number of
        // rows sent.
        assertEquals("F2", sent.param("comChargeItemId_0"));
        // The row amount goes out as typed, 120, not in the total's 120.0 form.
        assertEquals("120", sent.param("money_0"));
        assertEquals("1", sent.param("size"));
        assertEquals("1", sent.param("appSign"));
    }

    @Test
    public void aDeletedCostLeavesTheSavedTotal() throws Exception {
        // No cost kinds are answered here; only the amounts matter.
        server.answer("getUnFinishRecord", "{\"state\":1,\"result\":{\"reason\":\"Tyre fair\",\"startDate\":\"2026-04-01\",\"stopDate\":\"2026-04-03\"}}")
                .answer("getScheduleLocations", "{\"state\":1,\"result\":[{\"id\":\"L1\",\"name\":\"Wuhan\"},{\"id\":\"L2\",\"name\":\"Changsha\"}]}")
                .answer("PhoneScheduleAction.do?method=save", "{\"state\":1,\"message\":\"保存成功\"}");
        TripAddActivity trip = Robolectric.buildActivity(TripAddActivity.class, new Intent().putExtra("isAddCost", true)).setup().get();
        EditText reason = trip.findViewById(R.id.etReason);
        assertTrue(DealerServerStandIn.await(() -> "Tyre fair".equals(reason.getText().toString())));
        trip.findViewById(R.id.tvStartAddress).performClick();
        pick(trip, 0);
        trip.findViewById(R.id.tvEndAddress).performClick();
        pick(trip, 1);
        ListView costs = trip.findViewById(R.id.lvCost);
        ((EditText) costs.getAdapter().getView(0, null, costs).findViewById(R.id.item_etMoney)).setText("120");
        ((EditText) costs.getAdapter().getView(1, null, costs).findViewById(R.id.item_etMoney)).setText("30");
        assertEquals("150.0", ((TextView) trip.findViewById(R.id.tvMoney)).getText().toString());

        // Deleting row 1 takes its 30 off the total, from 150 back to 120.
        costs.getAdapter().getView(1, null, costs).findViewById(R.id.item_ivDelete).performClick();
        assertEquals("120.0", ((TextView) trip.findViewById(R.id.tvMoney)).getText().toString());
        trip.findViewById(R.id.btnSave).performClick();
        // Also waits for the progress dialog to close, so the save's reply has been handled before
        // the checks.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=save") != null && !trip.myProgressDialog.isShowing()));
        // The total goes out as money in its shown form, 120.0, without the deleted 30.
        assertEquals("120.0", server.last("method=save").param("money"));
    }
}
