/*
 * Shows one summary row per invoice line: source type, order number, count, amount and the amount
 * with tax taken out. Lines whose modify sign is "1" show their edited getThisMoney instead of
 * getMoney and hide the count. Every row registers its delete icon as a child click for the
 * adapter's click listener.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InvoiceBottomAllAdapter extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {

    public InvoiceBottomAllAdapter(List<InvoiceAddBean2.DataBean> list) {
        super(R.layout.item_invoice_bottom_all, list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {
        helper.setText(R.id.item_tvSource, item.getSourceType());
        helper.setText(R.id.item_tvOrderNumber, item.getNumber());
        helper.setText(R.id.item_tvNum, item.getNum());
        if (!TextUtils.isEmpty(item.getModifySign()) && item.getModifySign().equals("1")){
            helper.setText(R.id.item_tvMoney, Mutils.removeZero(item.getThisMoney()));
            // The tax factor is (100 + getOutCess) / 100 at scale 2, and the shown amount is
            // divided by it at scale 2. With an out cess of 13 and an amount of 226, the factor is
            // 1.13 and the row shows 200.
            double taxFactor = Arith.div("" + Arith.add("100", item.getOutCess()), "100", 2);
            helper.setText(R.id.item_tvNoTaxMoney, Mutils.removeZero(""+Arith.div(item.getThisMoney(), ""+taxFactor,2)));
        }else {
            helper.setText(R.id.item_tvMoney, Mutils.removeZero(item.getMoney()));
            double taxFactor = Arith.div("" + Arith.add("100", item.getOutCess()), "100", 2);
            helper.setText(R.id.item_tvNoTaxMoney, Mutils.removeZero(""+Arith.div(item.getMoney(), ""+taxFactor,2)));
        }

        TextView tvNumName = helper.getView(R.id.tv_num_title);
        TextView number = helper.getView(R.id.item_tvNum);
        // The same modify-sign test decides whether the count label and the count value take space
        // in the row.
        if (!TextUtils.isEmpty(item.getModifySign()) && item.getModifySign().equals("1")){
            tvNumName.setVisibility(View.GONE);
            number.setVisibility(View.GONE);
        }else {
            tvNumName.setVisibility(View.VISIBLE);
            number.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.item_ivDelete);

    }

}
