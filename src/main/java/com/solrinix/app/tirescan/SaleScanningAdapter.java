/*
 * Binds order detail rows into rvitem_mfrs_scanning_activity. Each row shows the goods name, or a
 * placeholder when the name is empty, with warehouse, storage location, batch, and the ordered and
 * scanned counts. The radio button marks the row at selecePos, and the count area is blue when the
 * ordered and scanned counts match and orange otherwise.
 */
package com.solrinix.app.tirescan;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 扫描明细列表，标记选中行及已扫完的行
 */
public class SaleScanningAdapter extends BaseQuickAdapter<OrderDetailBackBean.ResultBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is checked until setSelecePos is called. Setting it does not
     * redraw rows, so the caller must notify the adapter afterwards.
     */
    private int selecePos;

    public SaleScanningAdapter(List<OrderDetailBackBean.ResultBean> data) {
        super(R.layout.rvitem_mfrs_scanning_activity, data);
    }

    public void setSelecePos(int selecePos) {
        this.selecePos = selecePos;
    }

    public int getSelecePos() {
        return selecePos;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailBackBean.ResultBean item) {
        String goodsName = "未知商品名";

        if (!TextUtils.isEmpty(item.getGoodsName())) {
            goodsName = item.getGoodsName();
        }
        helper.setText(R.id.titleTv, goodsName);
        helper.setText(R.id.item_WarehouseTv, item.getComWarehouseName());
        helper.setText(R.id.item_CargoLocationTv, item.getComStorageName());
        helper.setText(R.id.item_BatchTv, item.getGoodsBatchName());
        helper.setText(R.id.item_NumberTv, item.getDetailNum());
        helper.setText(R.id.item_ScannedNumberTv, item.getDetailSendNum());

        RadioButton selectRB = helper.getView(R.id.selectRB);
        RelativeLayout rlNumber = helper.getView(R.id.item_NumberRl);

        // Compares the holder's adapter position, so exactly one bound row at that position shows
        // as checked and recycled rows are unchecked.
        if (helper.getAdapterPosition() == selecePos) {
            selectRB.setChecked(true);
        } else {
            selectRB.setChecked(false);
        }

        // The counts are compared with equals and must match exactly: "5" and "5" give blue, while
        // "5" and "3" give orange.
        if (item.getDetailNum().equals(item.getDetailSendNum())) {
            rlNumber.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        } else {
            rlNumber.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        }
    }
}
