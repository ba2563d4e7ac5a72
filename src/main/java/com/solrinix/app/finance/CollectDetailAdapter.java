/*
 * Binds each receivable entry to a row with its one-based number, its client name and a money
 * value. The money field is chosen from the title and hkTypeSign that the activity sets, so both
 * must be set before any row binds.
 */
package com.solrinix.app.finance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.CollectAccountsReceivableBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CollectDetailAdapter extends BaseQuickAdapter<CollectAccountsReceivableBean.CAReceivableEntity, BaseViewHolder> {

    private boolean isItem;
    private String title;
    private String hkTypeSign;

    public CollectDetailAdapter(int layoutResId, @Nullable List<CollectAccountsReceivableBean.CAReceivableEntity> data) {
        super(layoutResId, data);
    }

    public void setItem(boolean item) {
        isItem = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHkTypeSign(String hkTypeSign) {
        this.hkTypeSign = hkTypeSign;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectAccountsReceivableBean.CAReceivableEntity item) {
        // Shows the adapter position plus one: the first row, at position 0, shows "1".
        helper.setText(R.id.tv_number, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_client, item.getClientName());
        // "本期还款" rows show the XJ sum for "1", the CZ sum for "2" and the overall sum otherwise.
        // Any other title shows the Q sum.
        if (title.equals("本期还款")) {
            if (hkTypeSign.equals("1")) { // 1 现金
                helper.setText(R.id.tv_money, item.getSumHMoneyXJ());
            } else if (hkTypeSign.equals("2")) { // 2 冲账
                helper.setText(R.id.tv_money, item.getSumHMoneyCZ());
            } else {
                helper.setText(R.id.tv_money, item.getSumHMoney());
            }
        } else {
            helper.setText(R.id.tv_money, item.getSumQMoney());
        }

    }
}
