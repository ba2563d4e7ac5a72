/*
 * Renders one summary row per receive-money record using the item_receive_money layout. It copies
 * the company, date, number, client, department, personnel, money and state strings straight into
 * their text views. Nothing is formatted or filtered here, so each row shows exactly what its
 * ResultBean holds.
 */
package com.solrinix.app.receivemoney;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReceiveMoneyListAdapter extends BaseQuickAdapter<ReceiveMoneyListBean.ResultBean, BaseViewHolder> {
    public ReceiveMoneyListAdapter(List<ReceiveMoneyListBean.ResultBean> data) {
        // The given list becomes the adapter's data, and each of its entries is bound to one row
        // by convert.
        super(R.layout.item_receive_money, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveMoneyListBean.ResultBean item) {
        helper.setText(R.id.tv_comName, item.getComName());
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_comDepartmentName, item.getComDepartmentName());
        helper.setText(R.id.tv_comPersonnelName, item.getComPersonnelName());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_incomeNewState, item.getIncomeNewState());
    }


}
