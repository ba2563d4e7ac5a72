/*
 * Exercises the batch goods flow: the goods list loads on opening, a name search sends a fresh
 * page-1 query, and a row opens BatchTransferActivity with its goods and company. The transfer
 * screen loads the goods' stock by storage, refuses to save while no line has a target, and after
 * a target storage is picked and a quantity typed sends one move per filled line, indexed from 0.
 * Replies for the list and stock queries are registered in setUp; the picker and save replies are
 * added mid-test, just before the step that sends them. A second test opens the transfer screen
 * directly to check where its company name comes from.
 */
package com.solrinix.app.batch;

import static org.junit.Assert.assertEquals;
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
import com.solrinix.app.Picker;
import com.solrinix.app.batch.activity.BatchGoodsActivity;
import com.solrinix.app.batch.activity.BatchTransferActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Batch goods (menu 400751): goods in stock are searched; a row opens its stock by storage, and a quantity is moved to another storage. */
@RunWith(RobolectricTestRunner.class)
public class BatchGoodsTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Three canned replies: an empty company list, a one-page goods query with rows g1 and g2
        // and sumNum 18, and the stock of one goods split over storages st1 (4 pieces) and st2 (2
        // pieces) of warehouse wh1.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", "{\"state\":1,\"result\":[]}")
                .answer("PhoneStoreBatchMoveAction.do?method=phonePagedQuery", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"sumNum\":\"18\",\"isShowCom\":\"1\",\"result\":["
                        + "{\"id\":\"g1\",\"comId\":\"5\",\"comName\":\"North Store\",\"goodsName\":\"205/55R16\",\"num2\":\"12\"},"
                        + "{\"id\":\"g2\",\"comId\":\"5\",\"comName\":\"North Store\",\"goodsName\":\"195/65R15\",\"num2\":\"6\"}]}")
                .answer("PhoneStoreBatchMoveAction.do?method=phoneSearchOneRecord", "{\"state\":1,\"isCanSelectBatch\":\"1\",\"result\":["
                        + "{\"comWarehouseId\":\"wh1\",\"comWarehouseName\":\"Main\",\"comStorageId\":\"st1\",\"comStorageName\":\"A-01\",\"goodsBatchId\":\"b1\",\"goodsBatchName\":\"2024\",\"num2\":\"4\"},"
                        + "{\"comWarehouseId\":\"wh1\",\"comWarehouseName\":\"Main\",\"comStorageId\":\"st2\",\"comStorageName\":\"A-02\",\"goodsBatchId\":\"b2\",\"goodsBatchName\":\"2025\",\"num2\":\"2\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Counts goods rows only, since the adapter also holds the pull-to-refresh header and any
     * footers; an adapter count of 3 with one header and no footer gives 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchedGoodsOpenTheirStockAndAQuantityIsMovedToAnotherStorage() throws Exception {
        BatchGoodsActivity activity = Robolectric.buildActivity(BatchGoodsActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoods)).getRefreshableView();
        // The first load runs as soon as the screen opens.
        assertTrue(DealerServerStandIn.await(() -> rows(list) == 2));
        // The opening load used the same method, so clearing the recorded requests makes
        // last("phonePagedQuery") non-null again only once the search has been sent.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.etName)).setText("R16");
        activity.findViewById(R.id.btnSearch).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePagedQuery") != null && rows(list) == 2));
        assertEquals("R16", server.last("phonePagedQuery").param("goodsShortName"));
        // A new search starts again at page 1.
        assertEquals("1", server.last("phonePagedQuery").param("pageNo"));
        // tvNumber shows the reply's sumNum, not the number of rows.
        assertEquals("18", ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());

        // Position header count + 1 is the second goods, g2; getView builds the row directly
        // instead of waiting for layout.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("North Store", ((TextView) row.findViewById(R.id.item_tvCompany)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchTransferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("goodsId"));
        // The transfer screen receives the row's goodsId and comId.
        assertEquals("5", next.getStringExtra("comId"));

        final BatchTransferActivity transfer = Robolectric.buildActivity(BatchTransferActivity.class, next).setup().get();
        final ListView stock = transfer.findViewById(R.id.lvGoodsInfo);
        // Two stock lines, one per storage in the reply.
        assertTrue(DealerServerStandIn.await(() -> stock.getAdapter().getCount() == 2));
        assertEquals("g2", server.last("phoneSearchOneRecord").param("goodsId"));
        assertEquals("195/65R15", ((TextView) transfer.findViewById(R.id.tvGoods)).getText().toString());

        // Nothing picked: nothing to send.
        transfer.findViewById(R.id.btnSave).performClick();
        // No line has a target storage or quantity yet, so save shows this toast and no save
        // request is recorded.
        assertEquals("没有可以提交的数据", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("save4AppNew"));

        // A ListView creates child views only in layout, so it is measured and laid out at 480 by
        // 2000 pixels by hand; getChildAt(1) is then the second stock line, storage st2.
        stock.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        stock.layout(0, 0, 480, 2000);
        stock.getChildAt(1).findViewById(R.id.item_llAimStorage).performClick();
        // The storage picker is started for a result, titled and filtered to the line's warehouse
        // wh1.
        Intent picker = shadowOf(transfer).peekNextStartedActivityForResult().intent;
        assertEquals("货位", picker.getStringExtra("QUERYTITLE"));
        assertEquals("wh1", picker.getStringExtra("comWarehouseId"));
        // The picker's list reply is registered just before the pick; choosing index 1 must put
        // B-09, with id st9, on the line.
        server.answer("method=getComStorageWithoutPurview", "{\"state\":1,\"result\":[{\"id\":\"st8\",\"name\":\"B-08\"},{\"id\":\"st9\",\"name\":\"B-09\"}]}");
        Picker.pick(transfer, 1);
        assertEquals("B-09", ((TextView) stock.getChildAt(1).findViewById(R.id.item_tvAimStorage)).getText().toString());
        ((EditText) stock.getChildAt(1).findViewById(R.id.item_etNumber)).setText("2");

        // The save reply is registered only now, so the earlier refused save had nothing to answer
        // it.
        server.answer("save4AppNew", "{\"state\":1}");
        transfer.findViewById(R.id.btnSave).performClick();
        // Success finishes the screen, and waiting for isFinishing ensures the save request has
        // been recorded before it is read.
        assertTrue(DealerServerStandIn.await(transfer::isFinishing));
        DealerServerStandIn.Request save = server.last("save4AppNew");
        // size is 1 because only the second line was filled; its own storage st2 is the move-out
        // side, and its warehouse wh1 and batch b2 are sent as the move-in warehouse and batch.
        assertEquals("1", save.param("size"));
        assertEquals("st9", save.param("moveInComStorageId_0"));
        assertEquals("st2", save.param("moveOutComStorageId_0"));
        assertEquals("wh1", save.param("moveInComWarehouseId_0"));
        assertEquals("b2", save.param("moveInGoodsBatchId_0"));
        assertEquals("2", save.param("num_0"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowWithoutCompanyTakesTheCompanyFromTheStockReply() throws Exception {
        // This stock reply carries comName on its line.
        server.answer("PhoneStoreBatchMoveAction.do?method=phoneSearchOneRecord", "{\"state\":1,\"isCanSelectBatch\":\"1\",\"result\":["
                + "{\"comName\":\"North Store\",\"comWarehouseId\":\"wh1\",\"comWarehouseName\":\"Main\",\"comStorageId\":\"st1\",\"comStorageName\":\"A-01\",\"goodsBatchId\":\"b1\",\"goodsBatchName\":\"2024\",\"num2\":\"4\"}]}");
        // Opened as a row would open it, but with no company name among the extras, so tvCompany
        // can only be filled from the stock reply.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BatchTransferActivity.class)
                .putExtra("goodsId", "g2").putExtra("comId", "5").putExtra("goodsName", "195/65R15");
        BatchTransferActivity transfer = Robolectric.buildActivity(BatchTransferActivity.class, open).setup().get();
        final ListView stock = transfer.findViewById(R.id.lvGoodsInfo);
        assertTrue(DealerServerStandIn.await(() -> stock.getAdapter().getCount() == 1));
        assertEquals("North Store", ((TextView) transfer.findViewById(R.id.tvCompany)).getText().toString());
    }
}
