package com.solrinix.app.qianzhicang.allocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Front-warehouse allocations (menu 400910): the list of the user's warehouse, confirming one, adding one. */
@RunWith(RobolectricTestRunner.class)
public class AllocationActivity2Test {
    private DealerServerStandIn server;
    private AllocationActivity2 activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("company_id", "C1");
        sp.putString("company_name", "North");
        sp.putString("department_id", "D1");
        sp.putString("department_name", "Sales");
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getOneComWarehouse", "{\"state\":\"1\",\"id\":\"W1\",\"name\":\"Front\"}")
                .answer("pagedQuery4App", "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"storeMoveId\":71,\"affirmSign\":0,\"number\":\"DB-071\",\"moveDates\":\"2026-04-01\",\"moveinComName\":\"North\",\"moveDetails\":[]},"
                        + "{\"storeMoveId\":72,\"affirmSign\":1,\"number\":\"DB-072\",\"moveDates\":\"2026-04-02\",\"moveinComName\":\"North\",\"moveDetails\":[]}]}");
        activity = Robolectric.buildActivity(AllocationActivity2.class).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserve_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private View row(int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void anUnconfirmedAllocationIsConfirmedWithARemark() throws Exception {
        server.answer("method=affirm", "{\"state\":\"1\",\"message\":\"ok\"}");
        row(0).findViewById(R.id.btn_maketrue).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.dialog_etMsg)).setText("checked");
        remark.findViewById(R.id.dialog_btnEnter).performClick();
        assertTrue(DealerServerStandIn.await(() -> "已确认".equals(((Button) row(0).findViewById(R.id.btn_maketrue)).getText().toString())));
        assertEquals("71", server.last("method=affirm").param("id"));
        assertEquals("checked", server.last("method=affirm").param("remark"));
    }

    @Test
    public void aNewAllocationIsSavedWithItsLines() throws Exception {
        server.answer("method=save", "{\"state\":\"1\",\"message\":\"ok\"}");
        activity.findViewById(R.id.button).performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("W1", addIntent.getStringExtra("comWarehouseId"));
        AddAllocationActivity2 add = Robolectric.buildActivity(AddAllocationActivity2.class, addIntent).setup().get();

        Thread.sleep(250); // the screen ignores a second click within 200 ms
        add.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("请增加调拨明细", ShadowToast.getTextOfLatestToast());

        // The lines screen: the out and in storages, then the goods picked for them
        Thread.sleep(250);
        add.findViewById(R.id.btn_add_goods).performClick();
        Intent linesIntent = shadowOf(add).getNextStartedActivity();
        AddAllocationDetailsActivity2 lines = Robolectric.buildActivity(AddAllocationDetailsActivity2.class, linesIntent).setup().get();
        server.answer("method=getComStorageInfo", "{\"state\":1,\"result\":[{\"id\":\"S-OUT\",\"name\":\"A-01\"},{\"id\":\"S-IN\",\"name\":\"B-01\"}]}");
        lines.findViewById(R.id.txt_comeout).performClick();
        Picker.pick(lines, 0);
        lines.findViewById(R.id.txt_comein).performClick();
        Picker.pick(lines, 1);
        lines.findViewById(R.id.btn_add_goods).performClick();
        Intent goodsPicker = shadowOf(lines).getNextStartedActivity();
        assertEquals("S-OUT", goodsPicker.getStringExtra("huoweioutId"));
        shadowOf(lines).receiveResult(goodsPicker, 3, new Intent().putExtra("size", 2)
                .putExtra("goodsInfo_0", goods("G1", "B1", 4)).putExtra("goodsInfo_1", goods("G2", "B2", 3)));
        lines.findViewById(R.id.btn_commit_order).performClick();
        assertTrue(lines.isFinishing());
        shadowOf(add).receiveResult(linesIntent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());

        Thread.sleep(250);
        add.findViewById(R.id.btn_commit_order).performClick();
        assertTrue(DealerServerStandIn.await(add::isFinishing));
        DealerServerStandIn.Request save = server.last("method=save");
        assertEquals("C1", save.param("moveinComId"));
        assertEquals("D1", save.param("moveinComDepartmentId"));
        assertEquals(Mutils.getDate(), save.param("moveDates"));
        assertEquals("2", save.param("size"));
        assertEquals("S-OUT", save.param("moveOutComStorageId_1"));
        assertEquals("S-IN", save.param("moveInComStorageId_1"));
        assertEquals("G2", save.param("goodsId_1"));
        assertEquals("3", save.param("num_1"));
        assertEquals("B1", save.param("goodsBatchId_0"));
        assertEquals("1", save.param("innerMoveSign"));
    }

    private static OrdersInfo1.ResultBean goods(String id, String batchId, int num) {
        OrdersInfo1.ResultBean goods = new OrdersInfo1.ResultBean();
        goods.setGoodsId(id);
        goods.setGoodsName(id + " tyre");
        goods.setGoodsBatchId(batchId);
        goods.setNum(num);
        return goods;
    }
}
