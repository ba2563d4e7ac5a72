/*
 * Shows search types as a single-choice list. The row at currentSelect is drawn in pink and every
 * other row in the base text color. setCurrentSelect stores the index and redraws every row.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.SearchTypeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SearchTypeAdapter extends BaseQuickAdapter<SearchTypeBean.ResultBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int currentSelect = 0;

    public SearchTypeAdapter(List<SearchTypeBean.ResultBean> data) {
        super(R.layout.item_search_type, data);
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        notifyDataSetChanged();
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchTypeBean.ResultBean item) {
        holder.setText(R.id.tv_title, item.getName());
        // Both branches set the color, so a recycled holder never keeps an old highlight. The
        // index is compared with the holder's adapter position.
        if (currentSelect == holder.getAdapterPosition()) {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.pink));
        } else {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_color_base));
        }
    }
}
