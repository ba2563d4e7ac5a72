/*
 * Binds each row of a tyre delete list to a label-prefixed order number, goods name and tyre
 * number, showing fallback text when a value is missing, and exposes the delete button to the
 * host's child-click listener.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class QzcAllotSaleOutDeleteAdapter extends BaseQuickAdapter<QzcAllotSaleOutDeleteTyreBean.ResultBean, BaseViewHolder> {

    public QzcAllotSaleOutDeleteAdapter(List<QzcAllotSaleOutDeleteTyreBean.ResultBean> data) {
        super(R.layout.rvitem_delete_tyre_activity_qzc_allot, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcAllotSaleOutDeleteTyreBean.ResultBean item) {
        // Lets the host's child-click listener receive taps on the delete view, with the row's
        // position identifying the bean.
        helper.addOnClickListener(R.id.item_DeleteTv);
        // TextUtils.isEmpty treats both null and "" as missing, so either one shows 未知单号.
        helper.setText(R.id.item_OrderNumberTv, "单号:" + (TextUtils.isEmpty(item.getNumber())?"未知单号":item.getNumber()));
        helper.setText(R.id.item_TyreGoodsTv,"商品:"+ (TextUtils.isEmpty(item.getGoodsName())?"未知商品":item.getGoodsName()));
        helper.setText(R.id.item_TyreTv,"胎号:"+ (TextUtils.isEmpty(item.getTyreNum())?"未知胎号":item.getTyreNum()));
    }
}
