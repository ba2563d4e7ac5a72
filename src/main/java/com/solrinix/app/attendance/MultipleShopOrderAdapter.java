/*
 * Binds MultipleOrderItemBean rows into a list and gives each row one of six layouts according to
 * its item type. The constructor registers every type constant against a layout. convert then
 * fills the views of that layout from the row's fields. Title rows show a department name, and the
 * first two sections add a head count. Content rows show a name plus their own section's details,
 * and the first two content types are striped by row index.
 */
package com.solrinix.app.attendance;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MultipleShopOrderAdapter extends BaseMultiItemQuickAdapter<MultipleOrderItemBean, BaseViewHolder> {

    public MultipleShopOrderAdapter(List<MultipleOrderItemBean> data) {
        super(data);
        // Each key must equal a value that getItemType can return, because the base adapter looks
        // up the layout by that value.
        addItemType(MultipleOrderItemBean.TITLE, R.layout.item_daily_detail_title);
        addItemType(MultipleOrderItemBean.CONTENT, R.layout.item_daily_detail_content);
        addItemType(MultipleOrderItemBean.TITLE2, R.layout.item_daily_detail_title2);
        addItemType(MultipleOrderItemBean.CONTENT2, R.layout.item_daily_detail_content2);
        addItemType(MultipleOrderItemBean.TITLE3, R.layout.item_daily_detail_title3);
        addItemType(MultipleOrderItemBean.CONTENT3, R.layout.item_daily_detail_content3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleOrderItemBean item) {
        // There is no default branch, so a view type outside the six constants binds nothing.
        switch (helper.getItemViewType()) {
            case MultipleOrderItemBean.TITLE:
                helper.setText(R.id.tv_deptName,item.getDeptName());
                // count is an int, so a title row built without setCount shows 0人.
                helper.setText(R.id.tv_count,item.getCount()+"人");
                break;
            case MultipleOrderItemBean.CONTENT:
                helper.setText(R.id.tv_name,item.getName());
                // TextUtils.isEmpty treats null and "" alike, so a missing punch time shows as --
                // instead of a blank.
                helper.setText(R.id.tv_inTime,TextUtils.isEmpty(item.getInTime()) ? "--" : item.getInTime());
                helper.setText(R.id.tv_outTime,TextUtils.isEmpty(item.getOutTime()) ? "--" : item.getOutTime());
                helper.setText(R.id.tv_states,item.getStates());
                // Striping by index parity: index 4 gets #FDFDFD and index 5 gets #F8F8F8. A
                // negative odd index leaves a remainder of -1 and also falls to the else branch.
                if (item.getIndex() % 2 == 0){
                    helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#FDFDFD"));
                } else {
                    helper.setBackgroundColor(R.id.ll_item,Color.parseColor("#F8F8F8"));
                }
                break;

            case MultipleOrderItemBean.TITLE2:
                helper.setText(R.id.tv_deptName,item.getDeptName());
                helper.setText(R.id.tv_count,item.getCount()+"人");
                break;
            case MultipleOrderItemBean.CONTENT2:
                helper.setText(R.id.tv_name,item.getName());
                // Unlike the first section, these values are written as they are. A null restTime
                // or remark therefore leaves that view showing empty text.
                helper.setText(R.id.tv_restTime,item.getRestTime());
                helper.setText(R.id.tv_remark,item.getRemark());
                if (item.getIndex() % 2 == 0){
                    helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#FDFDFD"));
                } else {
                    helper.setBackgroundColor(R.id.ll_item,Color.parseColor("#F8F8F8"));
                }
                break;
            case MultipleOrderItemBean.TITLE3:
                // The third title shows only the department; no count is set on it.
                helper.setText(R.id.tv_deptName,item.getDeptName());
                break;
            case MultipleOrderItemBean.CONTENT3:
                helper.setText(R.id.tv_name,item.getName());
                // Only sumMoney gets a text prefix; the other ten fields go to their views
                // unchanged. This branch sets no background, so these rows are not striped by
                // index.
                helper.setText(R.id.tv_sumMoney,"扣款金额:"+item.getSumMoney());
                helper.setText(R.id.tv_normal,item.getNormal());
                helper.setText(R.id.tv_rest,item.getRest());
                helper.setText(R.id.tv_missing,item.getMissing());
                helper.setText(R.id.tv_late,item.getLate());
                helper.setText(R.id.tv_early,item.getEarly());
                helper.setText(R.id.tv_overtime,item.getOvertime());
                helper.setText(R.id.tv_missingMoney,item.getMissingMoney());
                helper.setText(R.id.tv_lastMoney,item.getLastMoney());
                helper.setText(R.id.tv_earlyMoney,item.getEarlyMoney());


                break;

        }

    }
}
