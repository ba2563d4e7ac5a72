/*
 * Binds each tyre detail row to its tyre number, with 未知胎号 when it is missing, and shows the
 * barcode and its two divider images only when the stored diy_id equals one fixed value. The
 * delete view is registered so the host's child-click listener receives its taps.
 */
package com.solrinix.app.qianzhicang.allotscan;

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

public class QzcAllotSaleOutDetailAdapter extends BaseQuickAdapter<QzcAllotTyreDetailBackBean.ResultBean, BaseViewHolder> {

    public QzcAllotSaleOutDetailAdapter(List<QzcAllotTyreDetailBackBean.ResultBean> data) {
        super(R.layout.rvitem_mfrs_tyre_detail_activity_qzc_allot, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcAllotTyreDetailBackBean.ResultBean item) {
        helper.setText(R.id.item_TyreTv, TextUtils.isEmpty(item.getTyreNum()) ? "未知胎号" : item.getTyreNum());
        /**
         * 仅指定的定制版本显示消费码
         */
        ImageView img_line = helper.getView(R.id.img_line);
        // These three views are shown or hidden together.
        TextView item_barCode = helper.getView(R.id.item_barCode);
        ImageView bottom_line3 = helper.getView(R.id.bottom_line3);
        helper.addOnClickListener(R.id.item_DeleteTv);
        // Read from SpUtils on every bind; the default "" falls into the hidden branch.
        String diy_id = SpUtils.getInstance(mContext).getString("diy_id", "");
        // Both branches set all three visibilities, because a recycled holder could keep the state
        // from its previous row.
        if (!TextUtils.isEmpty(diy_id) && diy_id.equals("2020080001")) {
                img_line.setVisibility(View.VISIBLE);
                item_barCode.setVisibility(View.VISIBLE);
                bottom_line3.setVisibility(View.VISIBLE);
                // An empty barcode shows 未知消费码 instead of a blank field.
                item_barCode.setText(TextUtils.isEmpty(item.getBarCode()) ? "未知消费码" : item.getBarCode());
            }else {
                img_line.setVisibility(View.GONE);
                item_barCode.setVisibility(View.GONE);
                bottom_line3.setVisibility(View.GONE);
            }
    }
}
