/*
 * Binds editable payment detail lines to item_pay_add rows and writes money and remark edits
 * straight back into the adapter's DetailsBean list, setting hasChange. convert fills the labels
 * and sets visibility for each row. It then calls returnData, which puts a fresh TextWatcher on
 * each editable field and keeps the current watcher in the view's tag. That way a recycled row
 * drops the listener left by the row it showed before. The caller sets isBuyFinanceModule before
 * binding and can read or reset hasChange around edits.
 */
package com.solrinix.app.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PayAddAdapter extends BaseQuickAdapter<PayDetailBean.DetailsBean, BaseViewHolder> {
    /**
     * Every afterTextChanged in either watcher sets this to true; only setHasChange sets it back
     * to false.
     */
    private boolean hasChange;//界面数据变化没有
    /**
     * Compared only with "0" in convert; null, empty or any other value leaves the accountant
     * subject row visible.
     */
    private String isBuyFinanceModule;

    public PayAddAdapter(List<PayDetailBean.DetailsBean> data) {
        super(R.layout.item_pay_add, data);
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setIsBuyFinanceModule(String isBuyFinanceModule) {
        this.isBuyFinanceModule = isBuyFinanceModule;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayDetailBean.DetailsBean item) {
        helper.setText(R.id.tv_paymentModeId_inx, item.getPaymentModeName());
        helper.setText(R.id.tv_accountantSubjectId_inx, item.getAccountantSubjectName());
        TextView tv_balanceIdsMoney = helper.getView(R.id.btn_balanceIdsMoney);
        TextView btAccountant = helper.getView(R.id.btn_accountantSubjectId_inx);
        LinearLayout ll_accountantSubjectId = helper.getView(R.id.ll_accountantSubjectId);
        // A value of "0" hides the whole accountant subject row, so "1", null or "" all show it.
        if (!TextUtils.isEmpty(isBuyFinanceModule) && isBuyFinanceModule.equals("0")){
            ll_accountantSubjectId.setVisibility(View.GONE);
        }else {
            ll_accountantSubjectId.setVisibility(View.VISIBLE);
        }
        EditText et_money = helper.getView(R.id.et_money_inx);
        EditText et_remark = helper.getView(R.id.et_remark_inx);
        helper.addOnClickListener(R.id.img_delete, R.id.tv_paymentModeId_inx, R.id.tv_paymentModeId_inx, R.id.btn_accountantSubjectId_inx, R.id.tv_accountantSubjectId_inx, R.id.btn_balanceIdsMoney);

        //判断是否显示
        if (item.isShowCZ()) {
            tv_balanceIdsMoney.setVisibility(View.VISIBLE);
            et_money.setEnabled(false);
            et_money.setHint("");
            et_money.setText(item.getDetailMoney());

        } else {
            tv_balanceIdsMoney.setVisibility(View.GONE);
            et_money.setEnabled(true);
            returnData(helper, et_money, item, 0);
        }
        if (item.isShowFuzhu()) {
            btAccountant.setVisibility(View.VISIBLE);
        } else {
            btAccountant.setVisibility(View.GONE);
        }

        // The remark field gets a watcher whatever showCZ is, so remarks stay editable on every
        // row.
        returnData(helper, et_remark, item, 1);
    }

    /**
     * type 0 binds detailMoney and type 1 binds remark; any other type attaches a watcher that
     * only sets hasChange and sets no text.
     */
    private void returnData(BaseViewHolder helper, EditText et, PayDetailBean.DetailsBean item, int type) {
        // The tag holds the watcher added on the last bind of this view. Removing it first stops a
        // recycled row from writing into the item it showed before.
        if (et.getTag() != null) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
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
                    case 0://付款金额
                        // Looks the item up by the current adapter position rather than the
                        // captured item, and stores the trimmed text, so "  12.5 " is kept as
                        // "12.5".
                        getData().get(helper.getAdapterPosition()).setDetailMoney(s.toString().trim());
                        break;
                    case 1://备注
                        getData().get(helper.getAdapterPosition()).setRemark(s.toString().trim());
                        break;
                }
            }
        };
        // The watcher is added before setText, so loading the item's own value fires
        // afterTextChanged at once. That sets hasChange and writes the trimmed value back to the
        // item.
        et.addTextChangedListener(textWatcher);
        et.setTag(textWatcher);
        switch (type) {
            case 0:
                et.setText(item.getDetailMoney());
                break;
            case 1:
                et.setText(item.getRemark());
                break;
        }
    }
}
