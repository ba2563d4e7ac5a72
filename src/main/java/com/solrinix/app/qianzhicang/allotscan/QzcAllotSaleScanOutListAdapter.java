/*
 * Binds each scanned-out allot order row: date, number and warehouse text, plus a done/total
 * counter and a circular progress bar built from the same two counts. The isMall flag, set before
 * binding, picks the orange or the cc color for both the bar and the counter.
 */
package com.solrinix.app.qianzhicang.allotscan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class QzcAllotSaleScanOutListAdapter extends
        BaseQuickAdapter<QzcAllotSaleOutScanBackBean.ResultBean, BaseViewHolder> {
    public QzcAllotSaleScanOutListAdapter(List<QzcAllotSaleOutScanBackBean.ResultBean> data) {
        super(R.layout.item_salescanout_qzc_allot, data);
    }

    /**
     * Read on every bind, so after changing it the list must be redrawn for rows already shown to
     * pick up the new color.
     */
    private boolean isMall;

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcAllotSaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.dateTv,"日期："+item.getDates());
        helper.setText(R.id.orderTv,"单号："+item.getNumber());
        helper.setText(R.id.clientTv,"仓库："+item.getMoveIncomWarehouseNames());
        // The done count is total minus remaining; with num 10 and leaveNum 3 the counter reads
        // 7/10 and the bar fills to 7 of a max of 10.
        int alleadyUp = item.getNum()-item.getLeaveNum();
        helper.setText(R.id.allNumTv,alleadyUp+"/"+item.getNum());
        CircleProgressBar circleProgressBar=helper.getView(R.id.circleProgress);
        circleProgressBar.setMax(item.getNum());
        circleProgressBar.setProgress(item.getNum()-item.getLeaveNum());
        if (isMall) {
            circleProgressBar.setProgressEndColor(mContext.getResources().getColor(R.color.home_orange));
            circleProgressBar.setProgressStartColor(mContext.getResources().getColor(R.color.home_orange));
            helper.setTextColor(R.id.allNumTv,mContext.getResources().getColor(R.color.home_orange));
        }else {
            circleProgressBar.setProgressEndColor(mContext.getResources().getColor(R.color.cc));
            circleProgressBar.setProgressStartColor(mContext.getResources().getColor(R.color.cc));
            helper.setTextColor(R.id.allNumTv,mContext.getResources().getColor(R.color.cc));
        }
    }
}
