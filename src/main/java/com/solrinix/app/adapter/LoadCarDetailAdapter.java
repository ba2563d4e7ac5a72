/*
 * Binds loading-detail rows, each with a goods name, a send count and an editable number field,
 * and keeps a summed total in a TextView passed in by the caller. Every bound field gets a
 * TextWatcher that writes the typed value back to its item and then recomputes the total over all
 * items. This way the total covers every item's input, not only the rows on screen.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ZhuangCheDetails;
import com.solrinix.app.utils.Arith;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class LoadCarDetailAdapter extends BaseQuickAdapter<ZhuangCheDetails.DataBean, BaseViewHolder> {

    /**
     * Belongs to the caller's screen; the adapter only writes the total into it.
     */
    private TextView tv_inputNum;

    public LoadCarDetailAdapter(List<ZhuangCheDetails.DataBean> data, TextView tv_inputNum) {
        super(R.layout.listitem_zhuangchemingxi, data);
        this.tv_inputNum=tv_inputNum;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder baseViewHolder, ZhuangCheDetails.DataBean item) {
        baseViewHolder.setText(R.id.shopNameTv, item.getGoodsName());
        baseViewHolder.setText(R.id.sfTv, item.getSendNum());
        EditText editText = baseViewHolder.getView(R.id.numEt);
        returnData(baseViewHolder, editText, item);
    }

    private void returnData(final BaseViewHolder helper, EditText editText, final ZhuangCheDetails.DataBean goodItem) {
        // Holder views are reused, so the watcher left by the previous binding, kept in the tag,
        // is removed first. Otherwise one field would carry several watchers and edits could land
        // on other items.
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored on the item at the holder's current position.
                getData().get(helper.getAdapterPosition()).setInputNum(s.toString().trim());

                List<ZhuangCheDetails.DataBean> data = getData();
                // Blank inputs are skipped: inputs "2", "" and "3" add up from "0" to 5, and
                // removeZero then drops any trailing ".0".
                String money = "0";
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).getInputNum())) {
                        money = "" + Arith.add(money, data.get(i).getInputNum());
                    }
                }
                tv_inputNum.setText(removeZero(money));

            }
        };
        editText.addTextChangedListener(mTextWatcher);
        editText.setTag(mTextWatcher);
        // This runs after the watcher is attached, so binding itself fires afterTextChanged, which
        // stores the item's own value again and refreshes the total.
        editText.setText(goodItem.getInputNum());
    }

    /**
     * Only strings ending in ".0" change: "12.0" becomes "12" while "12.5" stays the same. A null
     * input makes endsWith throw, which the catch swallows, so null is returned.
     */
    public String removeZero(String str) {
        try {
            if (str.endsWith(".0")) {
                str = str.replace(".0", "");
            }
        } catch (Exception e) {
        }
        return str;
    }
}
