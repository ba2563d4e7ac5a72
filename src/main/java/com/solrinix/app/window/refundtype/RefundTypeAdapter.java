/*
 * Binds RefundTypeBean names into tab cells, giving the cell at currentCheck the pressed
 * background and every other cell the normal one.
 */
package com.solrinix.app.window.refundtype;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class RefundTypeAdapter extends BaseQuickAdapter<RefundTypeBean, BaseViewHolder> {
    public RefundTypeAdapter(List<RefundTypeBean> data) {
        super(R.layout.tab_item_system2, data);
    }

    /**
     * Starts at 0, so the first cell is highlighted until a caller changes it. Setting it does not
     * redraw, so callers follow it with notifyDataSetChanged.
     */
    private int currentCheck;

    public int getCurrentCheck() {
        return currentCheck;
    }

    public void setCurrentCheck(int currentCheck) {
        this.currentCheck = currentCheck;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RefundTypeBean item) {
        helper.setText(R.id.tab_lable, item.getName());
        if (helper.getAdapterPosition() == currentCheck) {
            helper.setBackgroundRes(R.id.tab_lable, R.drawable.message_filter_press);
        } else {
            helper.setBackgroundRes(R.id.tab_lable, R.drawable.message_filter_normal);
        }

    }
}
