/*
 * Renders one card per sales shipment from a list of result beans, showing date, shipment number,
 * client, and optional order and outbound numbers. A ring and an "x/y" label show shipped count
 * against total count. The mall flag is read on every bind and switches the ring and label between
 * two colour resources.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class QzcSaleScanOutListAdapter extends BaseQuickAdapter<QzcSaleOutScanBackBean.ResultBean, BaseViewHolder> {

    /**
     * Read only inside convert, so rows already on screen keep their old colours until the caller
     * rebinds them, for example with notifyDataSetChanged.
     */
    private boolean isMall;

    public QzcSaleScanOutListAdapter(List<QzcSaleOutScanBackBean.ResultBean> datas) {
        super(R.layout.item_salescanout_qzc, datas);
    }

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcSaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.dateTv, "日期：" + item.getDates());

        helper.setText(R.id.orderTv, "发货单号：" + item.getNumber());

        TextView tv_outStoreOrderNumber = (TextView) helper.getView(R.id.tv_outStoreOrderNumber);
        TextView tv_outStoreNumber = (TextView) helper.getView(R.id.tv_outStoreNumber);
        // An empty or null number hides its line with GONE, not INVISIBLE, so the card shrinks.
        // The else branch is needed because holders are reused and may still be visible from an
        // earlier row.
        if (!TextUtils.isEmpty(item.getOutStoreOrderNumber())) {
            tv_outStoreOrderNumber.setVisibility(View.VISIBLE);
            tv_outStoreOrderNumber.setText("订单单号：" + item.getOutStoreOrderNumber());
        } else {
            tv_outStoreOrderNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getOutStoreNumber())) {
            tv_outStoreNumber.setVisibility(View.VISIBLE);
            tv_outStoreNumber.setText("出库单号：" + item.getOutStoreNumber());
        } else {
            tv_outStoreNumber.setVisibility(View.GONE);
        }

        helper.setText(R.id.clientTv, "客户：" + item.getClientName());


        // The label and the ring share the same two values: sendNum 3 and num 10 show "3/10" and a
        // ring 30% full.
        helper.setText(R.id.allNumTv, item.getSendNum() + "/" + item.getNum());
        CircleProgressBar circleProgress = (CircleProgressBar) helper.getView(R.id.circleProgress);
        circleProgress.setMax(item.getNum());
        circleProgress.setProgress(item.getSendNum());
        // Both gradient ends and the label get the same colour, so the ring draws as one solid
        // colour in either mode.
        if (isMall) {
            circleProgress.setProgressEndColor(mContext.getResources().getColor(R.color.home_orange));
            circleProgress.setProgressStartColor(mContext.getResources().getColor(R.color.home_orange));
            helper.setTextColor(R.id.allNumTv, mContext.getResources().getColor(R.color.home_orange));
        } else {
            circleProgress.setProgressEndColor(mContext.getResources().getColor(R.color.cc));
            circleProgress.setProgressStartColor(mContext.getResources().getColor(R.color.cc));
            helper.setTextColor(R.id.allNumTv, mContext.getResources().getColor(R.color.cc));
        }
    }
}
