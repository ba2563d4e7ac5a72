/*
 * Fills one list of expense rows in two layouts, chosen by each bean's item type. Type-1 rows show
 * company, dates, number and total plus a status label derived from two flags. Type-2 rows show
 * department, person, charge item and amount, and show or hide a divider line. convert is called
 * by the base adapter for each row it binds.
 */
package com.solrinix.app.cost;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MultipleCostAdapter extends BaseMultiItemQuickAdapter<MultipleCostItemBean, BaseViewHolder>{
    /**
     * Item type 1 uses the summary layout, item type 2 the detail layout.
     */
    public MultipleCostAdapter(List<MultipleCostItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_cost_list);
        addItemType(2, R.layout.item_cost_list2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleCostItemBean item) {
        // Switches on the type registered in the constructor, so only types 1 and 2 get any
        // content.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_comName, item.getComName());
                helper.setText(R.id.tv_dates, item.getDates());
                helper.setText(R.id.tv_number, item.getNumber());
                helper.setText(R.id.tv_sumDetailMoney, item.getSumDetailMoney());
                TextView tv_status = helper.getView(R.id.tv_status);
                String finishSign = item.getFinishSign();
                String checkSign = item.getCheckSign();
                // The finish flag is tested first, so a row whose finish flag is "0" shows that
                // status whatever its check flag holds. After that, check flag "0" and "1" give
                // the other two labels.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("0")) {
                    tv_status.setText("未提交");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.pink));
                } else if(!TextUtils.isEmpty(checkSign) && checkSign.equals("0")) {
                    tv_status.setText("未审核");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else if(!TextUtils.isEmpty(checkSign) && checkSign.equals("1")) {
                    tv_status.setText("已审核");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    // The text is still set here, because a recycled holder would otherwise keep
                    // the status text of an earlier row.
                    tv_status.setText("");
                }
                break;
            case 2:
                helper.setText(R.id.tv_departmentName, item.getDepartmentName());
                helper.setText(R.id.tv_personnelName, item.getPersonnelName());
                helper.setText(R.id.tv_chargeItemName, item.getChargeItemName());
                helper.setText(R.id.tv_detailMoney, item.getMoney());
                View view_line = helper.getView(R.id.view_line);
                // Both visibilities are set because row views are reused, and a line shown for one
                // row must be hidden for the next.
                if (item.isShowLine()) {
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                }
                break;
        }
    }
}
