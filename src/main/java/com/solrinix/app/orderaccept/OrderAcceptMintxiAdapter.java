/*
 * List adapter for the summary screen that copies each detail bean's text fields into one item
 * row. Values are shown exactly as stored, so any trimming of trailing zeros has to happen before
 * a bean reaches the list.
 */
package com.solrinix.app.orderaccept;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrderAcceptMintxiAdapter extends BaseQuickAdapter<OrderAcceptDetailBean.DetailsBean, BaseViewHolder> {

    public OrderAcceptMintxiAdapter(List<OrderAcceptDetailBean.DetailsBean> data) {
        super(R.layout.item_order_accept_mingxi, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderAcceptDetailBean.DetailsBean item) {
        // The number comes from the adapter position, so the first row shows "1." and the numbers
        // shift when rows are inserted or removed.
        helper.setText(R.id.tv_number, (helper.getAdapterPosition() + 1) + ".");
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_comWarehouseName, item.getComWarehouseName());

        helper.setText(R.id.tv_num, item.getRemainNum());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_one_div, item.getFavourableOne());
        helper.setText(R.id.tv_rate, item.getDiscount());
        helper.setText(R.id.tv_all_div, item.getFavourable());
        helper.setText(R.id.tv_div_money, item.getCouponsMoney());
        helper.setText(R.id.tv_js_price, item.getFavourablePrice());
        helper.setText(R.id.tv_js_money, item.getTotal());
    }


}
