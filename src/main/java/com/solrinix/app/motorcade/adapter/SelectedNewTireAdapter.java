/*
 * Lists the new tyres already chosen, showing type, name and the entered quantity inputNum, with
 * alternating row colours.
 */
package com.solrinix.app.motorcade.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SelectedNewTireAdapter extends BaseQuickAdapter<SelectNewTireBean.DataBean, BaseViewHolder> {
    public SelectedNewTireAdapter( List<SelectNewTireBean.DataBean> data) {
        super(R.layout.item_selected_newtire, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectNewTireBean.DataBean item) {
        helper.setText(R.id.tv_type,item.getTypeName());
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_use,item.getInputNum());
        // Taps on these two views go to the base adapter's child click listener, where the owning
        // screen tells them apart by view id.
        helper.addOnClickListener(R.id.tv_use,R.id.tv_delete);
        String color1="#ffffff";
        String color2="#F2F3F8";
        String color;
        // Even adapter positions get white and odd ones the second colour, so rows 0, 1 and 2 come
        // out white, second colour, white.
        if(helper.getAdapterPosition()%2==0) {
            color=color1;
        }else
        {
            color=color2;
        }
        helper.setBackgroundColor(R.id.ll_item, Color.parseColor(color));
    }
}
