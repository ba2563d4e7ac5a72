package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.fragment.ShopCarFragment;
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

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {
    private static final String CAR = "{\"state\":1,\"result\":[{\"id\":\"c1\",\"goodsId\":\"g1\",\"comId\":\"m1\","
            + "\"goodsName\":\"Tyre 205\",\"num\":2,\"price\":\"100\",\"typeSign\":0}]}";
    private DealerServerStandIn server;
    private ClientHomeActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
        server.answer("pageQueryWithLimitTime", CAR).answer("getCompageSalesPolicyCar", "{\"state\":\"1\"}");
        activity = Robolectric.buildActivity(ClientHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("INDEX", 3)).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_carGoods);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 1 && server.last("getCompageSalesPolicyCar") != null));
        settle(); // the policy answer comes back before the user goes on
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops the permission request the home screen starts with
        }
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The shop car lists what the server holds for the user, and checkout opens the order screen with it. */
    @Test
    public void checkoutOpensTheOrderWithTheCar() throws Exception {
        assertEquals("tok1", server.last("pageQueryWithLimitTime").param("tokenId"));
        server.answer("validateStoreBeforeBuy", "{\"state\":\"1\",\"message\":\"\"}");
        activity.findViewById(R.id.ll_payment).performClick();
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("2", server.last("validateStoreBeforeBuy").param("num_g1"));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getIntExtra("limit", -1));
        ShopCarBean car = (ShopCarBean) order.getSerializableExtra("goods");
        assertNotNull(car);
        assertEquals("g1", car.getResult().get(0).getGoodsId());
    }

    /** A stock check the server refuses keeps the user in the shop car. */
    @Test
    public void refusedStockCheckOpensNoOrder() throws Exception {
        server.answer("validateStoreBeforeBuy", "{\"state\":\"0\",\"message\":\"no stock\"}");
        activity.findViewById(R.id.ll_payment).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("validateStoreBeforeBuy") != null));
        settle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Checkout reads the coupon flag of each ticked row, though the car shows its expired row behind the others. */
    @Test
    public void checkoutReadsTheCouponFlagOfEachTickedRow() throws Exception {
        server.answer("pageQueryWithLimitTime", "{\"state\":1,\"result\":["
                + "{\"id\":\"c0\",\"goodsId\":\"g0\",\"comId\":\"m1\",\"goodsName\":\"Tyre 195\",\"num\":1,\"price\":\"90\","
                + "\"typeSign\":1,\"policyStatus\":\"1\",\"userLeaveNum\":\"5\",\"cannotUseCouponsSign\":\"0\"},"
                + "{\"id\":\"c1\",\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"Tyre 205\",\"num\":2,\"price\":\"100\","
                + "\"typeSign\":0,\"cannotUseCouponsSign\":\"1\"}]}");
        server.answer("validateStoreBeforeBuy", "{\"state\":\"1\",\"message\":\"\"}");
        ClientHomeActivity car = Robolectric.buildActivity(ClientHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("INDEX", 3)).setup().get();
        ListView rows = (ListView) car.findViewById(R.id.lv_carGoods);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == 2));
        settle();
        while (shadowOf(car).getNextStartedActivity() != null) {
            // drops the permission request the home screen starts with
        }
        car.findViewById(R.id.ll_payment).performClick();
        assertTrue(DealerServerStandIn.await(() -> shadowOf(car).peekNextStartedActivity() != null));
        Intent order = shadowOf(car).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), order.getComponent().getClassName());
        assertFalse(order.getBooleanExtra("canUseItegralAndCouponShowSign", true));
    }

    /** Checkout asks the stock of the ticked goods only, so a goods left unticked cannot hold up the order. */
    @Test
    public void checkoutChecksTheStockOfTheTickedGoodsOnly() throws Exception {
        ClientHomeActivity car = openCar("{\"state\":1,\"result\":["
                + "{\"id\":\"c1\",\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"Tyre 205\",\"num\":2,\"price\":\"100\",\"typeSign\":0},"
                + "{\"id\":\"c2\",\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"Tyre 215\",\"num\":1,\"price\":\"120\",\"typeSign\":0}]}", 2);
        ListView rows = (ListView) car.findViewById(R.id.lv_carGoods);
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_check).performClick();
        settle();
        server.answer("validateStoreBeforeBuy", "{\"state\":\"1\",\"message\":\"\"}");
        Thread.sleep(250);
        car.findViewById(R.id.ll_payment).performClick();
        assertTrue(DealerServerStandIn.await(() -> shadowOf(car).peekNextStartedActivity() != null));
        assertEquals(ShopOrderActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("g1"), server.requests.stream().filter(r -> r.path.contains("validateStoreBeforeBuy"))
                .map(r -> r.param("goods_id")).collect(Collectors.toList()));
    }

    /** A flash-sale goods whose maximum comes as a decimal opens its detail with that maximum. */
    @Test
    public void aFlashSaleGoodsWithADecimalMaximumOpensItsDetail() throws Exception {
        ClientHomeActivity car = openCar("{\"state\":1,\"result\":[{\"id\":\"c1\",\"goodsId\":\"g1\",\"comId\":\"m1\","
                + "\"goodsName\":\"Tyre 205\",\"num\":2,\"price\":\"100\",\"typeSign\":1,\"policyStatus\":\"0\","
                + "\"maxNum\":\"5.00\",\"minNum\":\"1.00\",\"startDate\":\"2020-01-01 00:00:00\",\"stopDate\":\"2030-01-01 00:00:00\"}]}", 1);
        ListView rows = (ListView) car.findViewById(R.id.lv_carGoods);
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_goods).performClick();
        Intent detail = shadowOf(car).getNextStartedActivity();
        assertEquals(GoodsDetailFragmentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("maxNum", -1));
    }

    /** Of two flash-sale goods, the first opens its detail with its own countdown and dates, not those of the second. */
    @Test
    public void aFlashSaleGoodsOpensItsDetailWithItsOwnDates() throws Exception {
        ClientHomeActivity car = openCar("{\"state\":1,\"result\":["
                + "{\"id\":\"c1\",\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"Tyre 205\",\"num\":2,\"price\":\"100\",\"typeSign\":1,"
                + "\"policyStatus\":\"0\",\"startDate\":\"2020-01-01 00:00:00\",\"stopDate\":\"2030-01-01 00:00:00\"},"
                + "{\"id\":\"c2\",\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"Tyre 215\",\"num\":1,\"price\":\"120\",\"typeSign\":1,"
                + "\"policyStatus\":\"0\",\"startDate\":\"2029-01-01 00:00:00\",\"stopDate\":\"2029-06-01 00:00:00\"}]}", 2);
        ListView rows = (ListView) car.findViewById(R.id.lv_carGoods);
        ShopCarBean.ShopCar first = (ShopCarBean.ShopCar) rows.getAdapter().getItem(0);
        assertEquals("g1", first.getGoodsId());
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_goods).performClick();
        Intent detail = shadowOf(car).getNextStartedActivity();
        assertEquals("2020-01-01 00:00:00", detail.getStringExtra("startDate"));
        assertEquals("2030-01-01 00:00:00", detail.getStringExtra("stopDate"));
        assertEquals(first.getmTime(), detail.getIntExtra("promotionTime", -1));
    }

    /** The plus button of the quantity dialog counts a cleared quantity as 0. */
    @Test
    public void plusOnAClearedQuantityGivesOne() throws Exception {
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_goodsAmount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = (EditText) dialog.findViewById(R.id.alert_etgoodsNum);
        quantity.setText("");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        dialog.findViewById(R.id.ib_addAmount).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    /** A flash-sale row's countdown is taken down on the main thread, where a reload, delete or regroup refills the car. */
    @Test
    public void theCountdownTicksTheRowsOnTheMainThread() throws Exception {
        ShopCarBean.ShopCar row = (ShopCarBean.ShopCar) list.getAdapter().getItem(0);
        row.setTypeSign(1);
        row.setmTime(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCarFragment) {
                ((ShopCarFragment) fragment).setDate();
            }
        }
        Thread.sleep(1500); // the timer ticks meanwhile, and the main thread is idle
        assertEquals(100, row.getmTime());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.getmTime() < 100 && row.getmTime() > 95);
    }

    /** A flash-sale row counting down to its start is in progress once it gets there, and counts down to its stop. */
    @Test
    public void aRowCountingDownToItsStartIsInProgressThen() throws Exception {
        ShopCarBean.ShopCar row = (ShopCarBean.ShopCar) list.getAdapter().getItem(0);
        row.setTypeSign(1);
        row.setStartDate("2029-01-01 00:00:00");
        row.setStopDate("2029-01-01 01:00:00");
        row.setmState("即将开抢");
        row.setmTime(1);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCarFragment) {
                ((ShopCarFragment) fragment).setDate();
            }
        }
        Thread.sleep(1500);
        settle();
        assertEquals("抢购中", row.getmState());
        assertTrue(row.getmTime() > 3590 && row.getmTime() <= 3600);
    }

    /** A cart loaded again with a flash-sale row starts the countdown again, and it stops once the shop car is destroyed. */
    @Test
    public void theCountdownStopsWhenTheShopCarIsDestroyedAfterAReload() throws Exception {
        ShopCarBean.ShopCar row = (ShopCarBean.ShopCar) list.getAdapter().getItem(0);
        row.setTypeSign(1);
        row.setmTime(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCarFragment) {
                ((ShopCarFragment) fragment).setDate();
                ((ShopCarFragment) fragment).setDate();
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }
        settle();
        int time = row.getmTime();
        Thread.sleep(1500);
        settle();
        assertEquals(time, row.getmTime());
    }

    /** Opens another shop car on the given car, once it shows its rows and the home screen's permission request is dropped. */
    private ClientHomeActivity openCar(String json, int count) throws Exception {
        server.answer("pageQueryWithLimitTime", json);
        ClientHomeActivity car = Robolectric.buildActivity(ClientHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("INDEX", 3)).setup().get();
        ListView rows = (ListView) car.findViewById(R.id.lv_carGoods);
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == count));
        settle();
        while (shadowOf(car).getNextStartedActivity() != null) {
            // drops the permission request the home screen starts with
        }
        return car;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
