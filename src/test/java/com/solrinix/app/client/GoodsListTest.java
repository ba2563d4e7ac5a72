/*
 * Opens the client goods list for one category as the find screen would, with the stored token
 * used on image links. The first page is queried with the category's classId and page 1. Rows show
 * name, unit price and, when the reply's isDiyId0115 is true, the other store's stock. A row's
 * image opens PhotoActivity on the full, token-signed path, and its shop car button opens
 * AddGoodsWindow with the row's goods set to a quantity of 1.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AddGoodsWindow;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer's goods list of a category (find → a category): its rows, the other store's stock, a row's image and its shop-car button. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // Appended as tokenId to image paths, as the photo assertion checks.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void categoryListsItsGoodsAndARowGoesToTheShopCar() throws Exception {
        // isDiyId0115 true turns on the other store's stock in rows; only g1 has otherStoreState
        // and an image, whose path already has a query string.
        server.answer("makeQueryPage4Goods", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"isDiyId0115\":true,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"205/55R16\",\"price\":\"420.00\",\"goodsUnitName\":\"条\","
                + "\"otherStoreState\":\"有货\",\"imgSrc\":\"upload/g1.jpg?w=1\"},"
                + "{\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"195/65R15\",\"price\":\"360.00\",\"goodsUnitName\":\"条\"}]}");
        // as FindClassifyFragment opens it for a category
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClientAddGoodsActivity.class)
                .putExtra("classId", "k7").putExtra("source", "查找").putExtra("sourceDetail", "分类");
        ClientAddGoodsActivity activity = Robolectric.buildActivity(ClientAddGoodsActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_client_goods)).getRefreshableView();
        // Goods rows start after the pull-to-refresh header, so positions are offset by the header
        // count.
        int first = list.getHeaderViewsCount();
        // At least two rows past the header; a footer would only raise the count.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= first + 2));
        assertEquals("k7", server.last("makeQueryPage4Goods").param("classId"));
        assertEquals("1", server.last("makeQueryPage4Goods").param("pageNo"));

        View row = list.getAdapter().getView(first, null, list);
        assertEquals("205/55R16", ((TextView) row.findViewById(R.id.tv_clientgoodName)).getText().toString());
        // The price is shown as ¥, the price, a slash, then the unit: 420.00 and 条 give ¥420.00/条.
        assertEquals("¥420.00/条", ((TextView) row.findViewById(R.id.tv_clientnewprice)).getText().toString());
        // the reply's diyId0115 shows the other store's stock
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_waidi).getVisibility());
        assertEquals("有货", ((TextView) row.findViewById(R.id.tv_waidikucun)).getText().toString());
        row.findViewById(R.id.iv_clientgoods).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // Only the end of the path is checked, since its start depends on the server's address;
        // tokenId is joined with & because imgSrc already holds a ? query.
        assertTrue(photo.getStringExtra("IMAGEPATH").endsWith("/upload/g1.jpg?w=1&tokenId=tok1"));
        TextView car = row.findViewById(R.id.iv_clientshopcar);
        assertEquals("加入购物车", car.getText().toString());
        car.performClick();
        // The shop car button starts AddGoodsWindow as an activity rather than showing a pop-up in
        // place.
        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGoodsWindow.class.getName(), window.getComponent().getClassName());
        GoodsBean.GoodBean goods = (GoodsBean.GoodBean) window.getSerializableExtra("goodsEntity");
        assertEquals("g1", goods.getGoodsId());
        // The row's goods arrive with a starting quantity of 1.
        assertEquals(1, goods.getNum());
    }
}
