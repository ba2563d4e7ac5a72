/*
 * Robolectric tests cover the promotion policy list and its detail, and the client contract list,
 * against a DealerServerStandIn. These replies put rows under "data" rather than "result". The
 * rows helper takes the pull-to-refresh view and the expected number of data rows, and returns its
 * inner ListView once that many are shown. The policy test follows a click from the list into the
 * detail it opens. The contract test checks what a search sends.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Promotion policies (menu 400765) with a policy's goods, and the clients' contracts (menu 400760). */
@RunWith(RobolectricTestRunner.class)
public class PolicyAndContractTest {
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
     * The count excludes header and footer views. A reply with a different number of entries makes
     * the await, and so the test, fail.
     */
    private static ListView rows(PullToRefreshListView view, int count) throws InterruptedException {
        ListView list = view.getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + count));
        return list;
    }

    @Test
    public void policyOpensWithItsClientsAndGoods() throws Exception {
        // The goods reply fills the detail's list, and the clients reply gives the names the
        // detail joins.
        server.answer("method=getSalesPolicyList", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"data\":["
                        + "{\"id\":\"P1\",\"number\":\"CX001\",\"salesPolicyName\":\"Spring offer\",\"startDates\":\"2026-03-01\",\"endDates\":\"2026-04-30\"},"
                        + "{\"id\":\"P2\",\"number\":\"CX002\",\"salesPolicyName\":\"Fleet offer\",\"startDates\":\"2026-01-01\",\"endDates\":\"2026-12-31\"}]}")
                .answer("method=getClientsInfo", "{\"state\":1,\"clientNames\":[\"轮胎店\",\"车行\"]}")
                .answer("method=getSalesPolicyGoodsNewList", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"data\":["
                        + "{\"id\":\"D1\",\"goodsName\":\"205/55R16\",\"unitName\":\"条\",\"minNum\":\"4\",\"maxNum\":\"20\",\"price\":\"280\"},"
                        + "{\"id\":\"D2\",\"goodsName\":\"195/65R15\",\"unitName\":\"条\",\"minNum\":\"4\",\"maxNum\":\"20\",\"price\":\"240\"}]}");
        PromotionPolicyActivity activity = Robolectric.buildActivity(PromotionPolicyActivity.class,
                new Intent().putExtra("menuTitle", "促销政策")).setup().get();
        ListView list = rows(activity.findViewById(R.id.lvDispatchList), 2);
        // The first policy load sends checkSign "1" and page 1.
        assertEquals("1", server.last("getSalesPolicyList").param("checkSign"));
        assertEquals("1", server.last("getSalesPolicyList").param("pageNo"));
        // Position getHeaderViewsCount() + 1 is the second policy, P2 Fleet offer.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("Fleet offer", ((TextView) row.findViewById(R.id.item_tvPolicyName)).getText().toString());
        // Clicking the row view starts PromotionPolicyDetailActivity with the row's id as an
        // extra.
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionPolicyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P2", open.getStringExtra("id"));

        // The detail is built from the intent the list started, so it receives id P2.
        PromotionPolicyDetailActivity detail = Robolectric.buildActivity(PromotionPolicyDetailActivity.class, open).setup().get();
        ListView goods = rows(detail.findViewById(R.id.lvDispatchList), 2);
        // The detail asks for clients by id and for goods by parentId, both using P2.
        assertEquals("P2", server.last("getClientsInfo").param("id"));
        assertEquals("P2", server.last("getSalesPolicyGoodsNewList").param("parentId"));
        // The clientNames array is shown as one string joined by commas.
        assertEquals("轮胎店,车行", ((TextView) detail.findViewById(R.id.tvClientName)).getText().toString());
        View line = goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods);
        assertEquals("205/55R16", ((TextView) line.findViewById(R.id.item_tvName)).getText().toString());
    }

    /** A policy limited to warehouses shows them on its detail. */
    @Test
    public void policyShowsItsWarehouses() throws Exception {
        // This reply has comWarehouseNames and no clientNames. The detail is built directly with
        // id P1, so no policy list is queried.
        server.answer("method=getClientsInfo", "{\"state\":1,\"comWarehouseNames\":[\"North\",\"South\"]}")
                .answer("method=getSalesPolicyGoodsNewList", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"data\":["
                        + "{\"id\":\"D1\",\"goodsName\":\"205/55R16\",\"unitName\":\"条\",\"price\":\"280\"}]}");
        PromotionPolicyDetailActivity detail = Robolectric.buildActivity(PromotionPolicyDetailActivity.class,
                new Intent().putExtra("id", "P1")).setup().get();
        rows(detail.findViewById(R.id.lvDispatchList), 1);
        // The warehouse names are joined by commas, and their container llStock is visible.
        assertEquals("North,South", ((TextView) detail.findViewById(R.id.tvStock)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llStock).getVisibility());
    }

    @Test
    public void contractsAreSearchedByClient() throws Exception {
        final String query = "makePageQuery4PersonnelClientContract";
        // Each contract row carries counts, money, ratios and an empty details array. Both rows
        // come back for every query, whatever filter is sent.
        server.answer(query, "{\"state\":1,\"totalPage\":1,\"data\":["
                + "{\"clientName\":\"Tyre Shop\",\"personnelName\":\"Li\",\"sumContractNum\":\"100\",\"sumFinishNum\":\"40\",\"bilv4SumNum\":\"40.00\","
                + "\"sumContractMoney\":\"30000\",\"sumFinishMoney\":\"12000\",\"bilv4SumMoney\":\"40.00\",\"details\":[]},"
                + "{\"clientName\":\"Wheel Co\",\"personnelName\":\"Wang\",\"sumContractNum\":\"50\",\"sumFinishNum\":\"50\",\"bilv4SumNum\":\"100.00\","
                + "\"sumContractMoney\":\"15000\",\"sumFinishMoney\":\"15000\",\"bilv4SumMoney\":\"100.00\",\"details\":[]}]}");
        ContractListActivity activity = Robolectric.buildActivity(ContractListActivity.class,
                new Intent().putExtra("menuTitle", "合同查询")).setup().get();
        ListView list = rows(activity.findViewById(R.id.lv_contract), 2);
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("Wheel Co", ((TextView) row.findViewById(R.id.item_tvName)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("Tyre");
        // Clearing first means last(query) below can only be the search's request.
        server.requests.clear();
        activity.findViewById(R.id.btn_search).performClick();
        // The wait needs both the search request and the reloaded list, which the same two-row
        // reply fills again.
        assertTrue(DealerServerStandIn.await(() -> server.last(query) != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2));
        assertEquals("Tyre", server.last(query).param("clientName"));
        // A search starts again from page 1.
        assertEquals("1", server.last(query).param("pageNo"));
    }
}
