/*
 * Binds each balance row: the date, source and remaining balance as text, a check image that
 * follows the row's isCheck flag, and an amount field. A TextWatcher on that field writes typed
 * amounts back into the row, capped at the remaining balance, so the activity can read them when
 * saving. Taps on rl_check are passed to the activity, which toggles the row and rebinds it.
 */
package com.solrinix.app.receivemoney;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class UseBalanceAdapter extends BaseQuickAdapter<UseBalanceBean.BalancesBean, BaseViewHolder> {

    /**
     * In detail mode rows lose their check area and show the stored amount read-only.
     */
    private boolean isDetail;

    public UseBalanceAdapter(List<UseBalanceBean.BalancesBean> list) {
        super(R.layout.item_use_balance, list);
    }

    public void setDetail(boolean detail){
        isDetail = detail;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UseBalanceBean.BalancesBean item) {
        helper.addOnClickListener(R.id.rl_check);
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_source, item.getSource());
        helper.setText(R.id.tv_remainBalance, item.getRemainBalance());

        EditText input = helper.getView(R.id.et_input);
        if(item.isCheck()){
            helper.setBackgroundRes(R.id.iv_check, R.drawable.checkbox_pressed);
            // The prefill runs only while input is empty, so an amount the user typed survives a
            // rebind. useBalance is used when set; otherwise the remaining balance is used.
            if(TextUtils.isEmpty(item.getInput())){// 只赋值一次
                if(TextUtils.isEmpty(item.getUseBalance())){
                    // 默认为剩余
                    item.setInput(item.getRemainBalance());
                }else{
                    // 后台传值，有些已经选中，有些则没有
                    item.setInput(item.getUseBalance());
                }

            }
        }else{
            helper.setBackgroundRes(R.id.iv_check, R.drawable.checkbox_normal);
        }

        RelativeLayout rl_check = helper.getView(R.id.rl_check);
        if(isDetail){
            rl_check.setVisibility(View.GONE);
            // 显示选中的值
            input.setText(item.getUseBalance());
            // 不可输入
            input.setEnabled(false);
        }else{
            rl_check.setVisibility(View.VISIBLE);
            input.setEnabled(true);
        }

        returnData(helper, input, item, 0);
    }

    private void returnData(BaseViewHolder helper, EditText input, UseBalanceBean.BalancesBean item, int type) {
        // 移除之前绑定的监听
        if (input.getTag() != null) {
            input.removeTextChangedListener((TextWatcher) input.getTag());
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
                // An emptied field leaves the item's stored input unchanged.
                if (s.length() > 0) {
                    if (type == 0) {
                        // 本次冲账大于剩余冲账时取剩余冲账
                        if (string2double(s.toString()) > string2double(item.getRemainBalance()) && string2double(item.getRemainBalance()) > 0) {
                            getData().get(helper.getAdapterPosition()).setInput(item.getRemainBalance());
                        } else {
                            getData().get(helper.getAdapterPosition()).setInput(s.toString().trim());
                        }
                    }
                }
            }
        };
        input.addTextChangedListener(watcher);
        input.setTag(watcher);
        // Setting the text after adding the watcher runs the watcher once, so the bound amount is
        // written back into the item and capped the same way.
        if (type == 0) {
            if (TextUtils.isEmpty(item.getInput())) {
                input.setText(item.getUseBalance());
            } else {
                input.setText(item.getInput());
            }
        }
    }

    /**
     * Null or unreadable text counts as 0.
     */
    private double string2double(String input) {
        try {
            return Double.valueOf(input);
        } catch (Exception e) {
            return 0;
        }
    }
}
