/*
 * Binds each TyreDetailBackBean.ResultBean to a tyre-detail row showing the tyre number. A bar
 * code row and its divider lines are shown only when the saved diy_id preference matches one
 * value; otherwise those three views are hidden.
 */
package com.solrinix.app.tirescan;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleOutDetailAdapter extends BaseQuickAdapter<TyreDetailBackBean.ResultBean, BaseViewHolder> {
    public SaleOutDetailAdapter(List<TyreDetailBackBean.ResultBean> list) {
        super(R.layout.rvitem_mfrs_tyre_detail_activity, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TyreDetailBackBean.ResultBean item) {
        helper.setText(R.id.item_TyreTv, TextUtils.isEmpty(item.getTyreNum()) ? "未知胎号" : item.getTyreNum());
        ImageView imgLine = helper.getView(R.id.img_line);
        TextView barCodeTv = helper.getView(R.id.item_barCode);
        ImageView line3 = helper.getView(R.id.bottom_line3);
        // Delete taps reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.item_DeleteTv);
        // Read on every bind with an empty default, so a missing key hides the bar code row.
        String savedEnviromentId = SpUtils.getInstance(mContext).getString("diy_id", "");
        // the bar code row is only shown for this one environment id
        if (!TextUtils.isEmpty(savedEnviromentId) && savedEnviromentId.equals("2020080001")) {
            imgLine.setVisibility(View.VISIBLE);
            barCodeTv.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            barCodeTv.setText(TextUtils.isEmpty(item.getBarCode()) ? "未知消费码" : item.getBarCode());
        } else {
            imgLine.setVisibility(View.GONE);
            barCodeTv.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }
}
