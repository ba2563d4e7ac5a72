/*
 * Binds each InvoiceAddBean2.DataBean in the list to one item_invoice_add_detail_out2 row as plain
 * text, with no number formatting and no click handling.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InvoiceAddOutAdapter2 extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {

    public InvoiceAddOutAdapter2(List<InvoiceAddBean2.DataBean> list) {
        super(R.layout.item_invoice_add_detail_out2, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_num, item.getNum());
        // The price view is filled from getTotalPrice, while the money view below takes getTotal.
        helper.setText(R.id.tv_price, item.getTotalPrice());
        helper.setText(R.id.tv_money, item.getTotal());

    }

}
