/*
 * Fills each row of item_store_search_detail with the warehouse, storage, batch and quantity of
 * one ResultBean. Only the final row shows a bottom spacer.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class StoreSearchDetailListAdapter extends BaseQuickAdapter<StoreSearchDetailListBean.ResultBean, BaseViewHolder> {
    public StoreSearchDetailListAdapter(List<StoreSearchDetailListBean.ResultBean> data) {
        super(R.layout.item_store_search_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreSearchDetailListBean.ResultBean item) {
        helper.setText(R.id.tv_comWarehouseName, item.getComWarehouseName());
        helper.setText(R.id.tv_comStorageName, item.getComStorageName());
        helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
        helper.setText(R.id.tv_num, item.getNum());

        // Only the last row shows the bottom spacer
        View view_bottom = helper.getView(R.id.view_bottom);
        // With 3 rows, positions 0 and 1 set the spacer to GONE, and only position 2 makes it
        // VISIBLE. GONE is set explicitly because recycled holders keep the visibility from an
        // earlier bind.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            view_bottom.setVisibility(View.GONE);
        }
    }
}
