/*
 * Adapter for the stock-selection list that switches every row between two layouts based on one
 * flag held for the whole list. When the flag equals "0", only the item name is shown; otherwise
 * the name, batch, warehouse and usable quantity are shown.
 */
package com.solrinix.app.orderaccept;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrderAcceptStorageAdapter extends BaseQuickAdapter<OrderAcceptStorageBean.ResultBean, BaseViewHolder> {

    /**
     * Set by the activity from each server response before it calls notifyDataSetChanged; it
     * applies to all rows, not per item.
     */
    private String canUseNumSign;

    public OrderAcceptStorageAdapter(List<OrderAcceptStorageBean.ResultBean> data) {
        super(R.layout.item_order_accept_storage, data);
    }

    public String getCanUseNumSign() {
        return canUseNumSign;
    }

    public void setCanUseNumSign(String canUseNumSign) {
        this.canUseNumSign = canUseNumSign;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderAcceptStorageBean.ResultBean item) {

        LinearLayout ll_name1 = helper.getView(R.id.ll_name1);
        LinearLayout ll_house = helper.getView(R.id.ll_house);
        LinearLayout ll_name2 = helper.getView(R.id.ll_name2);

        // Both branches set the visibility of all three containers because a recycled holder may
        // still show the other mode; a null or empty flag takes the detailed branch.
        if (!TextUtils.isEmpty(canUseNumSign) && canUseNumSign.equals("0")) {
            helper.setText(R.id.tv_name2, item.getName());
            ll_name1.setVisibility(View.GONE);
            ll_house.setVisibility(View.GONE);
            ll_name2.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
            helper.setText(R.id.tv_comWarehouseName, item.getComWarehouseName());
            helper.setText(R.id.tv_canUseNum, item.getCanUseNum());
            ll_name1.setVisibility(View.VISIBLE);
            ll_house.setVisibility(View.VISIBLE);
            ll_name2.setVisibility(View.GONE);
        }
    }


}
