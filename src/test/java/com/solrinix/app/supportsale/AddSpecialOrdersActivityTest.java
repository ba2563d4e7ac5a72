package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.OrdersInfo2;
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

/** A special-price application: client, applicant and goods with the price asked go to the server once debt allows. */
@RunWith(RobolectricTestRunner.class)
public class AddSpecialOrdersActivityTest {
    private DealerServerStandIn server;
    private AddSpecialOrdersActivity apply;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("company_id", "1");
        apply = Robolectric.buildActivity(AddSpecialOrdersActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the picker the screen opens for the view and hands back what the picker returns (Id, Name, code 2). */
    private Intent pick(int view, String id, String name) throws InterruptedException {
        Thread.sleep(210);
        apply.findViewById(view).performClick();
        Intent open = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(open, 2, new Intent().putExtra("Id", id).putExtra("Name", name));
        return open;
    }

    private void fillAndSubmit() throws InterruptedException {
        assertEquals("客户", pick(R.id.tv_choice_cus1, "C7", "Tyre Shop").getStringExtra("QUERYTITLE"));
        assertEquals("职员", pick(R.id.tv_choice_people, "P3", "Li").getStringExtra("QUERYTITLE"));
        Thread.sleep(210);
        apply.findViewById(R.id.btn_add_goods).performClick();
        Intent goods = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals("C7", goods.getStringExtra("clientId"));
        OrdersInfo2 line = new OrdersInfo2();
        line.setGoodsId("G1");
        line.setPiciId("B1");
        line.setGoodsAmount(8);
        line.setBiaozhunPrice("300");
        line.setGoodsPrice("270");
        shadowOf(apply).receiveResult(goods, 1, new Intent().putExtra("size", 1).putExtra("goodsInfo_0", line));
        Thread.sleep(210);
        apply.findViewById(R.id.btn_commit_order).performClick();
    }

    @Test
    public void applicationGoesToServerWithThePriceAsked() throws Exception {
        server.answer("saveVerfiy", "{\"state\":\"1\",\"debtSign\":\"2\"}")
                .answer("PhoneSpecialPriceApplyAction.do?method=save", "{\"state\":\"1\"}");
        fillAndSubmit();
        assertTrue(DealerServerStandIn.await(apply::isFinishing));
        DealerServerStandIn.Request sent = server.last("PhoneSpecialPriceApplyAction.do?method=save");
        assertEquals("C7", sent.param("clientId"));
        assertEquals("P3", sent.param("comPersonnelId"));
        assertEquals("1", sent.param("size"));
        assertEquals("G1", sent.param("goodsId_0"));
        assertEquals("B1", sent.param("goodsBatchId_0"));
        assertEquals("8", sent.param("num_0"));
        assertEquals("270", sent.param("applyPrice_0"));
        assertEquals("300", sent.param("price_0"));
    }

    @Test
    public void overdueDebtStopsTheApplication() throws Exception {
        server.answer("saveVerfiy", "{\"state\":\"1\",\"debtSign\":\"0\",\"message\":\"debt overdue\"}");
        fillAndSubmit();
        assertTrue(DealerServerStandIn.await(() -> "debt overdue".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.last("PhoneSpecialPriceApplyAction.do?method=save"));
    }
}
