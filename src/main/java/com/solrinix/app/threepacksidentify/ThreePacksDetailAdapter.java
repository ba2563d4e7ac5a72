/*
 * Binds seven text fields of each detail row into a fixed layout, and shows the row's edit control
 * only while the adapter-wide status equals "未提交". The status is held once for the whole list, not
 * per item. The caller sets it through setStatus before rows are bound, and a change affects every
 * row bound afterwards.
 */
package com.solrinix.app.threepacksidentify;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ThreePacksDetailAdapter extends BaseQuickAdapter<ThreePacksDetailBean.ResultBean, BaseViewHolder> {
    /**
     * Shared by every row and null until setStatus is called; convert calls equals on it, so it
     * must be set before any row binds.
     */
    private String status;

    public ThreePacksDetailAdapter(List<ThreePacksDetailBean.ResultBean> data) {
        super(R.layout.item_threepacks_identify_detail, data);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThreePacksDetailBean.ResultBean item) {
        helper.setText(R.id.item_goodsName, item.getGoodsName());
        helper.setText(R.id.item_tyreNum, item.getTyreNum());
        helper.setText(R.id.item_remainPatternDepth, item.getRemainPatternDepth());
        helper.setText(R.id.item_pathogenyName, item.getPathogenyName());
        helper.setText(R.id.item_judgeResultName, item.getJudgeResultName());
        helper.setText(R.id.item_abrasionMoney, item.getAbrasionMoney());
        helper.setText(R.id.item_discountMoney, item.getDiscountMoney());
        // Visibility is set on both branches, so a recycled row never keeps the edit control's
        // state from an earlier bind.
        if (status.equals("未提交")) {
            helper.setVisible(R.id.tv_edit, true);
        } else {
            helper.setVisible(R.id.tv_edit, false);
        }
    }

}
