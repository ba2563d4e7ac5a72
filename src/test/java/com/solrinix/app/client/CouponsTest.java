/*
 * Covers the coupons a client holds and the center where coupons are received. The held list first
 * loads unused coupons, formats a quantity-type minimum as a count, starts the goods screen for a
 * result with a coupon id when that coupon is used, and re-queries on the used tab. The center's
 * receive button only toasts for a coupon already received, and otherwise sends the coupon id with
 * the token and relabels that row. Each screen loads its list on opening from the reply registered
 * before it is built.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coupons held (RedPacketActivity, from "mine") and the coupon center where they are received (RedPickCenterActivity). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theHeldCouponsAreListedByStateAndOneIsUsedOnItsGoods() throws Exception {
        // Two unused coupons: an amount-off one with a 500 minimum, and a quantity type whose
        // canUseMinMoney 4 is a count of items.
        server.answer("method=phoneQueryCouponsReceiveByClient", "{\"state\":\"1\",\"result\":["
                + "{\"couponsId\":31,\"couponsName\":\"春季券\",\"money\":\"50\",\"canUseMinMoney\":\"500\",\"couponsTypeProperty\":\"满额减\","
                + "\"canUseStartDates\":\"2024-03-01\",\"canUseStopDates\":\"2024-03-31\",\"useSign\":\"0\",\"sendNum\":\"1\"},"
                + "{\"couponsId\":32,\"couponsName\":\"满四减\",\"money\":\"20\",\"canUseMinMoney\":\"4\",\"couponsTypeProperty\":\"满数量减\","
                + "\"canUseStartDates\":\"2024-03-01\",\"canUseStopDates\":\"2024-04-30\",\"useSign\":\"0\",\"sendNum\":\"2\"}]}");
        RedPacketActivity held = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        ListView list = held.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        // The held list opens on unused coupons, useSign 0.
        assertEquals("0", server.last("method=phoneQueryCouponsReceiveByClient").param("useSign"));
        View row = list.getAdapter().getView(1, null, list);
        // For the 满数量减 type the minimum is read as a count, so canUseMinMoney 4 and money 20 give
        // 满4条减20元.
        assertEquals("满4条减20元", ((TextView) row.findViewById(R.id.canUserMoneyTv)).getText().toString());

        row.findViewById(R.id.useBt).performClick();
        // The coupon's numeric id 32 in the reply reaches the goods screen as the string "32".
        Intent use = shadowOf(held).getNextStartedActivityForResult().intent;
        assertEquals(ClientAddGoodsActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("32", use.getStringExtra("couponsId"));

        held.findViewById(R.id.yesUseLayout).performClick(); // 已使用
        // Switching to the used tab queries again with useSign 1, so the last request changes once
        // it has been sent.
        assertTrue(DealerServerStandIn.await(() -> "1".equals(server.last("method=phoneQueryCouponsReceiveByClient").param("useSign"))));
    }

    @Test
    public void theCenterReceivesACouponOnce() throws Exception {
        // Coupon 41 has couponsState 0 and coupon 42 has couponsState 1; the second's receive
        // button is expected to only toast.
        server.answer("method=phoneQueryCoupons", "{\"state\":\"1\",\"result\":["
                + "{\"couponsId\":41,\"couponsName\":\"新店券\",\"money\":\"30\",\"canUseMinMoney\":\"300\",\"couponsTypeProperty\":\"满额减\","
                + "\"receiveStopDates\":\"2024-03-31\",\"couponsState\":0,\"sendNum\":\"1\"},"
                + "{\"couponsId\":42,\"couponsName\":\"立减券\",\"money\":\"10\",\"couponsTypeProperty\":\"无门槛\","
                + "\"receiveStopDates\":\"2024-03-31\",\"couponsState\":1,\"sendNum\":\"1\"}]}");
        server.answer("method=saveCouponsReceiveInfo", "{\"state\":\"1\"}");
        RedPickCenterActivity center = Robolectric.buildActivity(RedPickCenterActivity.class).setup().get();
        ListView list = center.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        // Row 1, coupon 42, gets the already-received toast.
        list.getAdapter().getView(1, null, list).findViewById(R.id.getBt).performClick();
        assertEquals("您已领过此红包了", ShadowToast.getTextOfLatestToast());

        list.getAdapter().getView(0, null, list).findViewById(R.id.getBt).performClick();
        assertTrue(DealerServerStandIn.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // The receive request carries the coupon id and the client's token.
        assertEquals("41", server.last("method=saveCouponsReceiveInfo").param("couponsId"));
        assertEquals("T2", server.last("method=saveCouponsReceiveInfo").param("tokenId"));
        // The row is rebuilt from adapter data, so reading 已领 shows the stored item was updated,
        // not only the clicked button.
        assertEquals("已领", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.getBt)).getText().toString());
    }
}
