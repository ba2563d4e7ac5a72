/*
 * Exercises the order accept flow under Robolectric. openSecondOrder registers every server reply,
 * loads the order list, and opens the second order's detail screen from the intent the list
 * started. It then waits until the order's lines are priced and their discounts counted. The four
 * tests build the out-store order, click the first price option, open the summary screen, and
 * check that an order without a salesman is not built. The server is created inside
 * openSecondOrder, so each test calls it before tearDown closes the server.
 */
package com.solrinix.app.orderaccept;

import static com.solrinix.app.Picker.pick;
import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order accept (menu 400798): an unfinished order opens, its lines are priced, and it becomes an out-store order. */
@RunWith(RobolectricTestRunner.class)
public class OrderAcceptActivityTest {
    /**
     * Two order lines as a JSON fragment. L1 is 4 at 400 and L2 is 2 at 350, each with its own
     * storage and batch. The build request later carries L2's values under the _2 suffix.
     */
    private static final String LINES = "\"details\":["
            + "{\"id\":\"L1\",\"goodsId\":\"G1\",\"goodsName\":\"205/55R16\",\"remainNum\":\"4\",\"num\":\"4\",\"price\":\"400\",\"money\":\"1600\","
            + "\"comStorageId\":\"S1\",\"comWarehouseName\":\"Main\",\"goodsBatchId\":\"B1\",\"old_price\":\"400\"},"
            + "{\"id\":\"L2\",\"goodsId\":\"G2\",\"goodsName\":\"195/65R15\",\"remainNum\":\"2\",\"num\":\"2\",\"price\":\"350\",\"money\":\"700\","
            + "\"comStorageId\":\"S2\",\"comWarehouseName\":\"Main\",\"goodsBatchId\":\"B2\",\"old_price\":\"350\"}]";
    /**
     * Every line gets this same countFavourable reply with money 1600. The tests therefore expect
     * an order sum of 1600 + 1600 = 3200, and 1600 on L2's summary row instead of its own 700.
     */
    private static final String COUNT = "{\"state\":\"1\",\"total\":\"4\",\"favourable\":\"0\",\"favourableOne\":\"0\","
            + "\"favourablePrice\":\"0\",\"money\":\"1600\",\"discount\":\"100\"}";
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the list, then the second order's detail, and waits until its lines are priced. */
    private OrderAcceptDetailActivity openSecondOrder(String salesman) throws Exception {
        // The salesman fragment is spliced in ahead of fromApp and the lines. An empty string
        // leaves the detail reply without comPersonnelId and comPersonnelName.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("phonePagedQuery4Build", "{\"state\":\"1\",\"totalPage\":1,\"sumNum\":\"8\",\"sumTotal\":\"3000\",\"result\":["
                        + "{\"id\":\"O1\",\"endSign\":\"0\",\"number\":\"DD-001\",\"clientName\":\"Tyre Shop\",\"num\":\"2\",\"total\":\"700\"},"
                        + "{\"id\":\"O2\",\"endSign\":\"0\",\"number\":\"DD-002\",\"clientName\":\"Fleet Co\",\"num\":\"6\",\"total\":\"2300\"}]}")
                .answer("phoneSearchOneRecord4Build", "{\"state\":\"1\",\"id\":\"O2\",\"number\":\"DD-002\",\"comId\":\"C1\",\"clientId\":\"K1\","
                        + "\"clientName\":\"Fleet Co\",\"comDepartmentId\":\"D1\",\"comDepartmentName\":\"Sales\"," + salesman + "\"fromApp\":\"0\"," + LINES + "}")
                .answer("getGoodsPrice4Build", "{\"state\":\"1\",\"priceFlag\":\"0\",\"price\":\"400\",\"pfj\":\"400\",\"lowestprice\":\"380\",\"goodsRemark\":\"\"}")
                .answer("countFavourable", COUNT)
                .answer("removeBuildLock", "{\"state\":\"1\"}")
                .answer("build4OutStoreOrder", "{\"state\":\"1\",\"message\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAcceptActivity.class).putExtra("menuTitle", "接单列表");
        OrderAcceptActivity orders = Robolectric.buildActivity(OrderAcceptActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The list asks only for orders with endSign 0. tv_totalCount shows the reply's sumNum of
        // 8, not the row count of 2.
        assertEquals("0", server.last("phonePagedQuery4Build").param("endSign"));
        assertEquals("8", ((TextView) orders.findViewById(R.id.tv_totalCount)).getText().toString());

        // Row 1 is order O2, DD-002.
        row(list, 1).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals("O2", open.getStringExtra("id"));
        // The detail screen is built from the list's own intent, so it sees the same extras as in
        // the real flow.
        OrderAcceptDetailActivity detail = Robolectric.buildActivity(OrderAcceptDetailActivity.class, open).setup().get();
        // priced line by line, then the discounts counted (countFavourable2 for each line)
        assertTrue(DealerServerStandIn.await(() -> server.requests.stream().filter(r -> r.path.contains("method=countFavourable")).count() == 2
                && !detail.myProgressDialog.isShowing()));
        // The last price request is for L2, so both lines were priced.
        assertEquals("L2", server.last("getGoodsPrice4Build").param("id"));
        return detail;
    }

    @Test
    public void theOpenedOrderIsBuiltIntoAnOutStoreOrder() throws Exception {
        OrderAcceptDetailActivity detail = openSecondOrder("\"comPersonnelId\":\"P1\",\"comPersonnelName\":\"Li\",");
        assertEquals("DD-002", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("195/65R15", ((TextView) row(detail.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.tv_goodsName)).getText().toString());

        // Only CP2 carries a clientTel, so the build request's clientTel shows which contact was
        // picked.
        server.answer("phonePagedQueryClientPersonnel4Build", "{\"state\":\"1\",\"result\":["
                + "{\"clientPersonnelId\":\"CP1\",\"clientPersonnelName\":\"Zhao\",\"clientMobile\":\"13800000001\",\"clientAddress\":\"1 Road\"},"
                + "{\"clientPersonnelId\":\"CP2\",\"clientPersonnelName\":\"Sun\",\"clientTel\":\"027-5550\",\"clientMobile\":\"13800000002\",\"clientAddress\":\"2 Road\"}]}");
        detail.onViewClicked(detail.findViewById(R.id.tv_clientPersonnelName)); // the handler ButterKnife binds
        // Index 1 picks Sun, and the mobile field is filled from that contact's clientMobile.
        pick(detail, 1);
        assertEquals("Sun", ((TextView) detail.findViewById(R.id.tv_clientPersonnelName)).getText().toString());
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.et_clientMobile)).getText().toString());

        // tv_operate sends the build, and the screen finishes once the reply comes back.
        detail.onViewClicked(detail.findViewById(R.id.tv_operate));
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        DealerServerStandIn.Request build = server.last("build4OutStoreOrder");
        assertEquals("O2", build.param("id"));
        // size is the number of lines, and each line's fields carry a one-based suffix. L2, the
        // second line, goes out as id_2, with comStorageId_2 S2 and num_2 2.
        assertEquals("2", build.param("size"));
        assertEquals("L2", build.param("id_2"));
        assertEquals("S2", build.param("comStorageId_2"));
        assertEquals("2", build.param("num_2"));
        // The salesman and department come from the order's detail reply, not from a pick.
        assertEquals("P1", build.param("comPersonnelId"));
        assertEquals("D1", build.param("comDepartmentId"));
        assertEquals("CP2", build.param("clientPersonnelId"));
        assertEquals("027-5550", build.param("clientTel"));
        assertEquals("2 Road", build.param("clientAddress"));
        // Result code 2 is what the screen hands back to the list after a build.
        assertEquals(2, shadowOf(detail).getResultCode());
    }

    /** The first price option puts back the counted amounts of every line, not of the first alone. */
    @Test
    public void theFirstPriceOptionKeepsTheAmountsOfEveryLine() throws Exception {
        OrderAcceptDetailActivity detail = openSecondOrder("\"comPersonnelId\":\"P1\",\"comPersonnelName\":\"Li\",");
        // The sum is 2 × 1600 before the price option is clicked, and the next assertion checks it
        // is unchanged afterwards.
        assertEquals("3200", ((TextView) detail.findViewById(R.id.tv_sumMoney)).getText().toString());
        detail.onViewClicked(detail.findViewById(R.id.rb_price_1)); // the handler ButterKnife binds
        assertEquals("3200", ((TextView) detail.findViewById(R.id.tv_sumMoney)).getText().toString());
        assertEquals("8", ((TextView) detail.findViewById(R.id.tv_sumJsMoney)).getText().toString());
    }

    /** 明细 sums each goods row by itself and the whole order below. */
    @Test
    public void theSummaryShowsEachRowsOwnAmounts() throws Exception {
        OrderAcceptDetailActivity detail = openSecondOrder("\"comPersonnelId\":\"P1\",\"comPersonnelName\":\"Li\",");
        // tv_detail starts the summary screen, which is built here from that intent.
        detail.onViewClicked(detail.findViewById(R.id.tv_detail));
        Intent open = shadowOf(detail).getNextStartedActivity();
        OrderAcceptMingxiActivity summary = Robolectric.buildActivity(OrderAcceptMingxiActivity.class, open).setup().get();
        RecyclerView rows = summary.findViewById(R.id.mRecyclerView);
        // The summary shows one row per order line.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1600", ((TextView) row(rows, 1).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("3200", ((TextView) summary.findViewById(R.id.tv_sumMoney)).getText().toString());
    }

    @Test
    public void anOrderWithoutSalesmanIsNotBuilt() throws Exception {
        // Passing an empty salesman fragment leaves the order without comPersonnelId.
        OrderAcceptDetailActivity detail = openSecondOrder("");
        detail.onViewClicked(detail.findViewById(R.id.tv_operate));
        // The toast is read straight after the click, since the check comes before any request is
        // made.
        assertEquals("请选择业务员", ShadowToast.getTextOfLatestToast());
        // The pause gives a stray build request time to be recorded, so assertNull cannot pass
        // just because the request had not arrived yet.
        Thread.sleep(300);
        assertNull(server.last("build4OutStoreOrder"));
    }
}
