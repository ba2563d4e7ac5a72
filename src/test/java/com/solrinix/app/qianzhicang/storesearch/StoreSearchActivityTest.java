/*
 * Robolectric test of the store-search screen: after the first automatic load it picks a company
 * and types a goods name, and a search sends both and shows the returned totals and rows. Clicking
 * a row starts the per-storage detail screen with that row's goods and company. The detail screen
 * is built from the very intent the list started, and its request and rows are checked in turn.
 */
package com.solrinix.app.qianzhicang.storesearch;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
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
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store search (menu 400902): stock of the front warehouses by goods; a row opens that goods' stock by storage. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchActivityTest {
    /**
     * Created in the test with both canned answers; closed in tearDown.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView's text under the given view; a missing id fails with a null pointer.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Looks up from the decor view so any id in the activity's window is found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void searchForACompanyListsStockAndARowOpensItsStorages() throws Exception {
        // Totals in the paged answer match its rows: sumNum1 30 = 20 + 10, sumOnRoadNum 4 = 2 + 2;
        // in the detail answer the storage counts 6 + 2 give G2's num2 of 8.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("phonePagedQueryQZC", "{\"state\":\"1\",\"totalPage\":1,\"sumNum1\":\"30\",\"sumNum2\":\"26\","
                        + "\"sumOnRoadNum\":\"4\",\"isShowCom\":\"1\",\"result\":["
                        + "{\"id\":\"G1\",\"comId\":\"C1\",\"comName\":\"North Store\",\"goodsName\":\"205/55R16\",\"num1\":\"20\",\"num2\":\"18\",\"onRoadNum\":\"2\"},"
                        + "{\"id\":\"G2\",\"comId\":\"C1\",\"comName\":\"North Store\",\"goodsName\":\"195/65R15\",\"num1\":\"10\",\"num2\":\"8\",\"onRoadNum\":\"2\"}]}")
                .answer("phoneSearchOneRecordQZC", "{\"state\":\"1\",\"comName\":\"North Store\",\"goodsName\":\"195/65R15\",\"result\":["
                        + "{\"comWarehouseName\":\"Main\",\"comStorageName\":\"A-01\",\"goodsBatchName\":\"2026\",\"num\":\"6\"},"
                        + "{\"comWarehouseName\":\"Main\",\"comStorageName\":\"A-02\",\"goodsBatchName\":\"2025\",\"num\":\"2\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreSearchActivity.class).putExtra("menuTitle", "库存查看");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));

        // The company picker answers with result code 2; a search sends it with the typed name
        activity.onViewClicked(activity.findViewById(R.id.tv_select_company)); // the handler ButterKnife binds
        // The picker is started for a result; peek reads the intent and leaves it queued.
        assertEquals("公司(2)", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
        server.answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"C0\",\"name\":\"HQ\"},{\"id\":\"C1\",\"name\":\"North Store\"}]}");
        // Index 1 picks C1, expected below as comIds.
        Picker.pick(activity, 1);
        ((EditText) activity.findViewById(R.id.et_goodsName)).setText("R1");
        // Cleared so that server.last returns the search's request, not the start-up one.
        server.requests.clear();
        activity.onViewClicked(activity.findViewById(R.id.btn_search));
        // The same paged answer is served again, so the count stays 2; the request check below is
        // what shows the search ran.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request query = server.last("phonePagedQueryQZC");
        // The picked company id is sent under the plural key comIds.
        assertEquals("C1", query.param("comIds"));
        assertEquals("R1", query.param("goodsShortName"));
        assertEquals("1", query.param("pageNo"));
        // The header totals come from sumNum1 and sumOnRoadNum of the answer.
        assertEquals("30", text(activity, R.id.tv_sumNum1));
        assertEquals("4", text(activity, R.id.tv_sumOnRoadNum));
        assertEquals("195/65R15", text(row(list, 1), R.id.tv_goodname));
        // With isShowCom "1" in the answer, each row's company block is visible.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_com).getVisibility());

        // The second row opens its goods' stock by storage
        row(list, 1).performClick();
        // getNextStartedActivity removes the intent from the queue, returning the one the row
        // click started.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreSearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Building the detail activity from that intent passes on the extras the list put in it.
        StoreSearchDetailActivity detailActivity = Robolectric.buildActivity(StoreSearchDetailActivity.class, detail).setup().get();
        RecyclerView storages = detailActivity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> storages.getAdapter().getItemCount() == 2));
        // The goods id is the second row's id, G2, and the company is that row's comId, C1.
        assertEquals("G2", server.last("phoneSearchOneRecordQZC").param("goodsId"));
        assertEquals("C1", server.last("phoneSearchOneRecordQZC").param("comId"));
        assertEquals("195/65R15", text(detailActivity, R.id.tv_goodsName));
        // Row index 1 is the second storage, A-02.
        assertEquals("A-02", text(row(storages, 1), R.id.tv_comStorageName));
    }
}
