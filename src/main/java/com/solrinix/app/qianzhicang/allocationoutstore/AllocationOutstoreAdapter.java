/*
 * Binds each allocation dispatch row to item_allocation_outstore, showing company, date, order
 * number, warehouse and three counts, with a colored status label and a dispatch button. The sent
 * count is not stored on the item: it is derived as the total minus the remainder through
 * string2int. The isMall flag, set by the caller, picks the button background, and convert reads
 * it on every bind.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 调拨发车列表
 */
public class AllocationOutstoreAdapter extends BaseQuickAdapter<AllocationOutstoreBean.ArrBean, BaseViewHolder> {
    public AllocationOutstoreAdapter(List<AllocationOutstoreBean.ArrBean> data ) {
        super(R.layout.item_allocation_outstore, data);

    }
    /**
     * Read only inside convert, so a change shows on rows only when they are bound again, for
     * example after a notifyDataSetChanged.
     */
    private boolean isMall;


    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    /**
     * Runs on every bind of a recycled holder, so each view touched here is set in every branch
     * that needs it.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllocationOutstoreBean.ArrBean item) {

        helper.setText(R.id.tv_com, item.getComName());
        helper.setText(R.id.tv_date, item.getDates());
        helper.setText(R.id.tv_number, item.getNumbers());
        helper.setText(R.id.tv_warehouseName, item.getWarehouseName());
        helper.setText(R.id.tv_num, item.getNum()); // 调拨数量
        // For example, num "1,200" and remainNum "200" give 1200 - 200 = 1000; an empty or
        // unparsable value counts as 0.
        helper.setText(R.id.tv_sendNum, string2int(item.getNum()) - string2int(item.getRemainNum())  + ""); // 已发数量
        helper.setText(R.id.tv_remainNum, item.getRemainNum()); // 剩余发货数
        String state = item.getState_();
        // Codes "0", "1" and "2" map to not shipped, shipped and partly shipped, each with its own
        // color; any other code leaves the label empty.
        if (state.equals("0")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.cc_new));
            helper.setText(R.id.tv_status, "未发货");
        } else if (state.equals("1")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));
            helper.setText(R.id.tv_status,"已发货");
        } else if (state.equals("2")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.blue));
            helper.setText(R.id.tv_status,"部分发货");
        }else {
            helper.setText(R.id.tv_status,"");
        }
        TextView tv_confirm = helper.getView(R.id.tv_confirm);

        // Only the fully shipped state "1" hides the button, so states "0", "2" and unknown codes
        // all show 发货.
        if (item.getState_().equals("1")) {
            tv_confirm.setVisibility(View.GONE);
        }else{
            tv_confirm.setText("发货");
            tv_confirm.setVisibility(View.VISIBLE);
        }

        if (isMall) {
            tv_confirm.setBackgroundResource(R.drawable.homeorigen_round);
        } else {
            tv_confirm.setBackgroundResource(R.drawable.blue_round);
        }

    }

    /**
     * Removes thousands separators before parsing, so "1,234" gives 1234; null or empty text and
     * any parse failure give 0 instead of throwing.
     */
    public int string2int(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }

            return Integer.valueOf(string.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }
}
