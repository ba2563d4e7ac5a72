/*
 * Exercises the car-loading screen and the LoadCarMingXiActivity it starts, against
 * DealerServerStandIn. setUp opens the list, checks the opening query and searches by car number.
 * That leaves five rows, which every test picks by position. The tests cover three flows: loading
 * a whole dispatch through saveLoadCar4Batch, loading one order with typed quantities through
 * saveLoadCar4Goods, and the totals when an order of a dispatch is already loaded.
 * LoadCarMingXiActivity is built by hand from each started intent, and a load that succeeds
 * finishes it with result code 2.
 */
package com.solrinix.app.aftersale;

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
import com.solrinix.app.utils.DateUtil;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Loading cars (menu 400746): the unloaded dispatches of a car are listed; a checked dispatch is loaded whole, a
 * single order of it is opened with its goods and loaded with the quantities typed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadTheCarTest {
    /** The condition window's first list, the companies. */
    private static final String COMPANIES = "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
            + "{\"id\":\"c1\",\"name\":\"Main Co\"},{\"id\":\"c2\",\"name\":\"North Co\"}]}";
    private DealerServerStandIn server;
    /**
     * Opened in setUp and shared by each test, together with the list below.
     */
    private LoadTheCarActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Two dispatches are returned. M1 has orders X1 (unsendNum 3) and X2 (unsendNum 5), and M2
        // has X3 (unsendNum 2). All are unloaded (loadCarSign 0), and assignCarType 1 sits at the
        // top level of the answer.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getComList", COMPANIES)
                .answer("makePageQuery", "{\"state\":\"1\",\"totalPage\":1,\"totalCount\":2,\"assignCarType\":\"1\",\"data\":["
                        + "{\"mainId\":\"M1\",\"number\":\"PC-01\",\"dates\":\"2026-04-01\",\"comCarRegistrationMark\":\"粤B1001\","
                        + "\"mainDriverName\":\"Zhang\",\"mainDriverPhone\":\"13800000001\",\"details\":["
                        + "{\"mainId\":\"M1\",\"detailId\":\"X1\",\"loadCarSign\":\"0\",\"sourceNumbers\":\"SO-1\",\"clientName\":\"Tyre Shop\","
                        + "\"unsendNum\":\"3\",\"sumOutNum\":\"3\"},"
                        + "{\"mainId\":\"M1\",\"detailId\":\"X2\",\"loadCarSign\":\"0\",\"sourceNumbers\":\"SO-2\",\"clientName\":\"Road Co\","
                        + "\"unsendNum\":\"5\",\"sumOutNum\":\"5\"}]},"
                        + "{\"mainId\":\"M2\",\"number\":\"PC-02\",\"dates\":\"2026-04-02\",\"comCarRegistrationMark\":\"粤B1001\","
                        + "\"mainDriverName\":\"Zhao\",\"details\":["
                        + "{\"mainId\":\"M2\",\"detailId\":\"X3\",\"loadCarSign\":\"0\",\"sourceNumbers\":\"SO-3\",\"clientName\":\"Road Co\","
                        + "\"unsendNum\":\"2\",\"sumOutNum\":\"2\"}]}]}");
        activity = Robolectric.buildActivity(LoadTheCarActivity.class, new Intent().putExtra("menuTitle", "装车")).setup().get();
        rows = activity.findViewById(R.id.mRecyclerView);
        // Each dispatch takes a row and each of its orders another. That gives 0 M1, 1 X1, 2 X2, 3
        // M2 and 4 X3, the positions the tests rely on.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 5));
        DealerServerStandIn.Request opened = server.last("makePageQuery");
        // The query sent on opening carries today's date as sourceDates1, an empty sourceNumber
        // and loadCarSign 0.
        assertEquals(DateUtil.getCurrentDate(), opened.param("sourceDates1"));
        assertEquals("", opened.param("sourceNumber"));
        assertEquals("0", opened.param("loadCarSign"));

        ((EditText) activity.findViewById(R.id.et_car_number)).setText("粤B1001");
        // The search gets the same answer, so the await needs both a new recorded request and the
        // five rows back.
        server.requests.clear();
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("makePageQuery") != null && rows.getAdapter().getItemCount() == 5));
        assertEquals("粤B1001", server.last("makePageQuery").param("comCarRegistrationMark"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCheckedDispatchIsLoadedWhole() throws Exception {
        // Checking dispatch row 0 adds its orders' unsendNum, 3 + 5 = 8, to both the order and
        // dispatch totals.
        row(rows, 0).findViewById(R.id.img_check1).performClick();
        assertEquals("8", text(activity, R.id.tv_danju_num));
        assertEquals("8", text(activity, R.id.tv_fahuo_num));
        // Checking X3, an order of the other dispatch, is refused with a toast. Only M1 stays
        // checked.
        row(rows, 4).findViewById(R.id.img_check2).performClick();
        assertEquals("只能选择一个派车单", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_into_car).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadCarMingXiActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, so the next screen is built from it here. It shows
        // the dispatch number, the total of 8 and one row per order.
        LoadCarMingXiActivity load = Robolectric.buildActivity(LoadCarMingXiActivity.class, next).setup().get();
        assertEquals("PC-01", text(load, R.id.tv_number));
        assertEquals("8", text(load, R.id.tv_main_unsendNum));
        assertEquals(2, ((RecyclerView) load.findViewById(R.id.rv_main)).getAdapter().getItemCount());

        server.answer("saveLoadCar4Batch", "{\"state\":\"1\"}");
        load.findViewById(R.id.tv_into_car).performClick();
        assertTrue(DealerServerStandIn.await(load::isFinishing));
        // The batch body carries M1's mainId and the assignCarType from the list answer. Its items
        // hold one entry per order, in list order.
        JSONObject sent = new JSONObject(server.last("saveLoadCar4Batch").body);
        assertEquals("M1", sent.getString("mainId"));
        assertEquals("1", sent.getString("assignCarType"));
        JSONArray items = sent.getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("X1", items.getJSONObject(0).getString("detailId"));
        assertEquals("X2", items.getJSONObject(1).getString("detailId"));
        assertEquals("装车成功!", ShadowToast.getTextOfLatestToast());
        // After the success toast the screen finishes with result code 2.
        assertEquals(2, shadowOf(load).getResultCode());
    }

    @Test
    public void anOrderOpensWithItsGoodsAndIsLoadedWithTheTypedQuantities() throws Exception {
        // Clicking row 2, the order X2, opens the same detail screen for that order alone.
        row(rows, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadCarMingXiActivity.class.getName(), next.getComponent().getClassName());
        // The goods are answered before the screen is built, because the screen asks for them with
        // listLoadCarDetailGoods on opening.
        server.answer("listLoadCarDetailGoods", "{\"state\":\"1\",\"data\":["
                + "{\"detailId\":\"G1\",\"sourceDetailId\":\"S1\",\"sourceId\":\"O2\",\"goodsName\":\"205/55R16\",\"sendNum\":\"3\"},"
                + "{\"detailId\":\"G2\",\"sourceDetailId\":\"S2\",\"sourceId\":\"O2\",\"goodsName\":\"195/65R15\",\"sendNum\":\"2\"}]}");
        LoadCarMingXiActivity load = Robolectric.buildActivity(LoadCarMingXiActivity.class, next).setup().get();
        // The shown unsendNum of 5 is the sum of the two goods lines' sendNum, 3 + 2.
        assertTrue(DealerServerStandIn.await(() -> "5".equals(text(load, R.id.tv_unsendNum))));
        DealerServerStandIn.Request asked = server.last("listLoadCarDetailGoods");
        assertEquals("M1", asked.param("mainId"));
        assertEquals("X2", asked.param("detailId"));
        assertEquals("SO-2", text(load, R.id.tv_sourceNumbers));

        RecyclerView goods = load.findViewById(R.id.rv_detail);
        ((EditText) row(goods, 0).findViewById(R.id.numEt)).setText("0");
        ((EditText) row(goods, 1).findViewById(R.id.numEt)).setText("0");
        load.findViewById(R.id.tv_into_car).performClick();
        // When every typed quantity is 0 the save is refused with a toast and no saveLoadCar4Goods
        // request is recorded.
        assertEquals("实装数量不能全部为0", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("saveLoadCar4Goods"));

        ((EditText) row(goods, 1).findViewById(R.id.numEt)).setText("1");
        // The typed total follows each edit: 0 + 1 = 1.
        assertEquals("1", text(load, R.id.tv_inputNum));
        server.answer("saveLoadCar4Goods", "{\"state\":\"1\"}");
        load.findViewById(R.id.tv_into_car).performClick();
        assertTrue(DealerServerStandIn.await(load::isFinishing));
        JSONObject sent = new JSONObject(server.last("saveLoadCar4Goods").body);
        assertEquals("M1", sent.getString("mainId"));
        JSONArray items = sent.getJSONArray("items");
        // Only the line with a non-zero quantity is sent, so G1 with 0 is left out. G2 goes with
        // its sourceDetailId and num 1.
        assertEquals(1, items.length());
        assertEquals("G2", items.getJSONObject(0).getString("detailId"));
        assertEquals("S2", items.getJSONObject(0).getString("sourceDetailId"));
        assertEquals("1", items.getJSONObject(0).getString("num"));
        assertEquals(2, shadowOf(load).getResultCode());
    }

    @Test
    public void aLoadedOrderIsLeftOutOfTheTotals() throws Exception {
        // The replacement answer holds one dispatch whose X1 is already loaded (loadCarSign 1).
        // The search below shows it as three rows: the dispatch, X1 and X2.
        server.answer("makePageQuery", "{\"state\":\"1\",\"totalPage\":1,\"totalCount\":1,\"assignCarType\":\"1\",\"data\":["
                + "{\"mainId\":\"M1\",\"number\":\"PC-01\",\"dates\":\"2026-04-01\",\"details\":["
                + "{\"mainId\":\"M1\",\"detailId\":\"X1\",\"loadCarSign\":\"1\",\"unsendNum\":\"3\",\"sumOutNum\":\"3\"},"
                + "{\"mainId\":\"M1\",\"detailId\":\"X2\",\"loadCarSign\":\"0\",\"unsendNum\":\"5\",\"sumOutNum\":\"5\"}]}]}");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getItemCount() == 3));
        // Checking X2 at row 2 gives 5 in both totals, so X1's 3 is not added.
        row(rows, 2).findViewById(R.id.img_check2).performClick();
        assertEquals("5", text(activity, R.id.tv_danju_num));
        assertEquals("5", text(activity, R.id.tv_fahuo_num));
    }
}
