/*
 * Renders a row of title tabs. The tab whose adapter position equals currentPostion gets a white
 * background and orange text, and every other tab gets a transparent background and dark gray
 * text.
 */
package com.solrinix.app.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.AnalysisTopTitleBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HomeGuigeTitleAdapter extends BaseQuickAdapter<AnalysisTopTitleBean.ResultBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted until setCurrentPostion is called.
     */
    private int currentPostion;


    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
        // The whole list is refreshed so the old tab loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public HomeGuigeTitleAdapter(List<AnalysisTopTitleBean.ResultBean> dataList) {
        super(R.layout.item_guige_title, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnalysisTopTitleBean.ResultBean item) {

        helper.setText(R.id.tv_title, item.getTitleName());

        if (helper.getAdapterPosition() == currentPostion) {
            helper.setBackgroundColor(R.id.tv_title, Color.WHITE);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FD7A14"));
        } else {
            helper.setBackgroundColor(R.id.tv_title, Color.TRANSPARENT);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
        }

    }

}
