/*
 * Fills one list row per delete-tyre record from the rvitem_delete_tyre_activity_qzc layout. It
 * shows the order number, client, goods and tyre number, each with a Chinese label prefix. When a
 * value is empty, a placeholder appears in its place.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 销售出库删除胎号适配器
 */
public class QzcSaleOutDeleteAdapter extends BaseQuickAdapter<QzcSaleOutDeleteTyreBean.ResultBean, BaseViewHolder> {
    public QzcSaleOutDeleteAdapter(List<QzcSaleOutDeleteTyreBean.ResultBean> data) {
        super(R.layout.rvitem_delete_tyre_activity_qzc, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcSaleOutDeleteTyreBean.ResultBean data) {
        // Registers the delete view as a child click target, so taps on it reach the host through
        // the adapter's child click listener.
        helper.addOnClickListener(R.id.item_DeleteTv);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder text.
        helper.setText(R.id.item_OrderNumberTv,"单号:" + (TextUtils.isEmpty(data.getNumber())?"未知单号":data.getNumber()));
        helper.setText(R.id.item_NameTv,"客户:" + (TextUtils.isEmpty(data.getClientName())?"未知客户":data.getClientName()));
        helper.setText(R.id.item_TyreGoodsTv,"商品:" + (TextUtils.isEmpty(data.getGoodsName())?"未知商品": data.getGoodsName()));
        helper.setText(R.id.item_TyreTv,"胎号:" + (TextUtils.isEmpty(data.getTyreNum())?"未知胎号":data.getTyreNum()));
    }
}
