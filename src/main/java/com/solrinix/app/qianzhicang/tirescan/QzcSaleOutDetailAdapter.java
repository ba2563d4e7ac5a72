/*
 * Fills one row per tyre detail item, always showing the tyre number, or a placeholder when it is
 * empty, and a delete click target. A barcode text and its two divider images appear only when the
 * stored "diy_id" preference exactly equals one specific value. For any other value, including an
 * unset preference, all three are hidden.
 */
package com.solrinix.app.qianzhicang.tirescan;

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

/**
 * 销售详情adapter
 */
public class QzcSaleOutDetailAdapter extends BaseQuickAdapter<QzcTyreDetailBackBean.ResultBean, BaseViewHolder> {
    public QzcSaleOutDetailAdapter(List<QzcTyreDetailBackBean.ResultBean> data) {
        super(R.layout.rvitem_mfrs_tyre_detail_activity_qzc, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcTyreDetailBackBean.ResultBean item) {

        helper.setText(R.id.item_TyreTv, TextUtils.isEmpty(item.getTyreNum()) ? "未知胎号" : item.getTyreNum());
        ImageView imgLine = (ImageView)helper.getView(R.id.img_line);
        TextView barCode = (TextView)helper.getView(R.id.item_barCode);
        ImageView bottomLine = (ImageView)helper.getView(R.id.bottom_line3);

        helper.addOnClickListener(R.id.item_DeleteTv);

        // Read from preferences on every bind, so a change to the setting shows on the next rows
        // that are bound.
        String diyPlatform = SpUtils.getInstance(mContext).getString("diy_id", "");
        if(!TextUtils.isEmpty(diyPlatform) && diyPlatform.equals("2020080001")){
            imgLine.setVisibility(View.VISIBLE);
            barCode.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            // Null or empty barcode shows the placeholder; the text is only set when the barcode
            // view is visible.
            barCode.setText(TextUtils.isEmpty(item.getBarCode()) ? "未知消费码" : item.getBarCode());
        }else{
            // Hiding must be explicit here because a recycled row may still carry views made
            // visible by an earlier bind.
            imgLine.setVisibility(View.GONE);
            barCode.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }
}
