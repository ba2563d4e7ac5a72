/*
 * Fills each row of the service cost list from one ResultBean, putting the company name, date,
 * number, source and service charge into item_service_cost's text views.
 */
package com.solrinix.app.qianzhicang.servicecost;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ServiceCostListAdapter extends BaseQuickAdapter<ServiceCostListBean.ResultBean, BaseViewHolder> {
    public ServiceCostListAdapter(List<ServiceCostListBean.ResultBean> data) {
        super(R.layout.item_service_cost, data);
    }

    /**
     * Called once for each row being displayed. It only copies the five values into their text
     * views and does no formatting or null handling of its own.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ServiceCostListBean.ResultBean item) {
        helper.setText(R.id.tv_com, item.getComName());
        helper.setText(R.id.tv_date, item.getDates());
        helper.setText(R.id.tv_number, item.getNumbers());
        helper.setText(R.id.tv_from, item.getSource());
        helper.setText(R.id.tv_money, item.getServiceCharge());
    }
}
