package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.PullUp;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

/** Quick order (QuickOrderActivity, from "mine"): goods bought in the last month, ticked and taken to the order page. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest {
    /**
     * Created fresh by each setUp; every test registers its answers on it and reads its recorded
     * requests.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // Token and correlation type are written before any test builds the activity, so the
        // screen already finds them on its first load.
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
        Constant.ISSHOWGOODSBATCHSORT = "1"; // as the login answer sets them: no batches, no warehouse choice
        Constant.SHOWCOMEWAREHOUSE = "0";
    }

    @After
    public void tearDown() {
        server.close();
        // The flag is a static field, so it outlives the test that sets it to "1"; resetting it
        // keeps later tests on the no-warehouse path.
        Constant.SHOWCOMEWAREHOUSE = "0";
    }

    @Test
    public void aTickedGoodsOfTheHistoryGoesToTheOrder() throws Exception {
        // Both goods come from the same company, and neither carries a coupon flag.
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1},"
                + "{\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"轮胎215\",\"price\":\"350\",\"buyNumber\":1}]}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoodsList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // The adapter count includes header and footer views, so the data rows are its count minus
        // both; with two goods this comes to 2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2));
        DealerServerStandIn.Request query = server.last("method=makeQueryPage4Goods");
        assertEquals("1", query.param("historyFindSign"));
        // The expected date bounds are worked out with DateUtil when the assertion runs, and
        // compared with what the first page request sent.
        assertEquals(DateUtil.getDate(new Date(), 0, -1), query.param("date1"));
        assertEquals(DateUtil.getDate(new Date()), query.param("date2"));
        assertEquals("1", query.param("pageNo"));

        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.ll_payment).performClick();
        // Paying with nothing ticked shows the toast and starts no activity.
        assertEquals("未选中任何商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // first + 1 is the second data row, g2. Clicking its check area ticks it.
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.rl_Check).performClick();
        // The footer counter shows how many goods are ticked, here one.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvGoodsNumber)).getText().toString());
        Thread.sleep(250);
        activity.findViewById(R.id.ll_payment).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), order.getComponent().getClassName());
        // size matches the number of goodBean_N extras, numbered from 0. With g2 as the only
        // ticked goods, goodBean_0 is g2.
        assertEquals(1, order.getIntExtra("size", 0));
        assertTrue(order.getBooleanExtra("QuickOrder", false));
        assertEquals("g2", ((GoodsBean.GoodBean) order.getSerializableExtra("goodBean_0")).getGoodsId());
    }

    @Test
    public void aSecondOrderOfGoodsThatTakeNoCouponsOffersNoCoupons() throws Exception {
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1,\"cannotUseCouponsSign\":\"0\"},"
                + "{\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"轮胎215\",\"price\":\"350\",\"buyNumber\":1,\"cannotUseCouponsSign\":\"1\"}]}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoodsList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2));
        // Ticks g1, whose cannotUseCouponsSign is "0". The first checkout then allows points and
        // coupons.
        list.getAdapter().getView(first, null, list).findViewById(R.id.rl_Check).performClick();
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.ll_payment).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("canUseItegralAndCouponShowSign", false));

        // Clicking the same check area again unticks g1, so only g2 remains ticked.
        list.getAdapter().getView(first, null, list).findViewById(R.id.rl_Check).performClick(); // back: only the goods without coupons
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.rl_Check).performClick();
        Thread.sleep(250);
        activity.findViewById(R.id.ll_payment).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("g2", ((GoodsBean.GoodBean) order.getSerializableExtra("goodBean_0")).getGoodsId());
        assertEquals(1, order.getIntExtra("size", 0));
        // The default passed here is true, so the assertion only passes if the extra is present
        // and false.
        assertFalse(order.getBooleanExtra("canUseItegralAndCouponShowSign", true));
    }

    @Test
    public void goodsStockedOnlyInAnOutWarehouseAreConfirmedFromIt() throws Exception {
        // Switching the out-warehouse flag on makes ticking a goods open the batch window instead
        // of ticking it at once.
        Constant.SHOWCOMEWAREHOUSE = "1";
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1}]}");
        // The one warehouse reported has stock, and its id and name are what the window must send
        // back.
        server.answer("method=getOutOfComWarehouse", "{\"state\":\"1\",\"result\":["
                + "{\"id\":\"w9_0\",\"name\":\"外地仓\",\"goodsNum\":\"8\",\"storeState\":\"有货\"}]}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoodsList)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 1));
        list.getAdapter().getView(first, null, list).findViewById(R.id.rl_Check).performClick();
        // Robolectric only records the started activity, so the test builds the window itself from
        // the captured intent.
        Intent batches = shadowOf(activity).getNextStartedActivity();
        AddBatchGoodsWindow3 window = Robolectric.buildActivity(AddBatchGoodsWindow3.class, batches).setup().get();

        // The window is ready for clicks once its loading view is gone.
        assertTrue(DealerServerStandIn.await(() -> window.findViewById(R.id.rl_loading).getVisibility() == View.GONE));
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // no local stock: the window's own add click offers the out warehouse
        // Accepts the dialog that offers the out warehouse.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
        Thread.sleep(250);
        window.findViewById(R.id.tv_affirm).performClick();
        // The window returns result code 1, with the chosen warehouse's id and name as extras.
        assertEquals(1, shadowOf(window).getResultCode());
        assertEquals("w9_0", shadowOf(window).getResultIntent().getStringExtra("moveoutComeWarehouseId"));
        assertEquals("外地仓", shadowOf(window).getResultIntent().getStringExtra("moveoutComeWarehouseName"));
    }

    @Test
    public void theSearchAsksForTheTypedName() throws Exception {
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":[]}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        // Waiting for the first load means the later last() can only match the search request, or
        // a later reload.
        DealerServerStandIn.await(() -> server.last("method=makeQueryPage4Goods") != null);
        ((EditText) activity.findViewById(R.id.etInput)).setText("米其林");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.btnSearch).performClick();
        // The search request goes out asynchronously, so the test polls until the latest request
        // carries the typed name.
        assertTrue(DealerServerStandIn.await(() -> "米其林".equals(server.last("method=makeQueryPage4Goods").param("goodsName"))));
    }

    @Test
    public void aPageThatFailsIsAskedForAgainByTheNextPull() throws Exception {
        // totalPage 2 gives the pull-up a second page to ask for.
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":2,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1}]}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.lvGoodsList);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=makeQueryPage4Goods") != null));
        // Every later page request now gets a failure state.
        server.answer("method=makeQueryPage4Goods", "{\"state\":0,\"message\":\"服务器忙\"}");
        pull.setRefreshing(false); // the pull-up gesture's state, then its listener
        PullUp.list(pull);
        // The first pull-up asks for page 2, which fails.
        assertTrue(DealerServerStandIn.await(() -> "2".equals(server.last("method=makeQueryPage4Goods").param("pageNo"))));
        // After the failure the pull view is no longer refreshing, so the next pull can start.
        assertFalse(pull.isRefreshing());

        // Clearing the log means last() can only return a request from the second pull.
        server.requests.clear();
        pull.setRefreshing(false);
        PullUp.list(pull);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=makeQueryPage4Goods") != null));
        // The second pull asks for page 2 again, which shows the failed page did not move the page
        // number on.
        assertEquals("2", server.last("method=makeQueryPage4Goods").param("pageNo"));
    }

    @Test
    public void theCountdownTicksTheRowsOnTheMainThread() throws Exception {
        answerAFlashSaleGood();
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoodsList)).getRefreshableView();
        // The countdown is computed from the server time, so the test waits until getNowDate has
        // been asked.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getNowDate") != null));
        GoodsBean.GoodBean row = (GoodsBean.GoodBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        int time = row.getmTime();
        Thread.sleep(1500); // the timer ticks meanwhile, and the main thread, where a search clears the list, is idle
        // Ticks are posted to the main looper, and the row's time stays unchanged until that
        // looper runs them.
        assertEquals(time, row.getmTime());
        shadowOf(Looper.getMainLooper()).idle();
        // Stop 14:00 minus now 12:00 is 7200 seconds. After about 1.5 s of ticks the time is below
        // its start but still above 7190.
        assertTrue(row.getmTime() < time && row.getmTime() > 7190);
    }

    @Test
    public void theCountdownStopsWhenTheScreenClosesAfterASecondSearch() throws Exception {
        answerAFlashSaleGood();
        ActivityController<QuickOrderActivity> screen = Robolectric.buildActivity(QuickOrderActivity.class).setup();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getNowDate") != null));
        // Clearing the log lets the next await match only the getNowDate of the second search.
        server.requests.clear();
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        // The second search reloads the list and starts a fresh countdown on the new rows.
        screen.get().findViewById(R.id.btnSearch).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getNowDate") != null));
        ListView list = ((PullToRefreshListView) screen.get().findViewById(R.id.lvGoodsList)).getRefreshableView();
        GoodsBean.GoodBean row = (GoodsBean.GoodBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        screen.pause().stop().destroy();
        // Runs any ticks already posted, so the time read next is final.
        shadowOf(Looper.getMainLooper()).idle();
        int time = row.getmTime();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // No tick changes the row after the screen is destroyed.
        assertEquals(time, row.getmTime());
    }

    @Test
    public void aRowWhoseOfferStartsCountsOnToItsStopOnceStarted() throws Exception {
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1,"
                + "\"limitClientSalesPolicyPriceSign\":\"1\",\"limitClientSalesPolicyMinNum\":\"1\","
                + "\"limitClientSalesPolicyStartDate\":\"2024-03-10 12:00:04\",\"limitClientSalesPolicyStopDate\":\"2024-03-10 14:00:00\"}]}");
        // Now is 12:00:00 and the offer starts at 12:00:04, so the row first counts down 4 seconds
        // to its start.
        server.answer("method=getNowDate", "{\"state\":\"1\",\"nowDate\":\"2024-03-10 12:00:00\"}");
        QuickOrderActivity activity = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvGoodsList)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getNowDate") != null));
        GoodsBean.GoodBean row = (GoodsBean.GoodBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        // Before the start the row's state is the upcoming-sale label.
        assertEquals("即将开抢", row.getmState());
        Thread.sleep(2500); // the start comes at the third tick
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抢购中", row.getmState());
        // From a 12:00:04 start to the 14:00:00 stop is 7196 seconds, so once in progress the time
        // is above 7190.
        assertTrue(row.getmTime() > 7190);
        View shown = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The rebuilt row view shows the label for counting to the end.
        assertEquals("距结束", ((TextView) shown.findViewById(R.id.item_tvDescribe)).getText().toString());
    }

    /** One flash-sale goods on sale until 14:00, and the server's time 12:00, so its countdown starts at two hours. */
    private void answerAFlashSaleGood() {
        // The start at 10:00 is before the server time, so the row is already in progress and
        // counts down to its stop.
        server.answer("method=makeQueryPage4Goods", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"轮胎205\",\"price\":\"300\",\"buyNumber\":1,"
                + "\"limitClientSalesPolicyPriceSign\":\"1\",\"limitClientSalesPolicyMinNum\":\"1\","
                + "\"limitClientSalesPolicyStartDate\":\"2024-03-10 10:00:00\",\"limitClientSalesPolicyStopDate\":\"2024-03-10 14:00:00\"}]}");
        server.answer("method=getNowDate", "{\"state\":\"1\",\"nowDate\":\"2024-03-10 12:00:00\"}");
    }
}
