/*
 * Shows search-type items as a single-choice list. The selected row's title gets a white
 * background and every other row gets title_bg2. setCurrentSelect redraws all rows, so the
 * previous selection loses its background.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.SearchTypeItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SearchTypeItemAdapter extends BaseQuickAdapter<SearchTypeItemBean.ResultBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setCurrentSelect is called.
     */
    private int currentSelect = 0;

    public SearchTypeItemAdapter(List<SearchTypeItemBean.ResultBean> data) {
        super(R.layout.item_search_item_type, data);
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        notifyDataSetChanged();
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchTypeItemBean.ResultBean item) {
        holder.setText(R.id.tv_title, item.getName());
        // Compares against the holder's adapter position, so setCurrentSelect must be given an
        // index in those same terms. Both branches set a background, so a recycled row never keeps
        // a stale one.
        if (currentSelect == holder.getAdapterPosition()) {
            holder.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(com.just.agentweb.R.color.white));
        } else {
            holder.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.title_bg2));
        }
    }
}
