/*
 * Binds each detail row of an allocation outbound record into a list item that shows its goods,
 * quantity, batch and storage, and lets the user type this row's quantity to send. A text watcher
 * on each row's input writes the typed value back into that row's bean. It then sums every row and
 * shows the total in a TextView owned by the caller. The caller can set a type flag that changes
 * the batch field's hint.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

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

public class AllcationOutstoreDetailAdapter extends BaseQuickAdapter<AllocationOutstoreDetailBean.ArrBean, BaseViewHolder> {
    /**
     * Caller-owned view that receives the recomputed sum after every edit in any row.
     */
    private TextView tv_num_this_total;
    /**
     * Only the value "0" has an effect: it shows a selection hint on the batch field.
     */
    private String type;

    public AllcationOutstoreDetailAdapter(List<AllocationOutstoreDetailBean.ArrBean> data, TextView tv_num_this_total) {
        super(R.layout.item_allcation_outstore_detail, data);
        this.tv_num_this_total = tv_num_this_total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllocationOutstoreDetailBean.ArrBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
        helper.setText(R.id.tv_comStorageName, item.getComStorageName());
        // These clicks go to the adapter's child-click listener, so the screen that owns the
        // adapter handles adding rows and choosing a batch or storage.
        helper.addOnClickListener(R.id.ll_add, R.id.tv_goodsBatchName, R.id.tv_comStorageName);

        LinearLayout ll_add = helper.getView(R.id.ll_add);
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        View view_bottom = helper.getView(R.id.view_bottom);
        View view_bottom2 = helper.getView(R.id.view_bottom2);
        TextView tv_goodsBatchName = helper.getView(R.id.tv_goodsBatchName);
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            tv_goodsBatchName.setHint("请选择");
        } else {
            tv_goodsBatchName.setHint("");
        }
        // Rows flagged this way drop their title and add button, so only the first row of a group
        // shows them.
        if (item.isHideTitle()) {
            ll_add.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);
        } else {
            ll_add.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.VISIBLE);
        }
        if (item.isHideLine()) {
            view_bottom.setVisibility(View.GONE);
            view_bottom2.setVisibility(View.GONE);
        } else {
            view_bottom.setVisibility(View.VISIBLE);
            view_bottom2.setVisibility(View.VISIBLE);
        }
        returnData(helper, helper.getView(R.id.et_this_num), item);
    }

    private void returnData(final BaseViewHolder helper, EditText editText, AllocationOutstoreDetailBean.ArrBean item) {
        // A recycled view still carries the watcher of its previous item; drop it first
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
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
                // Uses the holder's current position rather than the bound item, so a recycled
                // view writes into the row it now shows.
                getData().get(helper.getAdapterPosition()).setSendingNum(s.toString().trim());
                List<AllocationOutstoreDetailBean.ArrBean> data = getData();
                int total = 0;
                // Rows with an empty quantity add 0; for example, "5", "", and "1,200" total 1205.
                for (int i = 0; i < data.size(); i++) {
                    total += string2int(data.get(i).getSendingNum());
                }
                tv_num_this_total.setText(total + "");
            }
        };
        // The watcher is attached before setText, so the setText call also fires it. That stores
        // the same value back and refreshes the total whenever a row is bound.
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        editText.setText(item.getSendingNum());
    }

    /**
     * Commas are stripped, so "1,200" gives 1200; null or empty gives 0; any other non-digit text
     * makes Integer.valueOf throw.
     */
    public int string2int(String string) {
        int result = 0;
        if (!TextUtils.isEmpty(string)) {
            result = Integer.valueOf(string.replaceAll(",", ""));
        }
        return result;
    }

}
