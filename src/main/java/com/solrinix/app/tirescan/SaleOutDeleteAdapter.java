/*
 * Binds each SaleOutDeleteTyreBean.ResultBean to a row of the rvitem_delete_tyre_activity layout,
 * showing order number, client, goods and tyre number behind fixed labels, and registers the
 * delete view for child-click callbacks.
 */
package com.solrinix.app.tirescan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleOutDeleteAdapter extends BaseQuickAdapter<SaleOutDeleteTyreBean.ResultBean, BaseViewHolder> {
    public SaleOutDeleteAdapter(List<SaleOutDeleteTyreBean.ResultBean> list) {
        super(R.layout.rvitem_delete_tyre_activity, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaleOutDeleteTyreBean.ResultBean item) {
        // Routes taps on the delete view to the adapter's item-child-click listener, where the row
        // position is available.
        helper.addOnClickListener(R.id.item_DeleteTv);
        // TextUtils.isEmpty is true for both null and empty text, so either one shows the
        // placeholder.
        helper.setText(R.id.item_OrderNumberTv, "单号:"+(TextUtils.isEmpty(item.getNumber())?"未知单号":item.getNumber()));
        helper.setText(R.id.item_NameTv, "客户:"+(TextUtils.isEmpty(item.getClientName())?"未知客户":item.getClientName()));
        helper.setText(R.id.item_TyreGoodsTv, "商品:"+(TextUtils.isEmpty(item.getGoodsName())?"未知商品":item.getGoodsName()));
        helper.setText(R.id.item_TyreTv, "胎号:"+(TextUtils.isEmpty(item.getTyreNum())?"未知胎号":item.getTyreNum()));
    }
}
