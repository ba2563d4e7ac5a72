/*
 * Draws each out-stock order row in item_salescanout: date, order number and client as labelled
 * text, the sent and total counts as "sent/total", and a circular progress bar filled by sent out
 * of total.
 */
package com.solrinix.app.tirescan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleScanOutListAdapter extends BaseQuickAdapter<SaleOutScanBackBean.ResultBean, BaseViewHolder> {
    public SaleScanOutListAdapter(List<SaleOutScanBackBean.ResultBean> retailStoreList) {
        super(R.layout.item_salescanout, retailStoreList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.dateTv, "日期：" + item.getDates());
        helper.setText(R.id.orderTv, "单号：" + item.getNumber());
        helper.setText(R.id.clientTv, "客户：" + item.getClientName());
        helper.setText(R.id.allNumTv, item.getSendNum() + "/" + item.getNum());

        CircleProgressBar circleProgressBar = helper.getView(R.id.circleProgress);
        // The maximum is set before the progress, so a row with sendNum 3 and num 5 shows "3/5"
        // and a ring filled three fifths.
        circleProgressBar.setMax(item.getNum());
        circleProgressBar.setProgress(item.getSendNum());
    }
}
