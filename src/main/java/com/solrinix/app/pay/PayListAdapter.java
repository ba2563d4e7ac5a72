/*
 * Fills item_pay_list rows with a payment document's header text and a colored status label. The
 * status checks finishSign before checkSign. A finishSign of "0" marks the document as not
 * submitted whatever checkSign holds. Otherwise a checkSign of "0" means not reviewed and "1"
 * means reviewed.
 */
package com.solrinix.app.pay;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<PayListBean.ResultBean, BaseViewHolder> {

    public PayListAdapter(List<PayListBean.ResultBean> data) {
        super(R.layout.item_pay_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.ResultBean item) {
        holder.setText(R.id.tv_comName, item.getComName());
        holder.setText(R.id.tv_dates, item.getDates());
        holder.setText(R.id.tv_number, item.getNumber());
        holder.setText(R.id.tv_manufacturerName, item.getManufacturerName());
        holder.setText(R.id.tv_comDepartmentName, item.getComDepartmentName());
        holder.setText(R.id.tv_comPersonnelName, item.getComPersonnelName());
        holder.setText(R.id.tv_money, item.getMoney());
        // Only this label's text and color vary by state; the other fields are copied as plain
        // text.
        TextView tvStatus = holder.getView(R.id.tv_status);
        String finishSign = item.getFinishSign();
        String checkSign = item.getCheckSign();
        // For example, finishSign "0" with checkSign "1" still shows the pink not-submitted label.
        if (!TextUtils.isEmpty(finishSign) && finishSign.equals("0")){
            tvStatus.setText("未提交");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.pink));
        }else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("0")){
            tvStatus.setText("未审核");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
        }else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")){
            tvStatus.setText("已审核");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            tvStatus.setText("");
        }

    }
}
