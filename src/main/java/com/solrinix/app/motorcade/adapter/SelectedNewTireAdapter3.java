/*
 * A display-only list of a car's goods beans that pairs each tyre name with its wheel position
 * name and tyre number, with alternating row colours and no click handling.
 */
package com.solrinix.app.motorcade.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SelectedNewTireAdapter3 extends BaseQuickAdapter<CarDetailBean.GoodsBean, BaseViewHolder> {
    public SelectedNewTireAdapter3( List<CarDetailBean.GoodsBean> data) {
        super(R.layout.item_selected_newtire3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CarDetailBean.GoodsBean item) {
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_lunwei,item.getClientCarChakraName());
        helper.setText(R.id.tv_tire,item.getTyreNum());
        String color1="#ffffff";
        String color2="#F2F3F8";
        String color;
        // The parity of the adapter position picks the colour: even positions are white and odd
        // ones use the second colour.
        if(helper.getAdapterPosition()%2==0) {
            color=color1;
        }else
        {
            color=color2;
        }
        helper.setBackgroundColor(R.id.ll_item, Color.parseColor(color));
    }
}
