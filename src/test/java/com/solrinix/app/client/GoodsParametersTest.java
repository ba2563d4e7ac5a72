/*
 * Builds GoodsDetailFragmentActivity for goods g1 of company m1, with DealerServerStandIn
 * answering the goods-info and estimated-price calls, then checks the pager's second and third
 * pages. setUp waits until the goods-info request has been sent, so each test starts from a loaded
 * activity. Each test then registers its page's answer, switches the pager to that page, and
 * checks that the page's request carries goodsId g1 and that the answer reaches the page's view.
 * tearDown closes the server.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.GoodsBean;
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

/** A goods' other pages beside the goods itself: its details (详情) and the car types it fits (车型). */
@RunWith(RobolectricTestRunner.class)
public class GoodsParametersTest {
    /**
     * Made fresh in setUp and closed in tearDown; each test registers its answers before the
     * action that sends the matching request.
     */
    private DealerServerStandIn server;
    private GoodsDetailFragmentActivity activity;
    /**
     * Page index 1 is the details page and index 2 the car-types page, as the title checks below
     * confirm.
     */
    private ViewPager pages;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T2");
        // These are static flags, so setUp sets them before every build of the activity rather
        // than relying on a value left by another test.
        Constant.ISSHOWGOODSBATCHSORT = "1";
        Constant.CARTYPENEWS = "0";
        // Both answers are registered before the activity is built, since setup() below runs its
        // creation and the first requests can go out then.
        server.answer("getGoodsInfo4App", "{\"state\":1,\"goodsName\":\"轮胎205\",\"price\":\"300\",\"goodsUnit\":\"条\",\"goodsNum\":\"10\"}")
                .answer("getEstimatedPrice", "{\"state\":\"1\"}");
        GoodsBean.GoodBean goods = new GoodsBean.GoodBean();
        goods.setGoodsId("g1");
        goods.setComId("m1");
        // Only the id and company are set on the goods; the rest comes from the goods-info answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailFragmentActivity.class).putExtra("goodsEntity", goods);
        activity = Robolectric.buildActivity(GoodsDetailFragmentActivity.class, intent).setup().get();
        // await polls the condition and returns false on timeout, so a goods-info request that
        // never goes out fails setUp rather than a later assertion.
        assertTrue(DealerServerStandIn.await(() -> server.last("getGoodsInfo4App") != null));
        pages = activity.findViewById(R.id.pager_goodsdetail);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theDetailsPageShowsTheGoodsDescription() throws Exception {
        // Registered before the page switch, because the details request is sent when page 1
        // becomes current.
        server.answer("method=searchOneRecord4App", "{\"state\":1,\"content\":\"<p>静音耐磨</p>\"}");
        assertEquals("详情", pages.getAdapter().getPageTitle(1));
        pages.setCurrentItem(1);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=searchOneRecord4App") != null));
        assertEquals("g1", server.last("method=searchOneRecord4App").param("goodsId"));
        WebView web = pages.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, and the answer
        // arrives asynchronously, so this polls until one is recorded.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The answer's content HTML must reach the WebView as the loaded data, unchanged.
        assertEquals("<p>静音耐磨</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void theCarTypesPageListsTheCarsTheGoodsFits() throws Exception {
        // Two brands, each with one model holding one size, so the list has two groups in answer
        // order.
        server.answer("method=searchCarTypeByGoods", "{\"state\":\"1\",\"result\":["
                + "{\"name\":\"大众\",\"items\":[{\"name\":\"朗逸\",\"items\":[{\"standardId\":\"s1\",\"name\":\"205/55R16\"}]}]},"
                + "{\"name\":\"丰田\",\"items\":[{\"name\":\"卡罗拉\",\"items\":[{\"standardId\":\"s1\",\"name\":\"205/55R16\"}]}]}]}");
        assertEquals("车型", pages.getAdapter().getPageTitle(2));
        pages.setCurrentItem(2);
        assertTrue(DealerServerStandIn.await(() -> server.last("method=searchCarTypeByGoods") != null));
        assertEquals("g1", server.last("method=searchCarTypeByGoods").param("goodsId"));
        // The list is searched inside the car-type fragment's own view, so the lookup is limited
        // to that page's layout.
        ExpandableListView cars = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.solrinix.app.client.fragment.GoodsCarTypeFragment).findFirst().get()
                .getView().findViewById(R.id.listView);
        // The adapter is only present once the car-type answer has been handled, hence the wait
        // for non-null.
        assertTrue(DealerServerStandIn.await(() -> cars.getExpandableListAdapter() != null));
        assertEquals(2, cars.getExpandableListAdapter().getGroupCount());
        // Group 1 is the second brand in the answer, 丰田; a null convertView makes the adapter
        // inflate a fresh group view.
        View group = cars.getExpandableListAdapter().getGroupView(1, false, null, cars);
        assertEquals("丰田", ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());
    }
}
