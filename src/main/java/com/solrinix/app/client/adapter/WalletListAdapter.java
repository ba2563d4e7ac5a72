/*
 * Binds WalletListBean data entries to wallet rows through BaseQuickAdapter's convert. Each row
 * shows the company name, an optional department line, and the quota, arrears, occupy and money
 * amounts.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.WalletListBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class WalletListAdapter extends BaseQuickAdapter<WalletListBean.ResultBean.DataBean, BaseViewHolder> {

    public WalletListAdapter(List<WalletListBean.ResultBean.DataBean> data) {
        super(R.layout.item_wallet, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletListBean.ResultBean.DataBean item) {
        helper.setText(R.id.tv_comName, item.getComName());

        LinearLayout linearLayout=helper.getView(R.id.ll_comDepartmentName);
        // A null or empty department name hides the whole department block. Otherwise the block is
        // shown and filled, which also restores a recycled row whose block had been hidden.
        if (TextUtils.isEmpty(item.getComDepartmentName())){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comDepartmentName, item.getComDepartmentName());
        }

        // The amounts are shown exactly as the bean supplies them, with no formatting here.
        helper.setText(R.id.tv_quotaMoney, item.getQuotaMoney());
        helper.setText(R.id.tv_arrearsMoney, item.getArrearsMoney());
        helper.setText(R.id.tv_occupyMoney, item.getOccupyMoney());
        helper.setText(R.id.tv_money, item.getMoney());



    }
}
