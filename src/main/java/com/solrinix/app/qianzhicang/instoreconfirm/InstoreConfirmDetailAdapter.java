/*
 * Binds each detail line of an in-store confirmation to a list row and keeps a running total of
 * the quantities typed into all rows. convert fills the text fields and registers child clicks for
 * the caller to handle. It sets the header and divider visibility from the row's hide flags, then
 * passes the quantity EditText to returnData. returnData swaps in a fresh TextWatcher. The watcher
 * writes each edit back into the backing list and recomputes the sum shown in the TextView given
 * to the constructor, so that one view is shared by every row.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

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

public class InstoreConfirmDetailAdapter extends BaseQuickAdapter<InstoreConfirmDetailBean.ResultBean, BaseViewHolder> {
    /**
     * The hosting screen owns this view; every watcher writes here the sum over the whole data
     * list, not only the visible rows.
     */
    private TextView tv_num_this_total;

    public InstoreConfirmDetailAdapter(List<InstoreConfirmDetailBean.ResultBean> data, TextView tv_num_this_total) {
        super(R.layout.item_instore_confirm_detail, data);
        this.tv_num_this_total = tv_num_this_total;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstoreConfirmDetailBean.ResultBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
        helper.setText(R.id.tv_comStorageName, item.getComStorageName());
        helper.setText(R.id.tv_num, item.getRemainNum());

        // These clicks are only registered here; what they do is decided by the adapter's child
        // click listener set by the caller.
        helper.addOnClickListener(R.id.ll_add, R.id.tv_goodsBatchName, R.id.tv_comStorageName);


        LinearLayout ll_add = helper.getView(R.id.ll_add);
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        //底部虚线
        View view_bottom = helper.getView(R.id.view_bottom);
        //底部隐藏的大虚线
        View view_bottom2 = helper.getView(R.id.view_bottom2);
        // Recycled views keep their last visibility, so both branches must set it explicitly for
        // every bind.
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

        EditText et_this_num = helper.getView(R.id.et_this_num);
        returnData(helper, et_this_num, item);
    }

    /**
     * Because views are recycled, the EditText may still carry the watcher of an earlier row in
     * its tag. That watcher is removed first; otherwise typing would also update the earlier row's
     * data.
     */
    private void returnData(BaseViewHolder helper, EditText et, InstoreConfirmDetailBean.ResultBean item) {
        if (et.getTag() != null) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }

        TextWatcher mLryTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not captured at bind time, so it
                // follows the holder after recycling.
                int position = helper.getAdapterPosition();
                getData().get(position).setSendingNum(s.toString().trim());

            List<InstoreConfirmDetailBean.ResultBean> mList = getData();
            // The total is recomputed from the whole list on every edit; e.g. rows holding "3",
            // "1,200" and empty give 3 + 1200 + 0 = 1203.
            int wholeSum = 0;
            for (int j = 0; j < mList.size(); j++) {
                wholeSum += string2int(mList.get(j).getSendingNum());
            }
            tv_num_this_total.setText(wholeSum + "");
            }
        };
        et.addTextChangedListener(mLryTextWatcher);
        et.setTag(mLryTextWatcher);
        // The new watcher is attached before this setText, so binding itself runs
        // afterTextChanged, which stores the same value back and refreshes the total.
        et.setText(item.getSendingNum());
    }

    /**
     * Thousands separators are stripped before parsing. Null or empty yields 0, while other
     * non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public int string2int(String str) {
        if (!TextUtils.isEmpty(str))
            return Integer.valueOf(str.replaceAll(",", ""));
        else return 0;
    }

}
