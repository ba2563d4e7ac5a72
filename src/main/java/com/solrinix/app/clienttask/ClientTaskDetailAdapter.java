/*
 * Fills a list that mixes two row layouts chosen by each item's type: title rows show a person and
 * a tag, and content rows show a client, target and finished values and a completion percentage
 * computed from them.
 */
package com.solrinix.app.clienttask;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 客户多个任务--列表页
 */
public class ClientTaskDetailAdapter extends BaseMultiItemQuickAdapter<MultipleTaskItemBean, BaseViewHolder> {

    public ClientTaskDetailAdapter(List<MultipleTaskItemBean> data) {
        super(data);
        addItemType(MultipleTaskItemBean.TITLE, R.layout.item_clienttask_detail_title);
        addItemType(MultipleTaskItemBean.CONTENT, R.layout.item_clienttask_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleTaskItemBean item) {

        switch (helper.getItemViewType()) {
            case MultipleTaskItemBean.TITLE:

                helper.setText(R.id.tv_name, item.getPersName());
                helper.setText(R.id.tv_tag, item.getType1Name());
                break;
            case MultipleTaskItemBean.CONTENT:
                helper.setText(R.id.tv_client, item.getClientName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_num4Finish, item.getNum4Finish());
                // A checkedpaixu of 1 labels the figure as actual sales; any other value labels it
                // as actual amount.
                helper.setText(R.id.tv_real, item.getCheckedpaixu() == 1 ? "实际销量：":"实际金额：");

                // Dividing only when the target parses above zero keeps an empty or zero target at
                // 0; a target of "200" and a finished value of "50" give 0.25.
                double rate = string2double(item.getNum()) > 0 ? CalculateUtil.div(string2double(item.getNum4Finish()), string2double(item.getNum())).doubleValue() : 0;
                rate = CalculateUtil.round(rate * 100, 2);
                helper.setText(R.id.tv_rate, rate + "%");
                break;
        }

    }

    /**
     * Null, empty or non-numeric text gives 0, since every parse exception is caught.
     */
    public double string2double(String doubleSting) {
        double num;
        try {
            num = Double.parseDouble(doubleSting);
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }

}
