/*
 * Binds each order in the list to one item_order_accept row. Eight text fields are copied straight
 * from the order, then two flags set the urgent badge and the status label with its colour.
 */
package com.solrinix.app.orderaccept;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrderAcceptAdapter extends BaseQuickAdapter<OrderAcceptBean.ResultBean, BaseViewHolder> {
    public OrderAcceptAdapter(List<OrderAcceptBean.ResultBean> data) {
        super(R.layout.item_order_accept, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderAcceptBean.ResultBean item) {
        helper.setText(R.id.tv_com, item.getComName());
        helper.setText(R.id.tv_date, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_money, item.getTotal());
        helper.setText(R.id.tv_from, item.getOrderTypeName());
        helper.setText(R.id.tv_payStyle, item.getOnLinePaymentModeName());
        TextView tv_tip = helper.getView(R.id.tv_tip);
        String urgentSign = item.getUrgentSign();
        // Only the exact string "1" shows the badge; null, empty or any other value hides it. Both
        // branches set visibility because recycled rows keep the previous item's state.
        if (!TextUtils.isEmpty(urgentSign) && urgentSign.equals("1")) {
            //紧急
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        TextView tv_status = helper.getView(R.id.tv_status);
        String endSign = item.getEndSign();
        // Same rule as the urgent flag: "1" gives the green label, and anything else, including
        // null, gives the pink one. Text and colour are set in both branches so that reused rows
        // are reset.
        if (!TextUtils.isEmpty(endSign) && endSign.equals("1")) {
            //已受理
            tv_status.setText("已受理");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            tv_status.setText("未受理");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.pink));
        }
    }
}
