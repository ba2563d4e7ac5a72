/*
 * Shows one row per department entry in a RecyclerView list, filling the item_receive_new_money
 * layout from each DetailsBean.
 */
package com.solrinix.app.receivemoney;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReceiveNewMoneyAdapter extends BaseQuickAdapter<ReceiveNewMoneyBean.DetailsBean, BaseViewHolder> {

    public ReceiveNewMoneyAdapter(List<ReceiveNewMoneyBean.DetailsBean> list) {
        super(R.layout.item_receive_new_money, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveNewMoneyBean.DetailsBean item) {
        // A full-width colon follows the name, so a null name shows as "null：".
        helper.setText(R.id.tv_comDepartmentName, item.getComDepartmentName() + "：");
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
