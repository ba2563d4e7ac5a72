/*
 * Binds the goods lines of a delivery invoice through BaseQuickAdapter, with the same row layout
 * and fields as DeliveryOrderDetailsAdapter; the library inflates and recycles rows and calls
 * convert for each bound item.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class DeliveryOrderDetailsAdapter2 extends BaseQuickAdapter<InvoiceDetailsBean.Result, BaseViewHolder> {

    public DeliveryOrderDetailsAdapter2(List<InvoiceDetailsBean.Result> data) {
        super(R.layout.item_delivery_order_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InvoiceDetailsBean.Result item) {
        holder.setText(R.id.item_tvGoodsName, item.getGoodsName());
        holder.setText(R.id.item_tvGoodsNmuber, item.getSendGoodsNum());
    }
}
