/*
 * Shows load-list rows with a 1-based row number, source numbers and an unsent count, plus a
 * delete area whose taps go to the adapter's child-click listener.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.MultipleLoadCarItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class LoadCarMainAdapter extends BaseQuickAdapter<MultipleLoadCarItemBean, BaseViewHolder> {
    public LoadCarMainAdapter(List<MultipleLoadCarItemBean> data) {
        super(R.layout.listitem_zhuangche_main, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MultipleLoadCarItemBean item) {
        // Position 0 shows as "1"; adding the empty string turns the sum into text.
        baseViewHolder.setText(R.id.numTv, baseViewHolder.getAdapterPosition() + 1 + "");
        baseViewHolder.setText(R.id.shopNameTv, item.getSourceNumbers());
        baseViewHolder.setText(R.id.sfTv, item.getUnsendNum());
        baseViewHolder.addOnClickListener(R.id.rl_delete);
    }
}
