/*
 * Fills each order-goods row with the goods name, a quantity label and an amount label with a yen
 * sign, all taken straight from the bean with no calculation, so the amount shown is whatever
 * total the bean carries.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * desc   :订单商品
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean, BaseViewHolder> {

    public OrderGoodsAdapter(List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> data) {
        super(R.layout.item_order_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean item) {
        helper.setText(R.id.txt_name,item.getGoodsName());
        helper.setText(R.id.txt_number,"数量: "+item.getNum());
        helper.setText(R.id.moneyTv,"金额: ¥"+item.getTotal());

    }
}
