/*
 * Robolectric tests for LimitedPromotionActivity. SLOT and GOODS are String.format templates that
 * build a time slot's JSON and a goods row's JSON. Each test answers getMoreHomePageItemData with
 * slots under limitTimeAndNumNow or limitTimeAndNumAfter, plus goods under details. It passes the
 * same slots as PromotionBean extras promotionBean_0, promotionBean_1 and so on, with their count
 * in "size". After building the activity it waits on a chosen request, then checks rows, requests,
 * toasts, the quantity dialog or the countdown text. Methods run in name order, per the
 * annotation's comment.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Limited promotions (LimitedPromotionActivity, from the client home): a time slot's goods, one added to the car. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the slot test's last cart reload may still be under way when it ends
public class LimitedPromotionTest {
    /**
     * Placeholders in order: slot id, cxAlias, mState, startDate and stopDate. showStartDate and
     * nowDate are fixed, so each slot's start and stop are measured from the same nowDate. The
     * tests use mState "1" for the running slot and "2" for a later one.
     */
    private static final String SLOT = "{\"id\":\"%s\",\"cxAlias\":\"%s\",\"mState\":\"%s\",\"showStartDate\":\"2024-03-01 00:00:00\","
            + "\"startDate\":\"%s\",\"stopDate\":\"%s\",\"nowDate\":\"2024-03-10 12:00:00\"}";
    /**
     * Placeholders in order: goodsId, goodsName and the policy-goods id. The last is sent back as
     * clientSalesPolicyGoodsNewId when the goods is added. minNum 2 is the number a first add
     * sends.
     */
    private static final String GOODS = "{\"goodsId\":\"%s\",\"comId\":\"m1\",\"comName\":\"南宁轮胎\",\"goodsName\":\"%s\",\"price\":\"280\","
            + "\"minNum\":\"2\",\"maxNum\":\"10\",\"cartNum\":\"0\",\"storeNum\":\"100\",\"finishNum\":\"30\",\"clientSalesPolicyNewId\":\"%s\"}";
    /**
     * Made anew in each setUp and closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // T2 is the token for every request here.
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
        // These statics are set in each setUp, so a value left by an earlier test class does not
        // carry into these tests.
        Constant.LIMITED_BG_SIGN = "0";
        Constant.ISSHOWESTIMATEDPRICE = "0";
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aSlotsGoodsAreListedAndOneIsAddedToTheCar() throws Exception {
        // p1 is the running slot and p2 the later one. The same strings feed both the server
        // answer and the PromotionBean extras, so the two agree.
        String now = String.format(SLOT, "p1", "午场", "1", "2024-03-10 10:00:00", "2024-03-10 14:00:00");
        String next = String.format(SLOT, "p2", "晚场", "2", "2024-03-10 18:00:00", "2024-03-10 22:00:00");
        server.answer("method=getMoreHomePageItemData", "{\"state\":1,\"data\":{\"limitTimeAndNumNow\":[" + now + "],"
                + "\"limitTimeAndNumAfter\":[" + next + "],\"details\":[" + String.format(GOODS, "g1", "轮胎205", "pg1") + ","
                + String.format(GOODS, "g2", "轮胎215", "pg2") + "]}}");
        // The car count starts at 0. The amount checked after the add then reads 2.
        server.answer("method=getShoppingNum", "{\"state\":1,\"sumNum\":\"0\"}");
        // This request comes after the goods load. Waiting on it means the goods rows are in the
        // adapter.
        server.answer("method=pageQuery4LimitTime", "{\"state\":1,\"result\":[]}");
        server.answer("method=save4LimitTime", "{\"state\":1}");
        // as the client home's 限时促销 opens it, with the slots it shows
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedPromotionActivity.class)
                .putExtra("size", 2)
                .putExtra("promotionBean_0", ParseUtils.parseJson(now, PromotionBean.class))
                .putExtra("promotionBean_1", ParseUtils.parseJson(next, PromotionBean.class));
        LimitedPromotionActivity activity = Robolectric.buildActivity(LimitedPromotionActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.lvPromotionGoods);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery4LimitTime") != null));
        ListAdapter rows = goods.getAdapter();
        // Footer views count in the adapter, so they are subtracted to leave just the two goods
        // rows.
        assertEquals(2, rows.getCount() - goods.getFooterViewsCount());
        DealerServerStandIn.Request query = server.last("method=getMoreHomePageItemData");
        // The first slot extra, p1, is the one queried first.
        assertEquals("p1", query.param("clientSalesPolicyNewId"));
        assertEquals("限时促销", query.param("property"));
        assertEquals("轮胎215", ((TextView) rows.getView(1, null, goods).findViewById(R.id.item_tvName)).getText().toString());

        // getView with a null convertView builds a fresh row for position 1, bound to g2. Its add
        // control is clicked there.
        rows.getView(1, null, goods).findViewById(R.id.rl_add_cart).performClick();
        // The toast text is what shows the save answer was handled before the request is read.
        assertTrue(DealerServerStandIn.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request add = server.last("method=save4LimitTime");
        assertEquals("g2", add.param("goodsId"));
        assertEquals("2", add.param("num")); // the promotion's least number
        assertEquals("pg2", add.param("clientSalesPolicyGoodsNewId"));
        // The amount shown equals the minNum of 2 sent in the add.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_goodsAmount)).getText().toString());

        HorizontalListView slots = activity.findViewById(R.id.lvTimeInterval);
        ((ViewGroup) slots.getChildAt(0)).getChildAt(1).performClick(); // 晚场
        // The reload for the picked slot sends p2 as its clientSalesPolicyNewId.
        assertTrue(DealerServerStandIn.await(() -> "p2".equals(server.last("method=getMoreHomePageItemData").param("clientSalesPolicyNewId"))));
    }

    @Test
    public void aGoodsInTheCarIsTakenDownByOneThroughUpdateNumOne() throws Exception {
        String now = String.format(SLOT, "p1", "午场", "1", "2024-03-10 10:00:00", "2024-03-10 14:00:00");
        server.answer("method=getMoreHomePageItemData", "{\"state\":1,\"data\":{\"limitTimeAndNumNow\":[" + now + "],"
                + "\"details\":[" + String.format(GOODS, "g1", "轮胎205", "pg1").replace("\"cartNum\":\"0\"", "\"cartNum\":\"3\"") + "]}}");
        server.answer("method=getShoppingNum", "{\"state\":1,\"sumNum\":\"3\"}");
        server.answer("method=pageQuery4LimitTime", "{\"state\":1,\"result\":[]}");
        server.answer("method=updateNumOne", "{\"state\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedPromotionActivity.class)
                .putExtra("size", 1)
                .putExtra("promotionBean_0", ParseUtils.parseJson(now, PromotionBean.class));
        LimitedPromotionActivity activity = Robolectric.buildActivity(LimitedPromotionActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.lvPromotionGoods);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery4LimitTime") != null));
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_subtractAmount_cart).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=updateNumOne") != null));
        // The minus control calls updateNumOne with addSign -1, one at a time.
        assertEquals("-1", server.last("method=updateNumOne").param("addSign"));
    }

    /** In a goods' quantity dialog, minus and plus on a cleared quantity leave it empty and then make it 1. */
    @Test
    public void minusAndPlusOnAClearedQuantity() throws Exception {
        // No getShoppingNum answer is set. This test only drives the dialog.
        String now = String.format(SLOT, "p1", "午场", "1", "2024-03-10 10:00:00", "2024-03-10 14:00:00");
        server.answer("method=getMoreHomePageItemData", "{\"state\":1,\"data\":{\"limitTimeAndNumNow\":[" + now + "],"
                + "\"details\":[" + String.format(GOODS, "g1", "轮胎205", "pg1") + "]}}");
        server.answer("method=pageQuery4LimitTime", "{\"state\":1,\"result\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedPromotionActivity.class)
                .putExtra("size", 1)
                .putExtra("promotionBean_0", ParseUtils.parseJson(now, PromotionBean.class));
        LimitedPromotionActivity activity = Robolectric.buildActivity(LimitedPromotionActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.lvPromotionGoods);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=pageQuery4LimitTime") != null));
        // Clicking the quantity field opens a dialog, and ShadowDialog hands back the latest one.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.et_goodsNum).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView quantity = dialog.findViewById(R.id.alert_etgoodsNum);
        // Clearing the field sets up the empty-quantity case.
        quantity.setText("");
        dialog.findViewById(R.id.ib_subtractAmount).performClick();
        // Minus on an empty quantity leaves it empty rather than writing a number.
        assertEquals("", quantity.getText().toString());
        dialog.findViewById(R.id.ib_addAmount).performClick();
        // Plus on an empty quantity counts from nothing to 1.
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void aMouthSizePickedInTheFilterIsSentWithTheReload() throws Exception {
        String now = String.format(SLOT, "p1", "午场", "1", "2024-03-10 10:00:00", "2024-03-10 14:00:00");
        // details is empty, so the filter is driven with no goods listed.
        server.answer("method=getMoreHomePageItemData", "{\"state\":1,\"data\":{\"limitTimeAndNumNow\":[" + now + "],\"details\":[]}}");
        // Two mouth sizes are answered. Position 1 in the grid is k17.
        server.answer("method=searchAllCondition", "{\"state\":1,\"result\":{\"mouthSize\":[{\"id\":\"k16\",\"name\":\"16寸\"},{\"id\":\"k17\",\"name\":\"17寸\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedPromotionActivity.class)
                .putExtra("size", 1)
                .putExtra("promotionBean_0", ParseUtils.parseJson(now, PromotionBean.class));
        LimitedPromotionActivity activity = Robolectric.buildActivity(LimitedPromotionActivity.class, intent).setup().get();
        // The search control opens the filter, which asks for searchAllCondition.
        activity.findViewById(R.id.tvSearch).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=searchAllCondition") != null));
        GridView sizes = activity.findViewById(R.id.gvMouthSize);
        assertTrue(DealerServerStandIn.await(() -> sizes.getAdapter().getCount() == 2));
        sizes.getAdapter().getView(1, null, sizes).performClick(); // 17寸
        // searchFlag changes to "3" in the reload the pick causes. That request then carries the
        // picked id k17.
        assertTrue(DealerServerStandIn.await(() -> "3".equals(server.last("method=searchAllCondition").param("searchFlag"))));
        assertEquals("k17", server.last("method=searchAllCondition").param("mouthSizeIds"));
    }

    @Test
    public void theSlotThatWasWaitingIsOnSaleOnceItStarts() throws Exception {
        // mState 2 with a start three seconds after nowDate. The slot opens waiting and turns on
        // sale when the countdown reaches it.
        String next = String.format(SLOT, "p1", "午场", "2", "2024-03-10 12:00:03", "2024-03-10 14:00:00");
        server.answer("method=getMoreHomePageItemData", "{\"state\":1,\"data\":{\"limitTimeAndNumAfter\":[" + next + "],"
                + "\"details\":[" + String.format(GOODS, "g1", "轮胎205", "pg1") + "]}}");
        server.answer("method=getShoppingNum", "{\"state\":1,\"sumNum\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedPromotionActivity.class)
                .putExtra("size", 1)
                .putExtra("promotionBean_0", ParseUtils.parseJson(next, PromotionBean.class));
        LimitedPromotionActivity activity = Robolectric.buildActivity(LimitedPromotionActivity.class, intent).setup().get();
        // getShoppingNum is the request waited on before reading the slot state.
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getShoppingNum") != null));
        TextView state = activity.findViewById(R.id.item_tvState);
        assertEquals("即将开抢 先下单先得哦", state.getText().toString());
        // The real-time sleep lets the countdown's ticks fall due. The next line runs them on the
        // main looper.
        Thread.sleep(3500); // the slot starts at the third tick
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抢购中 先下单先得哦", state.getText().toString());
        assertEquals("距结束", ((TextView) activity.findViewById(R.id.item_tvDescribe)).getText().toString());
        // The stop comes 1 h 59 min 57 s after the start, so once on sale the hour field reads 01.
        assertEquals("01", ((TextView) activity.findViewById(R.id.item_tvHour)).getText().toString());
        ListView goods = activity.findViewById(R.id.lvPromotionGoods);
        // Once the slot is on sale, a fresh row shows its add controls.
        assertEquals(View.VISIBLE, goods.getAdapter().getView(0, null, goods).findViewById(R.id.ll_add_div).getVisibility());
    }
}
