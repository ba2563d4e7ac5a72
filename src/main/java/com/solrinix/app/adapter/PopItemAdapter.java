/*
 * Renders popup choices as text chips, highlighting the row whose adapter position equals the
 * selected index in white on an orange or blue background depending on the mall flag, and drawing
 * every other row black on a grey outline.
 */
package com.solrinix.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PopItemAdapter extends BaseQuickAdapter<PopuItemBean, BaseViewHolder> {
    /**
     * Starts at -1, so no row is highlighted until a choice is set.
     */
    private int currentSelected = -1;
    private int type;
    private boolean isMall;

    public PopItemAdapter(List<PopuItemBean> data) {
        super(R.layout.item_textview2, data);
    }

    /**
     * Does not refresh, so set it before rows are bound or notify afterwards.
     */
    public void setMall(boolean mall) {
        isMall = mall;
    }

    /**
     * Refreshes every row so the old highlight is cleared and the new one drawn.
     */
    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
        notifyDataSetChanged();
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public int getType() {
        return type;
    }

    /**
     * Only stored for callers; binding never reads it.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PopuItemBean item) {
        TextView tvSelect = helper.getView(R.id.item_select);
        tvSelect.setText(item.getName());
        if (helper.getAdapterPosition() == currentSelected) {
            if (isMall) {
                tvSelect.setBackgroundResource(R.drawable.homeorigen_round_3);
            } else {
                tvSelect.setBackgroundResource(R.drawable.blue_round_3);
            }
            tvSelect.setTextColor(Color.WHITE);
        } else {

            tvSelect.setBackgroundResource(R.drawable.gray_round_empty_bg_3);
            tvSelect.setTextColor(Color.BLACK);
        }
    }
}
