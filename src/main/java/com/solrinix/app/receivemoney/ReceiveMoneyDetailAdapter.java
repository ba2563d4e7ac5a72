/*
 * Renders each balance line of a receive-money record as a row and exposes the row's settle button
 * as a clickable child. convert fills the text fields and hides the accounting-subject row when
 * the finance-module flag is "0". It shows the settle button only for payment modes in the fixed
 * list built by the constructor. The activity sets the flag after its first reply, before any rows
 * arrive.
 */
package com.solrinix.app.receivemoney;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyDetailAdapter extends BaseQuickAdapter<ReceiveMoneyDetailBean.BalancesBean, BaseViewHolder> {
    // Payment mode properties that can be settled against balances
    private List<String> montyStyles = new ArrayList<>();
    /**
     * Null until setIsBuyFinanceModule runs; null and empty both count as not "0", so the subject
     * row stays visible.
     */
    private String isBuyFinanceModule;

    public ReceiveMoneyDetailAdapter(List<ReceiveMoneyDetailBean.BalancesBean> data) {
        super(R.layout.item_receive_money_detail, data);
        montyStyles.add("销售返利");
        montyStyles.add("销售返利(次)");
        montyStyles.add("销售返利(月)");
        montyStyles.add("销售返利(年)");
        montyStyles.add("三包冲帐");
        montyStyles.add("运费冲帐");
        montyStyles.add("其它冲帐");
        montyStyles.add("手续费");

    }

    /**
     * Only stores the value, so rows already on screen keep their old visibility until they are
     * bound again.
     */
    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveMoneyDetailBean.BalancesBean item) {
        helper.setText(R.id.tv_paymentModeId, item.getPaymentModeName());
        helper.setText(R.id.et_money, item.getMoney());
        helper.setText(R.id.tv_jcAccountantSubject, item.getJcAccountantSubjectName());
        helper.setText(R.id.et_remark, item.getRemark());
        LinearLayout ll_jcAccountantSubject = helper.getView(R.id.ll_jcAccountantSubject);
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")) {
            ll_jcAccountantSubject.setVisibility(View.GONE);
        } else {
            ll_jcAccountantSubject.setVisibility(View.VISIBLE);
        }

        Button btn_ChongZhang = helper.getView(R.id.btn_balanceIdsMoney);

        // Uses an exact string match against the list; a null property matches nothing, so the
        // button is hidden.
        if (montyStyles.contains(item.getPaymentModeProperty())) {
            btn_ChongZhang.setVisibility(View.VISIBLE);
        } else {
            btn_ChongZhang.setVisibility(View.GONE);
        }

        // Clicks on the button go to the OnItemChildClickListener that the activity sets, along
        // with the row's adapter position.
        helper.addOnClickListener(R.id.btn_balanceIdsMoney);
    }


}
