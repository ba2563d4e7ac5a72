/*
 * Renders each cost detail line in a list row built from item_cost_detail. convert copies nine
 * display strings from a CostDetailBean.DetailsBean into text views and registers three child
 * click targets. It then sets the visibility of the two subject rows and the three buttons. The
 * isBuyFinanceModule flag is shared by all rows and is read on every bind, so rows already on
 * screen keep their old layout until they are bound again after the flag changes.
 */
package com.solrinix.app.cost;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CostDetailAdapter extends BaseQuickAdapter<CostDetailBean.DetailsBean, BaseViewHolder> {

    /**
     * The list and the row layout go to BaseQuickAdapter, and each row is filled later by convert.
     */
    public CostDetailAdapter(List<CostDetailBean.DetailsBean> data) {
        super(R.layout.item_cost_detail, data);
    }

    /**
     * Null until setIsBuyFinanceModule runs. Null, empty and any value other than "0" all leave
     * the subject rows visible.
     */
    private String isBuyFinanceModule;

    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CostDetailBean.DetailsBean item) {
        helper.setText(R.id.tv_chargeType_inx, item.getChargeType());
        helper.setText(R.id.tv_comChargeItemId_inx, item.getComChargeItemName());
        helper.setText(R.id.tv_money_inx, item.getMoney());
        helper.setText(R.id.tv_accountantSubjectId_inx, item.getAccountantSubjectName());
        helper.setText(R.id.tv_lenderAccountantSubjectId_inx, item.getLenderAccountantSubjectName());
        helper.setText(R.id.tv_comDepartmentId_inx, item.getComDepartmentName());
        helper.setText(R.id.tv_comPersonnelId_inx, item.getComPersonnelName());
        helper.setText(R.id.tv_tagId_inx, item.getTagName());
        helper.setText(R.id.tv_remark_inx, item.getRemark());

        // Clicks are registered on all three buttons on every bind. A button hidden below with
        // GONE stays registered but cannot be tapped while hidden.
        helper.addOnClickListener(R.id.btn_chargeType_inx_detail, R.id.btn_accountantSubjectId_inx, R.id.btn_lenderAccountantSubjectId_inx);

        //辅助核算
        View viewAccountantSubject = helper.getView(R.id.view_accountantSubjectId);
        LinearLayout llAccountantSubject = helper.getView(R.id.ll_accountantSubjectId);
        View viewLenderAccountantSubject = helper.getView(R.id.view_lenderAccountantSubjectId);
        LinearLayout llLenderAccountantSubject = helper.getView(R.id.ll_lenderAccountantSubjectId);
        // Only the exact string "0" hides the rows. The isEmpty check comes first, so a null flag
        // goes to the else branch instead of calling equals on null. Both branches set visibility
        // explicitly because a recycled row keeps the visibility it had for the previous item.
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")) {
            viewAccountantSubject.setVisibility(View.GONE);
            llAccountantSubject.setVisibility(View.GONE);
            viewLenderAccountantSubject.setVisibility(View.GONE);
            llLenderAccountantSubject.setVisibility(View.GONE);
        } else {
            viewAccountantSubject.setVisibility(View.VISIBLE);
            llAccountantSubject.setVisibility(View.VISIBLE);
            viewLenderAccountantSubject.setVisibility(View.VISIBLE);
            llLenderAccountantSubject.setVisibility(View.VISIBLE);
        }

        //车辆费用、业务员费用显示明细按钮
        TextView tvChargeTypeDetail = helper.getView(R.id.btn_chargeType_inx_detail);
        // getChargeType must not be null here because equals is called on it. "车辆费用" or "业务员费用"
        // shows the button, and any other text, including one with extra spaces, hides it.
        if (item.getChargeType().equals("车辆费用") || item.getChargeType().equals("业务员费用")) {
            tvChargeTypeDetail.setVisibility(View.VISIBLE);
        } else {
            tvChargeTypeDetail.setVisibility(View.GONE);
        }

        //借方辅助核算
        TextView tvAccountantSubject = helper.getView(R.id.btn_accountantSubjectId_inx);
        // The debit button shows when at least one of these seven names is non-empty, and is
        // hidden when all are null or "". Example: the type name is "A" and the other six are
        // null, so the button is VISIBLE.
        if (TextUtils.isEmpty(item.getAssistantJcClientName()) &&
                TextUtils.isEmpty(item.getAssistantJcManufacturerName()) &&
                TextUtils.isEmpty(item.getAssistantJcAccountStatName()) &&
                TextUtils.isEmpty(item.getAssistantJcAccountItemName()) &&
                TextUtils.isEmpty(item.getAssistantJcTypeName()) &&
                TextUtils.isEmpty(item.getAssistantJcStandardName()) &&
                TextUtils.isEmpty(item.getAssistantJcPatternName())) {
            tvAccountantSubject.setVisibility(View.GONE);
        } else {
            tvAccountantSubject.setVisibility(View.VISIBLE);
        }

        //贷方辅助核算
        TextView tvLenderAccountantSubject = helper.getView(R.id.btn_lenderAccountantSubjectId_inx);
        // The lender side checks only four names, so lender type, standard or pattern values
        // cannot affect this button.
        if (TextUtils.isEmpty(item.getAssistantJcClientId_lenderName()) &&
                TextUtils.isEmpty(item.getAssistantJcManufacturerId_lenderName()) &&
                TextUtils.isEmpty(item.getAssistantJcAccountStatId_lenderName()) &&
                TextUtils.isEmpty(item.getAssistantJcAccountItemId_lenderName())) {
            tvLenderAccountantSubject.setVisibility(View.GONE);
        } else {
            tvLenderAccountantSubject.setVisibility(View.VISIBLE);
        }
    }
}
