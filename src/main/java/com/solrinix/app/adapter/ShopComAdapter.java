/*
 * Lists companies by name as a single-choice set. The row at currentSelect gets pink text on the
 * pink outline drawable, and every other row gets base-colored text on the gray background.
 * Changing the selection with setCurrentSelect rebinds every row.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.LookCxzcbean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ShopComAdapter extends BaseQuickAdapter<LookCxzcbean.ResultBean, BaseViewHolder> {
    /**
     * 0 by default, so the first company appears selected initially.
     */
    private int currentSelect = 0;

    public ShopComAdapter(List<LookCxzcbean.ResultBean> data) {
        super(R.layout.item_shop_com, data);
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        notifyDataSetChanged();
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LookCxzcbean.ResultBean item) {
        holder.setText(R.id.tv_title, item.getComName());
        // Each branch sets text color and background together, so a recycled view that changes
        // state never mixes the two styles.
        if (currentSelect == holder.getAdapterPosition()) {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.pink));
            holder.setBackgroundRes(R.id.tv_title,R.drawable.pink_round_empty3);
        } else {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_color_base));
            holder.setBackgroundRes(R.id.tv_title,R.drawable.gray_empty_bg);
        }
    }
}
