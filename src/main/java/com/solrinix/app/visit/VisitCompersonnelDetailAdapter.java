/*
 * Binds each detail row's client name, sell number and bf count, and shades rows by position so
 * neighbouring rows alternate between two light backgrounds.
 */
package com.solrinix.app.visit;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class VisitCompersonnelDetailAdapter extends BaseQuickAdapter<VisitCompersonnelDetailBean.DataBean, BaseViewHolder> {

    public VisitCompersonnelDetailAdapter(List<VisitCompersonnelDetailBean.DataBean> data) {
        super(R.layout.item_visit_compersonnel_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitCompersonnelDetailBean.DataBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        helper.setText(R.id.tv_clientName, item.getClientName());
        helper.setText(R.id.tv_sellNum, item.getSellNum());
        helper.setText(R.id.tv_bfCountAll, item.getBfCountAll());
        // Example: positions 0, 2 and 4 get the first colour and 1 and 3 the second. The else
        // branch is needed because a recycled view keeps its last colour.
        if(helper.getAdapterPosition() % 2 == 0) {
            // 处理条目单双数背景色
            ll_item.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }else{
            ll_item.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }
    }
}
