/*
 * Shows read-only payment detail lines in item_pay_detail rows and decides for each row whether
 * the balance and assistant-accounting buttons appear. The balance button depends on the
 * caller-supplied unBalanceValues list. The accountant subject row depends on isBuyFinanceModule.
 * The assistant button depends on the sum of ten sign fields parsed by string2int. Clicks on both
 * buttons are registered so the caller's child-click listener receives them.
 */
package com.solrinix.app.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PayDetailAdapter extends BaseQuickAdapter<PayDetailBean.DetailsBean, BaseViewHolder> {
    /**
     * While this is null, every row's balance button stays hidden.
     */
    private List<String> unBalanceValues;
    /**
     * Only the value "0" hides the accountant subject row; null or empty shows it.
     */
    private String isBuyFinanceModule;

    public PayDetailAdapter(List<PayDetailBean.DetailsBean> data) {
        super(R.layout.item_pay_detail, data);
    }

    public List<String> getUnBalanceValues() {
        return unBalanceValues;
    }

    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    public void setUnBalanceValues(List<String> unBalanceValues) {
        this.unBalanceValues = unBalanceValues;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayDetailBean.DetailsBean item) {
        holder.setText(R.id.tv_paymentModeId, item.getPaymentModeName());
        holder.setText(R.id.tv_detailMoney, item.getDetailMoney());
        holder.setText(R.id.tv_accountantSubjectId, item.getAccountantSubjectName());
        holder.setText(R.id.tv_remark, item.getRemark());
        TextView tvBalance = holder.getView(R.id.btn_balanceIdsMoney);
        TextView tvFuzhu = holder.getView(R.id.btn_fuzhu);
        holder.addOnClickListener(R.id.btn_balanceIdsMoney,R.id.btn_fuzhu);

        // Does an exact string match of the line's paymentModeProperty against the list. For
        // example, with the list ["2","5"], property "5" shows the button, while "3" or "" hides
        // it.
        if (unBalanceValues != null && unBalanceValues.contains(item.getPaymentModeProperty())) {
            tvBalance.setVisibility(View.VISIBLE);
        } else {
            tvBalance.setVisibility(View.GONE);
        }

        LinearLayout llAcountant = holder.getView(R.id.ll_accountantSubjectId);
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")){
            llAcountant.setVisibility(View.GONE);
        }else {
            llAcountant.setVisibility(View.VISIBLE);
        }

        // Each sign counts as its integer value. Signs "1" and "0" with the rest null give 1 and
        // show the button; all null, empty or "0" give 0 and hide it.
        int sum = string2int(item.getAssistantComDepartmentSign())
                +string2int(item.getAssistantClientSign())
                +string2int(item.getAssistantManufacturerSign())
                +string2int(item.getAssistantComPersonnelSign())
                +string2int(item.getAssistantStatSign())
                +string2int(item.getAssistantItemSign())
                +string2int(item.getAssistantGoodsTypeSign())
                +string2int(item.getAssistantGoodsTagSign())
                +string2int(item.getAssistantGoodsStandardSign())
                +string2int(item.getAssistantGoodsPatternSign());
        if (sum == 0){
            tvFuzhu.setVisibility(View.GONE);
        }else {
            tvFuzhu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes commas before parsing, so "1,0" becomes 10 and "1,200" becomes 1200. Null or empty
     * returns 0 directly, and text that is not an integer, such as "1.5" or "a", falls into the
     * catch and also returns 0.
     */
    public int string2int(String comDepartmentSign) {
        try {
            if (TextUtils.isEmpty(comDepartmentSign)) {
                return 0;
            } else {
                return Integer.valueOf(comDepartmentSign.replaceAll(",", ""));
            }
        } catch (Exception e) {
            return  0;
        }

    }
}
