/*
 * Binds the editable balance lines of a receive-money form. Each line shows payment mode,
 * accounting subject, amount and remark. The accounting subject section is shown or hidden by a
 * module flag. Taps on the mode, the subject, the balance button and the delete icon go to the
 * adapter's child-click listener. Each amount and remark edit is written back into the backing
 * list through a text watcher kept in the field's tag, and every edit sets hasChange for the
 * caller to read and reset.
 */
package com.solrinix.app.receivemoney;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReceiveMoneyAddAdapter extends BaseQuickAdapter<ReceiveMoneyDetailBean.BalancesBean, BaseViewHolder> {

    private String isBuyFinanceModule;
    /**
     * Set to true by any watched edit and never cleared here; only the caller resets it with
     * setHasChange.
     */
    private boolean hasChange;

    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    public ReceiveMoneyAddAdapter(List<ReceiveMoneyDetailBean.BalancesBean> datas) {
        super(R.layout.item_receive_money_add, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveMoneyDetailBean.BalancesBean item) {
        helper.setText(R.id.tv_paymentModeId, item.getPaymentModeName());
        helper.setText(R.id.tv_jcAccountantSubject, item.getJcAccountantSubjectName());
        Button btn_balanceIdsMoney = (Button) helper.getView(R.id.btn_balanceIdsMoney);
        View view_jcAccountantSubject = helper.getView(R.id.view_jcAccountantSubject);
        LinearLayout ll_jcAccountantSubject = (LinearLayout) helper.getView(R.id.ll_jcAccountantSubject);
        // Only the exact string "0" hides the section. A null, empty or any other value shows it.
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")) {
            view_jcAccountantSubject.setVisibility(View.GONE);
            ll_jcAccountantSubject.setVisibility(View.GONE);
        } else {
            view_jcAccountantSubject.setVisibility(View.VISIBLE);
            ll_jcAccountantSubject.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_paymentModeId, R.id.tv_jcAccountantSubject, R.id.btn_balanceIdsMoney, R.id.img_delete);

        EditText et_money = (EditText) helper.getView(R.id.et_money);
        EditText et_remark = (EditText) helper.getView(R.id.et_remark);

        // On a row where isShowCZ is set, the amount is typed only when Constant.zjUseBalance is
        // "1". In any other case the field is disabled and no amount watcher is attached in this
        // call.
        if (item.isShowCZ()) {
            btn_balanceIdsMoney.setVisibility(View.VISIBLE);
            et_money.setHint("");
            et_money.setText(item.getMoney());
            // 启用余额：0、不启用  1、启用
            if (!TextUtils.isEmpty(Constant.zjUseBalance) && Constant.zjUseBalance.equals("1")) {
                et_money.setEnabled(true);
                returnData(helper, et_money, item, 0);
            } else {
                et_money.setEnabled(false);
            }
        } else {
            btn_balanceIdsMoney.setVisibility(View.GONE);
            et_money.setHint("请输入");
            et_money.setEnabled(true);
            returnData(helper, et_money, item, 0);
        }

        // The remark watcher is attached on every bind, whichever amount branch ran above.
        returnData(helper, et_remark, item, 1);
    }

    //0：金额 1：备注
    private void returnData(final BaseViewHolder helper, final EditText editText, final ReceiveMoneyDetailBean.BalancesBean item, final int type) {

        // Holders are recycled, so the watcher left by the last row bound to this field is removed
        // first. Without this, one edit would also be written into the earlier row's item.
        if (editText.getTag() != null)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasChange = true;
                switch (type) {
                    case 0:
                        // The position is looked up when the text changes, not captured at bind
                        // time, so the edit lands on the row the holder shows now.
                        getData().get(helper.getAdapterPosition()).setMoney(s.toString().trim());
                        break;
                    case 1:
                        getData().get(helper.getAdapterPosition()).setRemark(s.toString().trim());
                        break;
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Storing the watcher in the tag is what lets the next bind find and remove it.
        editText.setTag(textWatcher);

        // The text is set after the watcher is attached, so the watcher sees this write too and
        // stores the same trimmed value back into the item.
        switch (type) {
            case 0:
                editText.setText(item.getMoney());
                break;
            case 1:
                editText.setText(item.getRemark());
                break;
        }
    }
}
