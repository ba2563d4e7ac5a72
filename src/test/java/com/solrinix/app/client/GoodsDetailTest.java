/*
 * Robolectric tests for GoodsDetailFragmentActivity, run against a DealerServerStandIn that
 * answers requests by URL fragment and records each one it receives. setUp stores a token and
 * pre-answers the save, shopping-car save and estimated-price calls. open() adds the goods-detail
 * answer, builds the activity for goods g1 of company m1, and waits for the detail request. Each
 * test then acts on views and reads back the last request seen for a fragment. Constant fields are
 * static and shared between tests, so tearDown puts CARTYPENEWS back to null and closes the
 * server.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.fragment.FindCarTypeFragment2;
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

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Made anew in each setUp. It holds the canned answers and the requests that assertions read
     * back.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Pointed at the application before any activity is built. Every later answer and every
        // later lookup goes through this same object.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // The add-to-car test expects this value back as the tokenId parameter.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
        Constant.ISSHOWGOODSBATCHSORT = "1"; // as the login answer sets it: no batch choice
        // The shopping-car answer is keyed by its full fragment, but the tests read the request
        // back by the shorter "ShoppingCartAction.do?method=save". Here getEstimatedPrice answers
        // its state as a string.
        server.answer("saveByClient", "{\"state\":1}")
                .answer("MobilePhoneShoppingCartAction.do?method=save", "{\"state\":1,\"message\":\"ok\"}")
                .answer("getEstimatedPrice", "{\"state\":\"1\"}");
    }

    @After
    public void tearDown() {
        // Only the last test sets this static. Clearing it keeps the new car types page out of the
        // tests that run after it.
        Constant.CARTYPENEWS = null;
        server.close();
    }

    /**
     * The detail answer is registered before the activity is built, so the first detail request
     * already finds it.
     */
    private GoodsDetailFragmentActivity open(String detail) throws Exception {
        server.answer("getGoodsInfo4App", detail);
        GoodsBean.GoodBean goods = new GoodsBean.GoodBean();
        goods.setGoodsId("g1");
        goods.setComId("m1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailFragmentActivity.class)
                .putExtra("goodsEntity", goods);
        GoodsDetailFragmentActivity activity = Robolectric.buildActivity(GoodsDetailFragmentActivity.class, intent).setup().get();
        // The result of this wait is asserted. The estimated-price wait on the next line is not,
        // so open goes on even if that request never arrives.
        assertTrue(DealerServerStandIn.await(() -> server.last("getGoodsInfo4App") != null));
        DealerServerStandIn.await(() -> server.last("getEstimatedPrice") != null);
        return activity;
    }

    /** Adding the goods on show to the shop car sends the goods, its company and the chosen number. */
    @Test
    public void addToCarSendsTheGoodsAndNumber() throws Exception {
        GoodsDetailFragmentActivity activity = open("{\"state\":1,\"goodsName\":\"Tyre 205\",\"price\":\"100\","
                + "\"goodsUnit\":\"pc\",\"goodsNum\":\"10\"}");
        // The goods id from the intent extra is what the detail request asks for.
        assertEquals("g1", server.last("getGoodsInfo4App").param("goodsId"));
        // The underline is a line: the goods page and the buttons get their height.
        assertTrue(activity.findViewById(R.id.sc_content).getHeight() > 100);
        assertTrue(activity.findViewById(R.id.tv_join_shopp).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.tv_goods_buy).getHeight() > 0);
        // The click goes through the real listener. The save runs after it, so the next line polls
        // for it rather than reading it at once.
        activity.findViewById(R.id.tv_join_shopp).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("ShoppingCartAction.do?method=save") != null));
        DealerServerStandIn.Request save = server.last("ShoppingCartAction.do?method=save");
        assertEquals("g1", save.param("goodsId"));
        assertEquals("m1", save.param("comId"));
        // No number was changed, so the default of 1 is sent.
        assertEquals("1", save.param("num"));
        assertEquals("tok1", save.param("tokenId"));
    }

    /** Scrolling to the end of the recommended goods asks for their second page. */
    @Test
    public void scrollingToTheEndAsksForTheSecondRecommendPage() throws Exception {
        // totalPage is 3 while pageNo is 1, so a later page exists to be asked for.
        server.answer("getrecommendGoods", "{\"state\":1,\"pageNo\":1,\"totalPage\":3,"
                + "\"result\":[{\"goodsId\":\"r1\",\"goodsName\":\"Tyre 215\",\"price\":\"90\"}]}");
        GoodsDetailFragmentActivity activity = open("{\"state\":1,\"goodsName\":\"Tyre 205\",\"price\":\"100\","
                + "\"goodsUnit\":\"pc\",\"goodsNum\":\"10\"}");
        assertTrue(DealerServerStandIn.await(() -> activity.findViewById(R.id.llRecommend).getVisibility() == View.VISIBLE));
        assertEquals("1", server.last("getrecommendGoods").param("pageNo"));
        ScrollView content = activity.findViewById(R.id.sc_content);
        // scrollTo alone never calls an OnTouchListener, which is why a touch is faked two lines
        // down.
        content.scrollTo(0, content.getChildAt(0).getHeight());
        Thread.sleep(250);
        // An ACTION_MOVE is passed straight to the ScrollView's touch listener, with the view
        // already scrolled to its child's full height.
        shadowOf(content).getOnTouchListener().onTouch(content, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // The loop waits until the last recommend request no longer asks for page 1, then checks
        // that it asked for page 2.
        assertTrue(DealerServerStandIn.await(() -> !"1".equals(server.last("getrecommendGoods").param("pageNo"))));
        assertEquals("2", server.last("getrecommendGoods").param("pageNo"));
    }

    /** Goods without a price are not added to the shop car. */
    @Test
    public void goodsWithoutPriceAreNotAdded() throws Exception {
        // The price field holds text rather than a number.
        GoodsDetailFragmentActivity activity = open("{\"state\":1,\"goodsName\":\"Tyre 205\",\"price\":\"未设置\","
                + "\"goodsUnit\":\"pc\",\"goodsNum\":\"10\"}");
        activity.findViewById(R.id.tv_join_shopp).performClick();
        // Ten rounds of draining the main looper with 50 ms pauses, about half a second, give any
        // save request time to appear before the null check.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(server.last("ShoppingCartAction.do?method=save"));
    }

    /** A turn of the phone makes the goods page anew, its pages with it: here the new car types page (车型) that the login chose. */
    @Test
    public void theGoodsPageWithTheNewCarTypesIsMadeAnewAfterATurn() throws Exception {
        // Set before open so the first activity already builds this page. tearDown clears it.
        Constant.CARTYPENEWS = "1"; // as the login answer sets it: the new car types page
        GoodsDetailFragmentActivity activity = open("{\"state\":1,\"goodsName\":\"Tyre 205\",\"price\":\"100\","
                + "\"goodsUnit\":\"pc\",\"goodsNum\":\"10\"}");
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The first RESUMED activity the lifecycle registry reports after the recreate is taken as
        // the new instance.
        FragmentActivity anew = (FragmentActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertTrue(anew != activity && anew.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof FindCarTypeFragment2));
    }
}
