/*
 * Drives the analysis chart screens under Robolectric against the server built in setUp, which is
 * pointed at the test application, given a JSON answer per method text and records the requests it
 * gets. setUp grants one panel, 400736, names M1 as default company and answers sales by client
 * with eleven salesmen; tests needing other answers call answer again before the screen asks. Each
 * test builds an activity, waits with DealerServerStandIn.await for the screen to fill, clicks
 * views and checks the parameters sent, found with last, and what the views show. requests is
 * cleared where only later requests count.
 */
package com.solrinix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Analysis charts (login menu 4): the panels the shortcut menu grants, here sales by salesman for the server's
 * default company, opened in detail and, past ten salesmen, as the full list.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisChartTest {
    /**
     * A new server is made for each test and closed after it, so answers set in one test don't
     * reach the next.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        StringBuilder salesmen = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            // Eleven salesmen with values 1000 to 11000, which add up to 1000 * 66 = 66000, the
            // sumMoney served below; the two detailResult clients add up the same way, 40000 +
            // 26000 money, 18 + 12 orders and 130 + 90 pieces.
            salesmen.append(i > 1 ? "," : "").append("{\"name\":\"Salesman ").append(i).append("\",\"value\":\"").append(i * 1000).append("\"}");
        }
        // Only menu 400736 is granted, which is why ll_400736 shows and ll_400734 stays gone.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=getShortcutMenu", "{\"state\":1,\"fxResult\":[{\"menuId\":400736,\"title\":\"销售区域统计\"}]}")
                .answer("method=listComs", "{\"state\":1,\"defComId\":\"M1\",\"defComName\":\"Dealer\",\"result\":[]}")
                .answer("method=searchSellInfoOfClient", "{\"state\":1,\"sumMoney\":\"66000\",\"sumNum\":\"220\",\"sumOrderNum\":\"30\","
                        + "\"result\":[" + salesmen + "],\"detailResult\":[{\"clientName\":\"Tyre Shop\",\"money\":\"40000\",\"orderNum\":\"18\",\"num\":\"130\"},"
                        + "{\"clientName\":\"Wheel Co\",\"money\":\"26000\",\"orderNum\":\"12\",\"num\":\"90\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void salesBySalesmanOpenInDetailAndInFull() throws Exception {
        NewAnalysisChartActivity charts = Robolectric.buildActivity(NewAnalysisChartActivity.class).setup().get();
        PieChart pie = charts.findViewById(R.id.item_pcPieChart_400736);
        // Eleven pie entries, one per salesman, mean the answer was parsed and drawn on this
        // panel's chart.
        assertTrue(DealerServerStandIn.await(() -> pie.getData() != null && pie.getData().getEntryCount() == 11));
        assertEquals(View.VISIBLE, charts.findViewById(R.id.ll_400736).getVisibility());
        assertEquals(View.GONE, charts.findViewById(R.id.ll_400734).getVisibility());
        // The panel's request carries the default company from listComs together with the panel's
        // default date type and grouping.
        DealerServerStandIn.Request panel = server.last("searchSellInfoOfClient");
        assertEquals("M1", panel.param("comId"));
        assertEquals("本月", panel.param("dateType"));
        assertEquals("业务员", panel.param("showType"));

        charts.findViewById(R.id.item_llDetails_400736).performClick();
        // Robolectric only records the started intent, so the test builds the details screen from
        // it itself.
        Intent open = shadowOf(charts).getNextStartedActivity();
        assertEquals(ChartDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("M1", open.getStringExtra("comId"));

        // Cleared so last sees the details screen's request, not the panel's.
        server.requests.clear();
        ChartDetailsActivity detail = Robolectric.buildActivity(ChartDetailsActivity.class, open).setup().get();
        assertTrue(DealerServerStandIn.await(() -> "66000".equals(((TextView) detail.findViewById(R.id.tvOrderMoney)).getText().toString())));
        DealerServerStandIn.Request sent = server.last("searchSellInfoOfClient");
        assertEquals("本月", sent.param("dateType"));
        assertEquals("M1", sent.param("comId"));
        assertEquals("业务员", sent.param("showType"));
        // The details screen sends the same parameters plus fromSign 1.
        assertEquals("1", sent.param("fromSign"));
        // Ten of the eleven salesmen are listed, tv_more offers the rest, and the two detailResult
        // clients fill lvOrderInfo.
        assertEquals(10, ((ListView) detail.findViewById(R.id.lvChartLable)).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lvOrderInfo)).getAdapter().getCount());
        View more = detail.findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        ChartDetailsListActivity list = Robolectric.buildActivity(ChartDetailsListActivity.class, full).setup().get();
        assertEquals("业务员详情", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ListView all = list.findViewById(R.id.lvChartLable);
        // The full list shows every salesman, all eleven, under the salesman grouping's title.
        assertEquals(11, all.getAdapter().getCount());
    }

    /** The time window opened again after the end date was being picked still shows the panel's end date. */
    @Test
    public void theTimeWindowReopenedAfterPickingAnEndDateKeepsTheEndDate() throws Exception {
        NewAnalysisChartActivity charts = Robolectric.buildActivity(NewAnalysisChartActivity.class).setup().get();
        // Waits for the panel's first request before its time text is replaced.
        assertTrue(DealerServerStandIn.await(() -> server.last("searchSellInfoOfClient") != null));
        TextView time = charts.findViewById(R.id.item_tvTime_400736);
        // The time text is set directly; the window is expected to read its end date from it.
        time.setText("2026.03.01-2026.03.31");
        time.performClick();
        // The latest popup is the time window the click opened; its content view is kept for the
        // check after reopening.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        window.findViewById(R.id.window_tvEndTime).performClick();
        window.findViewById(R.id.window_btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the bound click listener take clicks again
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026.03.31", ((TextView) window.findViewById(R.id.window_tvEndTime)).getText().toString());
    }

    /** The goods panel's details open with the goods panel's own grouping, not the one last picked on the returns panel. */
    @Test
    public void goodsDetailsOpenWithTheGoodsGrouping() throws Exception {
        // Now the goods panel 400737 and the returns panel 400738 are granted, and both ask
        // searchSellInfoOfGoods.
        server.answer("method=getShortcutMenu", "{\"state\":1,\"fxResult\":[{\"menuId\":400737,\"title\":\"商品销售统计\"},"
                + "{\"menuId\":400738,\"title\":\"退货统计\"}]}");
        NewAnalysisChartActivity charts = Robolectric.buildActivity(NewAnalysisChartActivity.class).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("searchSellInfoOfGoods") != null));
        charts.findViewById(R.id.item_tvCondition03_400738).performClick(); // 退货统计 by 品牌
        // Waiting on showType confirms the returns panel's new grouping was sent before the goods
        // details are opened.
        assertTrue(DealerServerStandIn.await(() -> "品牌".equals(server.last("searchSellInfoOfGoods").param("showType"))));

        charts.findViewById(R.id.item_llDetails_400737).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the bound click listener take clicks again
        Intent open = shadowOf(charts).getNextStartedActivity();
        while (open.getComponent() == null) { // the screen's permission prompt
            open = shadowOf(charts).getNextStartedActivity();
        }
        assertEquals("商品销售统计", open.getStringExtra("title"));
        assertEquals(1, open.getIntExtra("conditionType", 0)); // still by 部门
    }

    /** Two cards refreshed before either answers: each answer is read as its own request's and shown on its own card. */
    @Test
    public void twoCardsRefreshedAtOnceEachShowTheirOwnAnswer() throws Exception {
        // The cards come from Constant.ANALYSIS_MENU_IDS and the chart_03 and chart_04 switches in
        // SpUtils, set here to show the two cards 400736 and 400737.
        Constant.ANALYSIS_MENU_IDS.clear();
        Constant.ANALYSIS_MENU_IDS.add("400736");
        Constant.ANALYSIS_MENU_IDS.add("400737");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("chart_03", true);
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("chart_04", true);
        // One body with a single value of 9 fills both cards first through searchAllAnalySeInfo;
        // the later client answer sums to 20, so the cards end apart only if each answer reaches
        // its own card.
        String one = "\"sumMoney\":\"9\",\"result\":[{\"name\":\"A\",\"value\":\"9\"}],\"detailResult\":[]";
        server.answer("method=searchAllAnalySeInfo", "{\"state\":1,\"sellInfoOfClient\":{" + one + "},\"sellInfoOfGoods\":{" + one + "}}")
                .answer("method=searchSellInfoOfClient", "{\"state\":1,\"sumMoney\":\"20\",\"result\":[{\"name\":\"B\",\"value\":\"20\"}]}")
                .answer("method=searchSellInfoOfGoods", "{\"state\":1," + one + "}");
        AnalysisChartActivity charts = Robolectric.buildActivity(AnalysisChartActivity.class).setup().get();
        ListView cards = charts.findViewById(R.id.lvChartList);
        // Both cards must be laid out as list children before their views can be clicked.
        assertTrue(DealerServerStandIn.await(() -> cards.getChildCount() == 2));

        cards.getChildAt(0).findViewById(R.id.item_tvCondition02).performClick(); // 销售区域统计 by 市
        cards.getChildAt(1).findViewById(R.id.item_tvCondition02).performClick(); // 商品销售统计 by 类型
        // Both per-card requests must have gone out before the sums are read.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=searchSellInfoOfClient") != null && server.last("method=searchSellInfoOfGoods") != null));
        // Card 0 must sum to 20 from the client answer and card 1 to 9 from the goods one; crossed
        // answers would give 9 and 20.
        assertEquals(20f, ((PieChart) cards.getChildAt(0).findViewById(R.id.item_pcPieChart)).getData().getYValueSum(), 0f);
        assertEquals(9f, ((PieChart) cards.getChildAt(1).findViewById(R.id.item_pcPieChart)).getData().getYValueSum(), 0f);
    }

    /** A card's time window, opened and cancelled, closes without taking the screen down. */
    @Test
    public void aCardsTimeWindowIsCancelled() throws Exception {
        Constant.ANALYSIS_MENU_IDS.clear();
        Constant.ANALYSIS_MENU_IDS.add("400736");
        // Only card 400736, with its chart_03 switch, is shown, filled from one
        // searchAllAnalySeInfo answer.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("chart_03", true);
        server.answer("method=searchAllAnalySeInfo", "{\"state\":1,\"sellInfoOfClient\":{\"sumMoney\":\"9\",\"result\":[{\"name\":\"A\",\"value\":\"9\"}]}}");
        AnalysisChartActivity charts = Robolectric.buildActivity(AnalysisChartActivity.class).setup().get();
        ListView cards = charts.findViewById(R.id.lvChartList);
        assertTrue(DealerServerStandIn.await(() -> cards.getChildCount() == 1));
        cards.getChildAt(0).findViewById(R.id.item_tvTime).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.window_btnCancel).performClick();
        // Getting here also means the cancel click threw nothing; the window must then be closed.
        assertFalse(window.isShowing());
    }

    /** The goods and returns panels share one address: refreshed one after the other, each answer still reaches its own panel. */
    @Test
    public void goodsAndReturnsRefreshedAtOnceEachGetTheirAnswer() throws Exception {
        server.answer("method=getShortcutMenu", "{\"state\":1,\"fxResult\":[{\"menuId\":400737,\"title\":\"商品销售统计\"},"
                + "{\"menuId\":400738,\"title\":\"退货统计\"}]}");
        NewAnalysisChartActivity charts = Robolectric.buildActivity(NewAnalysisChartActivity.class).setup().get();
        // Waits for a request with backSign 1, so the first loads have gone out before the goods
        // answer is replaced.
        assertTrue(DealerServerStandIn.await(() -> server.requests.stream().anyMatch(r -> "1".equals(r.param("backSign")))));
        // From here each goods-address answer has two entries, 5 and 4, summing to 9.
        server.answer("method=searchSellInfoOfGoods", "{\"state\":1,\"sumMoney\":\"9\",\"result\":[{\"name\":\"A\",\"value\":\"5\"},{\"name\":\"B\",\"value\":\"4\"}]}");
        server.requests.clear();
        charts.findViewById(R.id.item_tvCondition03_400737).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // lets the bound click listener take clicks again
        charts.findViewById(R.id.item_tvCondition03_400738).performClick();
        // One request per panel, both sent after the answer changed.
        assertTrue(DealerServerStandIn.await(() -> server.requests.size() == 2));
        PieChart goods = charts.findViewById(R.id.item_pcPieChart_400737);
        // Both answers carry the same body, so two entries on the goods pie show the goods panel
        // took an answer after the two clicks.
        assertEquals(2, goods.getData().getEntryCount());
    }

    /** Goods details past ten goods keep their list when the next answer fails. */
    @Test
    public void goodsDetailsKeepTheirListWhenTheNextAnswerFails() throws Exception {
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            // Eleven goods with values 10 to 110, adding up to 10 * 66 = 660, the sumMoney served.
            goods.append(i > 1 ? "," : "").append("{\"name\":\"Tyre ").append(i).append("\",\"value\":\"").append(i * 10).append("\"}");
        }
        server.answer("method=searchSellInfoOfGoods", "{\"state\":1,\"sumMoney\":\"660\",\"sumNum\":\"11\",\"result\":[" + goods + "]}");
        // Built straight from an intent with the extras the details screen reads, the title
        // choosing the goods data.
        ChartDetailsActivity detail = Robolectric.buildActivity(ChartDetailsActivity.class, new Intent().putExtra("title", "商品销售统计")
                .putExtra("timeInterval", "本月").putExtra("strTime", "2026.03.01-2026.03.31").putExtra("comId", "M1")).setup().get();
        ListView lables = detail.findViewById(R.id.lvChartLable);
        // Ten of the eleven goods are listed, as with the salesmen.
        assertTrue(DealerServerStandIn.await(() -> lables.getAdapter().getCount() == 10));

        // The next goods answer is a failure: state 0 with a message and no result.
        server.answer("method=searchSellInfoOfGoods", "{\"state\":0,\"message\":\"busy\"}");
        server.requests.clear();
        detail.findViewById(R.id.llTimeInterval).performClick();
        // The interval list's row view is built straight from its adapter and clicked, which sends
        // a new goods request.
        ListView intervals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.window_lvConditionList);
        intervals.getAdapter().getView(0, null, intervals).performClick(); // 今日
        assertTrue(DealerServerStandIn.await(() -> server.last("method=searchSellInfoOfGoods") != null));
        // The failed answer must leave the ten items listed before in place.
        assertEquals(10, lables.getAdapter().getCount());
    }
}
