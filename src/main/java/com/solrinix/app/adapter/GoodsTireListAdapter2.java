/*
 * Renders each tyreNum/barCode pair from a goods entry as one row, with the tire number beside its
 * barcode, for the vertical list inside GoodsTireAdapter.
 */
package com.solrinix.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GoodsTireListAdapter2 extends BaseQuickAdapter<TireCodeListInfo.TireCodeEntity.TyreNumAndBarCodes, BaseViewHolder> {


    public GoodsTireListAdapter2(List<TireCodeListInfo.TireCodeEntity.TyreNumAndBarCodes> data) {
        super(R.layout.item_tirelist_barcode, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TireCodeListInfo.TireCodeEntity.TyreNumAndBarCodes item) {
        // Both fields are set on every bind because BaseQuickAdapter recycles the row views.
        helper.setText(R.id.item_tire, item.getTyreNum());
        helper.setText(R.id.item_tvBarCode, item.getBarCode());
    }
}
