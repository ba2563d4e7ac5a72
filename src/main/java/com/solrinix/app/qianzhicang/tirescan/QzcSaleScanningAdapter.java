/*
 * Binds the goods lines of an order for scanning, showing warehouse, storage, batch and the total
 * and scanned counts. One row is marked selected by comparing each holder's adapter position with
 * a stored index. Each row's count area is coloured by whether the two counts match.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class QzcSaleScanningAdapter extends BaseQuickAdapter<QzcOrderDetailBackBean.ResultBean, BaseViewHolder> {


    /**
     * Starts at 0, so the first row shows checked until the caller sets another index. Setting it
     * does not redraw anything; the caller must notify the adapter.
     */
    private int selecePos;

    public QzcSaleScanningAdapter(List<QzcOrderDetailBackBean.ResultBean> mList) {
        super(R.layout.rvitem_mfrs_scanning_activity_qzc, mList);

    }

    public void setSelecePos(int selecePos) {
        this.selecePos = selecePos;
    }

    public int getSelecePos() {
        return selecePos;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcOrderDetailBackBean.ResultBean item) {
        helper.setText(R.id.titleTv, TextUtils.isEmpty(item.getGoodsName()) ? "未知商品名" : item.getGoodsName());
        helper.setText(R.id.item_WarehouseTv, item.getComWarehouseName());
        helper.setText(R.id.item_CargoLocationTv, item.getComStorageName());
        helper.setText(R.id.item_BatchTv, item.getGoodsBatchName());
        helper.setText(R.id.item_NumberTv, item.getDetailNum());
        helper.setText(R.id.item_ScannedNumberTv, item.getDetailSendNum());
        RadioButton selectRB = helper.getView(R.id.selectRB);
        RelativeLayout itemNumberRL = helper.getView(R.id.item_NumberRl);

        // Both branches are needed because a reused holder may still carry the checked state of
        // another row.
        if (helper.getAdapterPosition() == selecePos) {
            selectRB.setChecked(true);
        } else {
            selectRB.setChecked(false);
        }
        // A plain text comparison: "5" and "5" give blue, while "5" and "3" give orange. Values
        // that are equal as numbers but written differently, such as "5" and "5.0", also give
        // orange.
        if (item.getDetailNum().equals(item.getDetailSendNum())) {
            itemNumberRL.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        } else {
            itemNumberRL.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        }
    }
}
