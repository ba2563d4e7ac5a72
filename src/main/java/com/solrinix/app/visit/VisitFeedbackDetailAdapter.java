/*
 * Renders each feedback row's content text and count into item_visit_feedback_detail and stripes
 * the rows by position. The adapter displays the list it is constructed with, so callers change
 * that list and then notify.
 */
package com.solrinix.app.visit;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class VisitFeedbackDetailAdapter extends BaseQuickAdapter<VisitCompersonnelDetailBean.DataBean, BaseViewHolder> {

    public VisitFeedbackDetailAdapter(List<VisitCompersonnelDetailBean.DataBean> data) {
        super(R.layout.item_visit_feedback_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitCompersonnelDetailBean.DataBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        helper.setText(R.id.tv_visitContent, item.getVisitContent());
        helper.setText(R.id.tv_num, item.getNum());

        // Even adapter positions (0, 2, 4) get the first color and odd positions (1, 3, 5) get the
        // second, which gives alternating row shading.
        if (helper.getAdapterPosition() % 2 == 0){
            ll_item.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }else {
            ll_item.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }

    }
}
