package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrinix.app.client.adapter.HomeGood2Adapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The home page's grid of goods (HomeGood2Adapter): the price shown in a cell. */
@RunWith(RobolectricTestRunner.class)
public class HomeGood2AdapterTest {

    /** Goods without a price (a row of the shared goods type that its answer left without one) show none, whether or not they have a mall price. */
    @Test
    public void aGoodsWithoutAPriceShowsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsBean.GoodBean plain = new GoodsBean.GoodBean();
        plain.setGoodsName("205/55R16");
        plain.setNewImgSrc("");
        GoodsBean.GoodBean mall = new GoodsBean.GoodBean();
        mall.setGoodsName("195/65R15");
        mall.setNewImgSrc("");
        mall.setMallPrice("399.00");
        mall.setOldPrice("450.00");
        HomeGood2Adapter adapter = new HomeGood2Adapter(activity);
        adapter.setDataList(new ArrayList<>(Arrays.asList(plain, mall)));
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);

        View plainCell = adapter.getView(0, null, grid);
        assertEquals("", ((TextView) plainCell.findViewById(R.id.tv_new_price)).getText().toString());
        View mallCell = adapter.getView(1, null, grid);
        assertEquals("", ((TextView) mallCell.findViewById(R.id.tv_false_new_price)).getText().toString());
        assertEquals("¥399.00", ((TextView) mallCell.findViewById(R.id.tv_false_old_price)).getText().toString());
    }
}
