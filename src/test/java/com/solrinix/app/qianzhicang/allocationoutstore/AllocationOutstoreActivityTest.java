/*
 * Tests the allocation out-store list and detail screens under Robolectric against a
 * DealerServerStandIn that each test creates with its own replies. The first test opens an unsent
 * allocation and lowers one line's quantity. A missing storage then blocks the send, so the test
 * picks a storage through the Picker and checks the saveMove request. The second test scrolls and
 * pulls up the list to load page two. Toasts are read through toastText, since these screens put
 * the text in the toast's own view.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.PullUp;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Allocation out-store (menu 400907): an unsent allocation opens its lines; each line sent needs a storage. */
@RunWith(RobolectricTestRunner.class)
public class AllocationOutstoreActivityTest {
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen toasts through blankj's ToastUtils, which puts the text in the toast's own view. */
    private static String toastText() {
        // getView is non-null only when the toast was given its own view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anUnsentAllocationIsSentOnceEveryLineHasAStorage() throws Exception {
        // M1 is unsent (state_ 0), and M2 is sent (state_ 1) with nothing remaining. Line L2 has
        // no comStorageId, which is what blocks the first send.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getMoveOrderList", "{\"state\":\"1\",\"sumNum\":\"2\",\"arr\":["
                        + "{\"id\":\"M1\",\"type\":\"0\",\"state_\":\"0\",\"comName\":\"North\",\"dates\":\"2026-04-01\",\"numbers\":\"DB-001\","
                        + "\"warehouseName\":\"East\",\"num\":\"6\",\"remainNum\":\"6\"},"
                        + "{\"id\":\"M2\",\"type\":\"0\",\"state_\":\"1\",\"comName\":\"North\",\"dates\":\"2026-04-02\",\"numbers\":\"DB-002\","
                        + "\"warehouseName\":\"East\",\"num\":\"2\",\"remainNum\":\"0\"}]}")
                .answer("getMoveOrderDetail", "{\"state\":\"1\",\"remark\":\"urgent\",\"arr\":["
                        + "{\"detailId\":\"L1\",\"goodsId\":\"G1\",\"goodsName\":\"205/55R16\",\"num\":\"4\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2026\","
                        + "\"comStorageId\":\"S1\",\"comStorageName\":\"A-01\",\"moveOutComwarehouseId\":\"W1\"},"
                        + "{\"detailId\":\"L2\",\"goodsId\":\"G2\",\"goodsName\":\"195/65R15\",\"num\":\"2\",\"goodsBatchId\":\"B2\",\"goodsBatchName\":\"2025\","
                        + "\"moveOutComwarehouseId\":\"W1\"}]}")
                .answer("method=saveMove", "{\"state\":\"1\",\"message\":\"发货成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllocationOutstoreActivity.class).putExtra("menuTitle", "调拨出库");
        AllocationOutstoreActivity moves = Robolectric.buildActivity(AllocationOutstoreActivity.class, intent).setup().get();
        RecyclerView list = moves.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The list asks for unsent allocations (state 0) with beforeComwarehouseSign 1.
        assertEquals("0", server.last("getMoveOrderList").param("state"));
        assertEquals("1", server.last("getMoveOrderList").param("beforeComwarehouseSign"));

        // A sent allocation does not open; the unsent one does
        row(list, 1).performClick();
        // Clicking the sent allocation starts nothing.
        assertNull(shadowOf(moves).getNextStartedActivity());
        row(list, 0).performClick();
        Intent open = shadowOf(moves).getNextStartedActivity();
        AllcationOutstoreDetailActivity detail = Robolectric.buildActivity(AllcationOutstoreDetailActivity.class, open).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 5)); // two lines, each a head and a row, and the footer
        assertEquals("M1", server.last("getMoveOrderDetail").param("id"));
        assertEquals("DB-001", text(detail, R.id.tv_number));
        // The total is 4 + 2 = 6 before any edit.
        assertEquals("6", text(detail, R.id.tv_num_this_total));

        // The second line has no storage: nothing is sent
        ((EditText) row(lines, 3).findViewById(R.id.et_this_num)).setText("1");
        // Adapter positions are L1 head 0, L1 row 1, L2 head 2, L2 row 3 and the footer 4. Setting
        // L2's row to 1 brings the total to 4 + 1 = 5.
        assertEquals("5", text(detail, R.id.tv_num_this_total));
        detail.findViewById(R.id.tv_operate).performClick();
        // The toast comes after the click has been handled, so the test waits for one to be shown.
        assertTrue(DealerServerStandIn.await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("195/65R15货位不能为空", toastText());
        // The pause gives a stray save request time to be recorded before the check that none was
        // sent.
        Thread.sleep(300);
        assertNull(server.last("method=saveMove"));

        // With a storage picked for it, the lines are sent and the screen closes
        row(lines, 3).findViewById(R.id.tv_comStorageName).performClick();
        // The storage picker gets the line's moveOutComwarehouseId, W1, as comWarehouseId.
        assertEquals("W1", shadowOf(detail).peekNextStartedActivityForResult().intent.getStringExtra("comWarehouseId"));
        // The storage reply is registered after the click and before the pick, and index 1 is S9.
        server.answer("method=getComStorageWithoutPurview", "{\"state\":1,\"result\":[{\"id\":\"S8\",\"name\":\"B-08\"},{\"id\":\"S9\",\"name\":\"B-09\"}]}");
        Picker.pick(detail, 1);
        detail.findViewById(R.id.tv_operate).performClick();
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        DealerServerStandIn.Request save = server.last("method=saveMove");
        // Each line is sent as detailId_storage_batch_num and followed by a comma. L1 keeps S1 and
        // 4, and L2 gets the picked S9 and the edited 1.
        assertEquals("L1_S1_B1_4,L2_S9_B2_1,", save.param("details"));
        assertEquals("M1", save.param("id"));
        assertEquals("0", save.param("type"));
        // Result code 2 is what the detail screen hands back after a save.
        assertEquals(2, shadowOf(detail).getResultCode());
    }

    @Test
    public void pullingUpLoadsTheNextPageOfAllocations() throws Exception {
        // sumNum 6 against a single row leaves more to load, so the pull-up below still asks for a
        // page.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getMoveOrderList", "{\"state\":\"1\",\"sumNum\":\"6\",\"arr\":["
                        + "{\"id\":\"M1\",\"type\":\"0\",\"state_\":\"0\",\"comName\":\"North\",\"dates\":\"2026-04-01\",\"numbers\":\"DB-001\","
                        + "\"warehouseName\":\"East\",\"num\":\"6\",\"remainNum\":\"6\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllocationOutstoreActivity.class).putExtra("menuTitle", "调拨出库");
        AllocationOutstoreActivity moves = Robolectric.buildActivity(AllocationOutstoreActivity.class, intent).setup().get();
        RecyclerView list = moves.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("1", server.last("getMoveOrderList").param("pageNo"));

        // The second page is asked for and its allocation is added under the first
        server.answer("getMoveOrderList", "{\"state\":\"1\",\"sumNum\":\"8\",\"arr\":["
                + "{\"id\":\"M2\",\"type\":\"0\",\"state_\":\"0\",\"comName\":\"North\",\"dates\":\"2026-04-02\",\"numbers\":\"DB-002\","
                + "\"warehouseName\":\"East\",\"num\":\"2\",\"remainNum\":\"2\"}]}");
        // The list is scrolled to its end before the pull-up drag.
        list.scrollBy(0, 10000);
        PullUp.drag(moves.findViewById(R.id.sSmartRefreshLayout));
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The pull-up asks for page 2, and its allocation is added under M1 rather than replacing
        // it.
        assertEquals("2", server.last("getMoveOrderList").param("pageNo"));
    }
}
