/*
 * Shows invoice detail lines grouped by source. Only the first row of each run of adjacent lines
 * with the same source id and type draws a source header. A divider style shows whether the next
 * row stays in the same group. Grouping compares neighbours through getData and the holder's
 * adapter position, so lines from one source must sit next to each other to share a header. Lines
 * with modify sign "1" show their edited amount and hide goods name, quantity and price, and every
 * row registers a delete icon as a child click.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InvoiceBottomDetailAdapter extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {

    public InvoiceBottomDetailAdapter(List<InvoiceAddBean2.DataBean> list) {
        super(R.layout.item_invoice_bottom_detail, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {

        // An empty source type falls back to a fixed label, so the source field is never blank.
        if (!TextUtils.isEmpty(item.getSourceType())){
            helper.setText(R.id.item_tvSource, item.getSourceType());
        }else {
            helper.setText(R.id.item_tvSource, "未关联出库");
        }

        helper.setText(R.id.item_tvOrderNumber, item.getNumber());
        LinearLayout ll_number = helper.getView(R.id.ll_number);
        // The order number block is collapsed when the line has no number.
        if (!TextUtils.isEmpty(item.getNumber())){
            ll_number.setVisibility(View.VISIBLE);
        }else {
            ll_number.setVisibility(View.GONE);
        }
        helper.setText(R.id.item_tvGoodsName, item.getGoodsName());
        helper.setText(R.id.item_tvNum, item.getInputNum());
        helper.setText(R.id.item_tvPrice, Mutils.removeZero(item.getPrice()));
        if (!TextUtils.isEmpty(item.getModifySign()) && item.getModifySign().equals("1")){
            helper.setText(R.id.item_tvMoney, Mutils.removeZero(item.getThisMoney()));
        }else {
            helper.setText(R.id.item_tvMoney, Mutils.removeZero(item.getMoney()));
        }
        helper.setText(R.id.item_tvNoTaxMoney, Mutils.removeZero(item.getRmtMoney()));
        helper.setText(R.id.item_tvNoTaxPrice, Mutils.removeZero(item.getRmtPrice()));

        LinearLayout llSource = helper.getView(R.id.ll_sourceNumber);

        // The header is hidden when this row and the previous one both have empty source ids. It
        // is also hidden when the previous row's non-empty source id and type equal this row's.
        // For example, a line with id "5" and type "x" that follows another with the same values
        // loses its header. The first row always shows its header.
        if (helper.getAdapterPosition() > 0 ){
            InvoiceAddBean2.DataBean leaveBean = getData().get(helper.getAdapterPosition() - 1);
            if (TextUtils.isEmpty(leaveBean.getSourceId()) && TextUtils.isEmpty(item.getSourceId())){
                llSource.setVisibility(View.GONE);
            }else if (!TextUtils.isEmpty(leaveBean.getSourceId()) && !TextUtils.isEmpty(leaveBean.getSourceId()) &&
                    leaveBean.getSourceId().equals(item.getSourceId())
                    && !TextUtils.isEmpty(leaveBean.getSourceType()) && !TextUtils.isEmpty(leaveBean.getSourceType()) &&
                            leaveBean.getSourceType().equals(item.getSourceType())){
                llSource.setVisibility(View.GONE);
            }else {
                llSource.setVisibility(View.VISIBLE);
            }
        }else {
            llSource.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_goodsName = helper.getView(R.id.ll_goodsName);
        LinearLayout ll_num_price = helper.getView(R.id.ll_num_price);
        if (!TextUtils.isEmpty(item.getModifySign()) && item.getModifySign().equals("1")){
            ll_goodsName.setVisibility(View.GONE);
            ll_num_price.setVisibility(View.GONE);
        }else {
            ll_goodsName.setVisibility(View.VISIBLE);
            ll_num_price.setVisibility(View.VISIBLE);
        }

        View viewLine1 = helper.getView(R.id.view_line_1);
        View viewLine2 = helper.getView(R.id.view_line_2);

        // view_line_1 marks a row that is followed by another of the same source, and view_line_2
        // marks the end of a group or of the list. StringUtils.equals treats two nulls as equal,
        // so neighbouring lines without any source also count as one group here.
        if (helper.getAdapterPosition() < getData().size() - 1){
            InvoiceAddBean2.DataBean nextBean = getData().get(helper.getAdapterPosition() + 1);
            if (StringUtils.equals(nextBean.getSourceId(), item.getSourceId()) &&
                    StringUtils.equals(nextBean.getSourceType(), item.getSourceType())){
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
            }else {
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
            }
        }else {
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.item_ivDelete);

    }

}
