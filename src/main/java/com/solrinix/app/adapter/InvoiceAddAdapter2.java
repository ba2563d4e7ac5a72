/*
 * Binds invoice detail rows that each have a check box and an editable amount for this invoice.
 * convert fills the text fields and toggles rows by modifySign and the check state. returnData
 * then wires the amount field so that edits are written back into the data list and a sticky
 * MessageEvent(1) is posted over EventBus. Taps on the check image come through BaseQuickAdapter
 * child clicks, so the owner handles toggling and rebinding.
 */
package com.solrinix.app.adapter;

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
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddAdapter2 extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {

    TextView tv_sumMoney;
    TextView tv_sumSingleMoney;

    public InvoiceAddAdapter2(List<InvoiceAddBean2.DataBean> data, TextView tv_sumMoney, TextView tv_sumSingleMoney) {
        super(R.layout.item_invoice_add_detail2, data);
        this.tv_sumMoney = tv_sumMoney;
        this.tv_sumSingleMoney = tv_sumSingleMoney;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {

        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_remainMoney, Mutils.removeZero(item.getMoney()));
        helper.setText(R.id.et_thisMoney, Mutils.removeZero(item.getThisMoney()));
        TextView tv_fu = helper.getView(R.id.tv_fu);
        // The tv_fu label shows only when the parsed money is zero or less, for example "-5" or
        // "0".
        if (Mutils.string2double(item.getMoney()) > 0) {
            tv_fu.setVisibility(View.GONE);
        } else {
            tv_fu.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_source, item.getSourceType());
        helper.setText(R.id.tv_externalSign, item.getExternalSign());
        LinearLayout externalSingLinLayout = helper.getView(R.id.ll_externalSign);
        if (!TextUtils.isEmpty(item.getExternalSign())) {
            externalSingLinLayout.setVisibility(View.VISIBLE);
        } else {
            externalSingLinLayout.setVisibility(View.GONE);
        }
        String modifySign = item.getModifySign();
        item.getOutCess();
        LinearLayout ll_num_money = helper.getView(R.id.ll_num_money);
        LinearLayout ll_remainMoney = helper.getView(R.id.ll_remain_money);
        LinearLayout ll_thisMoney = helper.getView(R.id.ll_thisMoney);
        //残余金额是否可更改
        if (!TextUtils.isEmpty(modifySign) && modifySign.equals("1")) {
            ll_num_money.setVisibility(View.GONE);
            ll_remainMoney.setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                ll_thisMoney.setVisibility(View.VISIBLE);
            } else {
                ll_thisMoney.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_num_money.setVisibility(View.VISIBLE);
            ll_remainMoney.setVisibility(View.GONE);

        }

        if (item.isCheck()) {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_pressed);
        } else {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_normal);
        }
        EditText et_thisMoney = helper.getView(R.id.et_thisMoney);

        returnData(helper, et_thisMoney, item);


        helper.addOnClickListener(R.id.item_check);

    }

    /**
     * The watcher kept in the EditText tag is swapped at each bind so a recycled field holds
     * exactly one watcher; without the swap, every rebind would add another watcher and a single
     * edit would post several events.
     */
    private void returnData(BaseViewHolder helper, EditText editText, InvoiceAddBean2.DataBean item) {

        // Detach the watcher left by the previous binding of this recycled view
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row is looked up by the holder's adapter position at edit time, not by the
                // item captured at bind, so the write goes to whichever row this view shows now.
                getData().get(helper.getAdapterPosition()).setThisMoney(s.toString().trim());
                EventBus.getDefault().postSticky(new MessageEvent(1));
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        // The text is set after the new watcher is attached, so this first fill also writes the
        // normalized amount back to the item and posts an event.
        editText.setText(Mutils.removeZero(item.getThisMoney()));
    }
}
