/*
 * Walks an allocation from the list to its save. The list loads, and the add screen refuses lines
 * until a date is chosen. The lines screen takes an out storage, an in storage and goods, and the
 * save request is checked field by field. Each child screen is built from the intent its parent
 * started, and its result is handed back by hand, so the screens run in the order a user opens
 * them.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.Rows;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Allocation create (menu 400745): from the allocation list a new allocation is dated, given its lines and saved. */
@RunWith(RobolectricTestRunner.class)
public class AllocationActivityTest {
    /**
     * Created inside the test, after the company and department are stored.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aDatedAllocationIsSavedWithItsLines() throws Exception {
        // Stored before any screen is built; company C1 comes back as moveinComId in the save.
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("company_id", "C1");
        sp.putString("company_name", "North");
        sp.putString("department_id", "D1");
        sp.putString("department_name", "Sales");
        // Two allocations, one with affirmSign 0 and one with 1, must both be listed.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("pagedQuery4App", "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"storeMoveId\":71,\"affirmSign\":0,\"number\":\"DB-071\",\"moveDates\":\"2026-04-01\",\"moveDetails\":[]},"
                        + "{\"storeMoveId\":72,\"affirmSign\":1,\"number\":\"DB-072\",\"moveDates\":\"2026-04-02\",\"moveDetails\":[]}]}")
                .answer("method=save", "{\"state\":\"1\",\"message\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllocationActivity.class).putExtra("menuTitle", "调拨申请");
        AllocationActivity activity = Robolectric.buildActivity(AllocationActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserve_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));

        activity.findViewById(R.id.button).performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        AddAllocationActivity add = Robolectric.buildActivity(AddAllocationActivity.class, addIntent).setup().get();

        // Lines need a date first
        Thread.sleep(250); // the screen ignores a second click within 200 ms
        add.findViewById(R.id.btn_add_goods).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // The toast is shown and no lines screen is started.
        assertNull(shadowOf(add).getNextStartedActivity());
        Thread.sleep(250);
        add.findViewById(R.id.tv_choice_cus).performClick();
        // The positive button takes the dialog's date, expected to be today's as Mutils.getDate
        // gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(DealerServerStandIn.await(() -> Mutils.getDate().equals(((TextView) add.findViewById(R.id.tv_choice_cus)).getText().toString())));

        // The lines screen: the out and in warehouses, then the goods picked for them
        Thread.sleep(250);
        add.findViewById(R.id.btn_add_goods).performClick();
        Intent linesIntent = shadowOf(add).getNextStartedActivity();
        AddAllocationDetailsActivity lines = Robolectric.buildActivity(AddAllocationDetailsActivity.class, linesIntent).setup().get();
        // Storages are asked for only when a storage field is tapped, so the reply can be
        // registered after the screen is built.
        server.answer("method=getComStorageInfo", "{\"state\":1,\"result\":[{\"id\":\"S-OUT\",\"name\":\"A-01\"},{\"id\":\"S-IN\",\"name\":\"B-01\"}]}");
        lines.findViewById(R.id.txt_comeout).performClick();
        // Index 0 is S-OUT for the out side; index 1 below is S-IN for the in side.
        Picker.pick(lines, 0);
        lines.findViewById(R.id.txt_comein).performClick();
        Picker.pick(lines, 1);
        lines.findViewById(R.id.btn_add_goods).performClick();
        Intent goodsPicker = shadowOf(lines).getNextStartedActivity();
        // The goods picker is given the out storage, and its query sends it as comStorageId.
        assertEquals("S-OUT", goodsPicker.getStringExtra("huoweioutId"));
        server.answer("PhoneMoveAction.do?method=getGoodsInfo", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"G1\",\"name\":\"G1 tyre\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2024\",\"num\":\"10\"},"
                + "{\"id\":\"G2\",\"name\":\"G2 tyre\",\"goodsBatchId\":\"B2\",\"goodsBatchName\":\"2024\",\"num\":\"10\"}]}");
        AddGoodsActivityNew goods = Robolectric.buildActivity(AddGoodsActivityNew.class, goodsPicker).setup().get();
        RecyclerView rows = goods.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("S-OUT", server.last("PhoneMoveAction.do?method=getGoodsInfo").param("comStorageId"));
        // i from 0 to 3 taps the first row four times, and i from 4 to 6 taps the second row three
        // times, so G1 gets 4 and G2 gets 3.
        for (int i = 0; i < 7; i++) {
            Rows.row(rows, i < 4 ? 0 : 1).findViewById(R.id.rl_add_cart).performClick();
        }
        goods.findViewById(R.id.ib_baseactivity_back).performClick();
        shadowOf(lines).receiveResult(goodsPicker, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        lines.findViewById(R.id.btn_commit_order).performClick();
        // Committing the lines finishes that screen at once, so no wait is needed.
        assertTrue(lines.isFinishing());
        shadowOf(add).receiveResult(linesIntent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());

        Thread.sleep(250);
        add.findViewById(R.id.btn_commit_order).performClick();
        assertTrue(DealerServerStandIn.await(add::isFinishing));
        DealerServerStandIn.Request save = server.last("method=save");
        assertEquals("C1", save.param("moveinComId"));
        assertEquals(Mutils.getDate(), save.param("moveDates"));
        assertEquals("2", save.param("size"));
        assertEquals("S-OUT", save.param("moveOutComStorageId_0"));
        assertEquals("S-IN", save.param("moveInComStorageId_0"));
        assertEquals("G2", save.param("goodsId_1"));
        assertEquals("3", save.param("num_1"));
        // The save leaves innerMoveSign out altogether.
        assertNull(save.param("innerMoveSign"));
    }

}
