/*
 * Binds order detail rows for the allot scanning screen, showing goods, warehouse, storage, batch,
 * ordered and sent counts, with one radio button marking the selected row. The row whose adapter
 * position equals selecePos is checked, and the count strip turns blue once both counts match,
 * orange otherwise.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class QzcAllotSaleScanningAdapter extends BaseQuickAdapter<QzcAllotOrderDetailBackBean.ResultBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as checked until another position is set.
     */
    private int selecePos;

    public QzcAllotSaleScanningAdapter(List<QzcAllotOrderDetailBackBean.ResultBean> result) {
        super(R.layout.rvitem_mfrs_scanning_activity_qzc_allot, result);
    }

    /**
     * Only stores the index; the list must be refreshed afterwards for the radio buttons to
     * change.
     */
    public void setSelecePos(int selecePos) {
        this.selecePos = selecePos;
    }

    public int getSelecePos() {
        return selecePos;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcAllotOrderDetailBackBean.ResultBean item) {
        helper.setText(R.id.titleTv, TextUtils.isEmpty(item.getGoodsName()) ? "未知商品名" : item.getGoodsName());
        helper.setText(R.id.item_WarehouseTv, item.getComWarehouseName());
        helper.setText(R.id.item_CargoLocationTv, item.getComStorageName());
        helper.setText(R.id.item_BatchTv, item.getGoodsBatchName());
        helper.setText(R.id.item_NumberTv, item.getDetailNum());
        helper.setText(R.id.item_ScannedNumberTv, item.getDetailSendNum());
        RadioButton radioButton = helper.getView(R.id.selectRB);
        RelativeLayout relativeLayout = helper.getView(R.id.item_NumberRl);
        if(helper.getAdapterPosition() == selecePos){
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }
        // Compares the two counts as text, so "5" and "5" match and turn blue, but "5" and "5.0"
        // stay orange.
        if (item.getDetailNum().equals(item.getDetailSendNum())) {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        } else {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        }
    }

}
