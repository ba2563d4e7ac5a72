/*
 * Lists the payment methods, each with an icon picked from its payment mode id, its name and a
 * check mark, and can show a deduction amount beside the selected one. The selection and the
 * amount live in currentSelect and divMonty, which are set from outside. Changing either does not
 * refresh the rows, which only pick up new values on their next bind, so the caller must trigger a
 * refresh.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PayStyleAdapter extends BaseQuickAdapter<PayMetherBean.ResultBean,BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is checked until a selection is set.
     */
    private int currentSelect = -1;
    private String divMonty;

    public PayStyleAdapter(List<PayMetherBean.ResultBean> list) {
        super(R.layout.item_paystyle_list,list);
    }

    public String getDivMonty() {
        return divMonty;
    }

    public void setDivMonty(String divMonty) {
        this.divMonty = divMonty;
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayMetherBean.ResultBean bean) {
        ImageView item_icon = holder.getView(R.id.item_icon);
        // Ids 1 and 9 share one icon, as do 5 and 15; any id not listed gets the default icon.
        if (bean.getOnLinePaymentModeId().equals("1")){
            item_icon.setBackgroundResource(R.drawable.pay_icon_zhifubao);
        }else if (bean.getOnLinePaymentModeId().equals("2")){
            item_icon.setBackgroundResource(R.drawable.sq_bank_normal);
        }else if (bean.getOnLinePaymentModeId().equals("3")){
            item_icon.setBackgroundResource(R.drawable.icon_unionpay);
        }else if (bean.getOnLinePaymentModeId().equals("5")){
            item_icon.setBackgroundResource(R.drawable.pay_icon_weixin);
        }else if (bean.getOnLinePaymentModeId().equals("10")){
            item_icon.setBackgroundResource(R.drawable.ic_alpay);
        }else if (bean.getOnLinePaymentModeId().equals("9")){
            item_icon.setBackgroundResource(R.drawable.pay_icon_zhifubao);
        }else if (bean.getOnLinePaymentModeId().equals("15")){
            item_icon.setBackgroundResource(R.drawable.pay_icon_weixin);
        } else {
            item_icon.setBackgroundResource(R.drawable.ic_ddfk);
        }

        holder.setText(R.id.item_name,bean.getName());
        ImageView item_check = holder.getView(R.id.item_check);
        if (currentSelect ==  holder.getAdapterPosition()){
            item_check.setImageResource(R.drawable.checkbox_pressed_yellow);
            // The amount shows only on the checked row and only when it parses above zero: "12.50"
            // shows "-12.50" plus the unit, while "0", empty or unparseable text clears the field.
            if (string2double(divMonty) > 0) {
                holder.setText(R.id.tv_div_money, "-" + divMonty + "元");
            }else {
                holder.setText(R.id.tv_div_money,"");
            }
        }else {
            // Unchecked rows clear the amount so a recycled view does not keep text from a row
            // bound earlier.
            holder.setText(R.id.tv_div_money,"");
            item_check.setImageResource(R.drawable.checkbox_normal_yellow);
        }
    }

    /**
     * Commas are removed before parsing, so "1,234.5" becomes 1234.5; null, empty or unparseable
     * input gives 0 because the exception is caught.
     */
    public double string2double(String value) {
        double result = 0;
        try {
            if(!TextUtils.isEmpty(value)) {
                result = Double.valueOf(value.replaceAll(",",""));
            }
        } catch (Exception e) {
        }
        return result;
    }
}
