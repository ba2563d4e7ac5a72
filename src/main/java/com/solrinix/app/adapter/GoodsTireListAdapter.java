/*
 * Shows each tire number as one cell of the three-column grid that GoodsTireAdapter sets up.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GoodsTireListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GoodsTireListAdapter(List<String> data) {
        super(R.layout.item_text2, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // 3，6，9。。。不需要空格
        if ((helper.getAdapterPosition() + 1) % 3 != 0 && getData().size() != 1) {
            helper.setText(R.id.item_tvName, item + "\t");
        } else {
            helper.setText(R.id.item_tvName, item);
        }
    }
}
