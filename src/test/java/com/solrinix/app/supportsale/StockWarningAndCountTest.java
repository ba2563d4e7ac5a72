package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.manager.PkManager;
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

/** Stock warnings (menus 400730 and 400903) and the stock count (menu 400728). */
@RunWith(RobolectricTestRunner.class)
public class StockWarningAndCountTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Every click waits 210 ms first, just past the 200 ms in which a second click is dropped, so
     * consecutive clicks in one test all register.
     */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(210);
        view.performClick();
    }

    @Test
    public void warningsListTheGoodsOutOfLimitsAndSearchByName() throws Exception {
        // Path and method key for the warning query; the next test answers on the method part
        // alone.
        final String query = "MobilePhoneStoreAlarmAction.do?method=pagedQuery4App";
        // Two goods: one below its lower limit and one above its upper limit, each with its alarm
        // text.
        server.answer(query, "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"comName\":\"Dealer\",\"comWarehouseName\":\"Main\",\"goodsName\":\"205/55R16\",\"num\":\"2\","
                + "\"upperlimit\":\"50\",\"lowerlimit\":\"10\",\"alarmInfo\":\"低于下限\"},"
                + "{\"comName\":\"Dealer\",\"comWarehouseName\":\"Main\",\"goodsName\":\"195/65R15\",\"num\":\"80\","
                + "\"upperlimit\":\"60\",\"lowerlimit\":\"5\",\"alarmInfo\":\"高于上限\"}]}");
        ReserveEarlyWareActivity activity = Robolectric.buildActivity(ReserveEarlyWareActivity.class,
                new Intent().putExtra("menuTitle", "库存预警")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserveearly_list)).getRefreshableView();
        // The count is the header and footer views plus the two warnings.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("1", server.last(query).param("pageNo"));
        // Header offset plus 1 selects the second warning.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("195/65R15", ((TextView) row.findViewById(R.id.tv_goodsName)).getText().toString());
        // The tv_wareNum field shows the alarm text, not the stock number.
        assertEquals("高于上限", ((TextView) row.findViewById(R.id.tv_wareNum)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_inputComName)).setText("205");
        server.requests.clear();
        click(activity.findViewById(R.id.btn_search));
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        // The typed text is sent as goodsName even though the field's id says company name.
        assertEquals("205", server.last(query).param("goodsName"));
        // A search starts again from page 1.
        assertEquals("1", server.last(query).param("pageNo"));
    }

    @Test
    public void warningsSelectorPicksTheCompanyAndItsPickerOpens() throws Exception {
        server.answer("method=pagedQuery4App", "{\"state\":1,\"totalPage\":1,\"result\":[{\"goodsName\":\"205/55R16\"}]}");
        ReserveEarlyWareActivity activity = Robolectric.buildActivity(ReserveEarlyWareActivity.class,
                new Intent().putExtra("menuTitle", "库存预警")).setup().get();
        // The first load must finish before the selector is used.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pagedQuery4App") != null));
        click(activity.findViewById(R.id.tv_reserveearlyware_select));
        // The selector opens a popup whose content view is a ListView of three search conditions.
        ListView conditions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, conditions.getAdapter().getCount());
        // Wait past the debounce before picking from the popup.
        Thread.sleep(210);
        conditions.performItemClick(null, 0, 0); // 公    司
        EditText input = activity.findViewById(R.id.et_inputComName);
        // Picking the company condition changes both the selector's label and the input's hint.
        assertEquals("公    司", ((TextView) activity.findViewById(R.id.tv_reserveearlyware_select)).getText().toString());
        assertEquals("请选择公司", input.getHint().toString());
        // With the company condition chosen, a click on the input starts a picker for a result,
        // with its title in QUERYTITLE.
        click(input);
        assertEquals("公司", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
    }

    /** Picks a company or date as the screen does: a worker first looks for an unsent count, then the picker opens. */
    private Intent pickerAfter(PkActivity activity, int view) throws InterruptedException {
        click(activity.findViewById(view));
        // The picker starts only after a background check, so the intent is waited for; peek,
        // unlike get, leaves it queued for the pick that follows.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        return shadowOf(activity).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void countOfAWarehouseIsQueriedEditedAndSubmitted() throws Exception {
        // The stock answer holds one storage group with two goods lines, 4 and 2, which sum to the
        // 6 of sumNum.
        server.answer("method=pagedQueryCurrrentStore", "{\"state\":1,\"tyreNum\":\"6\",\"sumNumSort\":\"6\",\"result\":["
                        + "{\"comId\":\"C1\",\"comName\":\"Dealer\",\"comWarehouseId\":\"W1\",\"comWarehouseName\":\"Main\","
                        + "\"comStorageId\":\"S1\",\"comStorageName\":\"A-01\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2026\",\"sumNum\":\"6\","
                        + "\"goodsInfo\":[{\"goodsId\":\"G1\",\"goodsName\":\"205/55R16\",\"num\":\"4\"},"
                        + "{\"goodsId\":\"G2\",\"goodsName\":\"195/65R15\",\"num\":\"2\"}]}]}")
                .answer("method=doStoreCalculate", "{\"state\":1,\"message\":\"盘存成功\"}")
                .answer("method=getComWarehouseWithoutPurview", "{\"state\":1,\"result\":[{\"id\":\"W0\",\"name\":\"Side\"},{\"id\":\"W1\",\"name\":\"Main\"}]}")
                .answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"C0\",\"name\":\"HQ\"},{\"id\":\"C1\",\"name\":\"Dealer\"}]}");
        PkActivity activity = Robolectric.buildActivity(PkActivity.class, new Intent().putExtra("menuTitle", "库存盘存")).setup().get();
        // A query made before anything is chosen.
        click(activity.findViewById(R.id.ib_query));
        // Idling runs the queued work so that the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("公司、截止时间、仓库不能为空", ShadowToast.getTextOfLatestToast());
        // No stock query was sent.
        assertNull(server.last("pagedQueryCurrrentStore"));

        Intent company = pickerAfter(activity, R.id.tv_choice_com);
        assertEquals("公司", company.getStringExtra("QUERYTITLE"));
        // Index 1 picks the second company, C1.
        Picker.pick(activity, 1);
        click(activity.findViewById(R.id.tv_choice_storage));
        // The storage picker is given the company that was just picked.
        assertEquals("C1", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("comId"));
        // Index 1 picks W1, the second warehouse in the list.
        Picker.pick(activity, 1);
        // The warehouse list was requested for the picked company.
        assertEquals("C1", server.last("method=getComWarehouseWithoutPurview").param("comId"));
        click(activity.findViewById(R.id.tv_endDate));
        // The date field opens an AlertDialog, and accepting its preset value fills tv_endDate.
        // The value is read back rather than fixed, so the test holds on whatever day it runs.
        assertTrue(DealerServerStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String endDate = ((TextView) activity.findViewById(R.id.tv_endDate)).getText().toString();

        click(activity.findViewById(R.id.ib_query));
        ListView groups = activity.findViewById(R.id.lv_pkData);
        // One group for the one storage result.
        assertTrue(DealerServerStandIn.await(() -> groups.getAdapter().getCount() == 1));
        DealerServerStandIn.Request query = server.last("pagedQueryCurrrentStore");
        assertEquals("C1", query.param("comId"));
        assertEquals("W1", query.param("comWarehouseId"));
        assertEquals(endDate, query.param("endDate"));
        // Each group row holds its own ListView, whose lines come from the group's goodsInfo.
        View group = groups.getAdapter().getView(0, null, groups);
        ListView goods = group.findViewById(R.id.lv_goodsData);
        assertEquals(2, goods.getAdapter().getCount());
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals("205/55R16", ((TextView) line.findViewById(R.id.tv_goodsName)).getText().toString());

        // The counter types the real number into the first line and leaves the field.
        EditText real = line.findViewById(R.id.et_realNum);
        // The real-number field starts at the book quantity, 4 for the first line.
        assertEquals("4", real.getText().toString());
        // Focus in, change the text, focus out: the focus change on leaving is what stores the
        // edit.
        real.getOnFocusChangeListener().onFocusChange(real, true);
        real.setText("3");
        real.getOnFocusChangeListener().onFocusChange(real, false);
        // PkManager holds the lines saved so far, and one edited line gives one saved entry.
        PkManager saved = PkManager.getInstance(activity, false);
        assertTrue(DealerServerStandIn.await(() -> saved.getAllSaveData().size() == 1));

        click(activity.findViewById(R.id.btn_submit));
        assertTrue(DealerServerStandIn.await(() -> server.last("doStoreCalculate") != null));
        DealerServerStandIn.Request sent = server.last("doStoreCalculate");
        // ids names the saved line, and each per-line parameter carries that id as its suffix.
        String id = sent.param("ids");
        assertEquals("G1", sent.param("goodsId_" + id));
        assertEquals("W1", sent.param("comWarehouseId_" + id));
        // Both the book quantity 4 and the counted 3 are sent.
        assertEquals("4", sent.param("currentStoreNum_" + id));
        assertEquals("3", sent.param("realStoreNum_" + id));
        assertEquals(endDate, sent.param("endDate"));
    }
}
