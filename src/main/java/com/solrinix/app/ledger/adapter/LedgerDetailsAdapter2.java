/*
 * Binds each goods line of a ledger order to a row of item_ledger_details2, which adds the storage
 * name and the batch code to the goods name and target quantity sl. The actual-quantity field
 * defaults to sl and can be edited until the line is confirmed. A remark field appears only on the
 * row at mSelectPosition. returnData keeps one TextWatcher per field that copies the trimmed text
 * into the matching entry of getData(). Enter and cancel taps are reported through the base
 * adapter's child-click mechanism, and setmSelectPosition redraws every row.
 */
package com.solrinix.app.ledger.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.ledger.bean.LedgerDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 台账 订单商品适配器
 */

public class LedgerDetailsAdapter2 extends BaseQuickAdapter<LedgerDetailBean.DetailEntity, BaseViewHolder> {
    /**
     * Defaults to 0, so the first adapter position shows the remark field before any selection is
     * made.
     */
    private int mSelectPosition;

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    public LedgerDetailsAdapter2( @Nullable List<LedgerDetailBean.DetailEntity> data) {
        super(R.layout.item_ledger_details2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LedgerDetailBean.DetailEntity item) {
        TextView tvRemake = helper.getView(R.id.item_etRemake);
        TextView tvEnter = helper.getView(R.id.item_tvEnter);
        TextView tvCancel = helper.getView(R.id.item_tvCancel);
        EditText etActualNumber = helper.getView(R.id.item_etActualNumber);
        EditText etRemake = helper.getView(R.id.item_etRemake);

        // tvRemake and etRemake are both item_etRemake, so the visibility change and the remark
        // binding act on the same view.
        if (mSelectPosition == helper.getAdapterPosition()) {
            tvRemake.setVisibility(View.VISIBLE);
            returnData(helper, etRemake, item, 1);
        } else {
            tvRemake.setVisibility(View.GONE);
        }
        helper.setText(R.id.item_tvName, "商品: " + item.getGoodsName());
        helper.setText(R.id.item_comStorageName, item.getComStorageName());
        helper.setText(R.id.item_vbatchcode, item.getVbatchcode());
        helper.setText(R.id.item_tvTargetNumber, item.getSl());
        helper.addOnClickListener(R.id.item_tvEnter, R.id.item_tvCancel);
        if (TextUtils.isEmpty(item.getAffirmNum())) {
            helper.setText(R.id.item_etActualNumber, item.getSl());
        } else {
            helper.setText(R.id.item_etActualNumber, item.getAffirmNum());
        }
        // A confirm sign that is empty or "0" leaves the quantity editable with enter shown; any
        // other sign disables the field and shows cancel instead.
        if (TextUtils.isEmpty(item.getAffirmSign())||"0".equals(item.getAffirmSign())) {
            tvEnter.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            etActualNumber.setEnabled(true);
        } else {
            tvEnter.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            etActualNumber.setEnabled(false);
        }
        returnData(helper, etActualNumber, item, 0);
    }

    private void returnData(final BaseViewHolder helper, final EditText text, final LedgerDetailBean.DetailEntity entity, final int type) {
        // The tag holds the watcher from the last bind of this view. Removing it stops a stale
        // watcher from writing into an entry a second time.
        if(text.getTag()!=null) {
            text.removeTextChangedListener((TextWatcher) text.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (type) {
                    case 0:
                        // Resolves the entry from the holder's position when the text changes, so
                        // rows that move after binding still update the right item.
                        getData().get(helper.getAdapterPosition()).setAffirmNum(editable.toString().trim());
                        break;
                    case 1:
                        getData().get(helper.getAdapterPosition()).setAffirmRemark(editable.toString().trim());
                        break;
                    default:
                        break;
                }
            }
        };
        text.addTextChangedListener(watcher);
        text.setTag(watcher);
        // Because the watcher is attached already, this setText also stores the shown value: an
        // entry with an empty affirmNum and an sl of "4" ends with affirmNum "4".
        switch (type) {
            case 0:
                text.setText(TextUtils.isEmpty(entity.getAffirmNum()) ? entity.getSl() : entity.getAffirmNum());
                break;
            case 1:
                text.setText(entity.getAffirmRemark());
                break;
            default:
                break;
        }
    }

}
