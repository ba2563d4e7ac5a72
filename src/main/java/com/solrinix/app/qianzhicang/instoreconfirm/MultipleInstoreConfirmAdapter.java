/*
 * Binds the grouped in-store confirmation list. CONTENT1 header rows show a goods name; CONTENT2
 * detail rows show batch, storage, a remaining quantity and an editable sending quantity. On each
 * edit, the watcher writes the value back to the list and recomputes remaining quantities for rows
 * sharing the edited row's id. It then writes the grand total to the constructor's TextView and
 * refreshes the remaining-quantity text of every remembered CONTENT2 holder. Holders are collected
 * in mViewHolderList as they are bound, which lets those refreshes reach rows that are not being
 * rebound.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleInstoreConfirmAdapter extends BaseMultiItemQuickAdapter<MulInstoreConfirmItemBean, BaseViewHolder> {
    private TextView tv_num_this_total;

    /**
     * Each item type is tied to its own layout, and both must be registered before the first bind.
     */
    public MultipleInstoreConfirmAdapter(List<MulInstoreConfirmItemBean> data, TextView tv_num_this_total) {
        super(data);
        addItemType(MulInstoreConfirmItemBean.CONTENT1, R.layout.item_instore_confirm_detail_1);
        addItemType(MulInstoreConfirmItemBean.CONTENT2, R.layout.item_instore_confirm_detail_2);
        this.tv_num_this_total = tv_num_this_total;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulInstoreConfirmItemBean item) {
        switch (helper.getItemViewType()) {
            case MulInstoreConfirmItemBean.CONTENT1:
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.addOnClickListener(R.id.ll_add);
                break;
            case MulInstoreConfirmItemBean.CONTENT2:
                // Each CONTENT2 holder is added once and never removed, so the list ends up
                // holding every such holder this adapter has bound.
                if (!mViewHolderList.contains(helper)) {
                    mViewHolderList.add(helper);
                }
                helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
                helper.setText(R.id.tv_comStorageName, item.getComStorageName());
                helper.setText(R.id.tv_num, item.getRemainNum());

                if (item.isCanDelete()) {
                    helper.setVisible(R.id.iv_delete, true);
                } else {
                    helper.setVisible(R.id.iv_delete, false);
                }
                // The delete icon and the other views are only registered for clicks; the caller's
                // child click listener decides what each click does.
                helper.addOnClickListener(R.id.ll_add, R.id.tv_goodsBatchName, R.id.tv_comStorageName,R.id.iv_delete);

                EditText et_this_num = helper.getView(R.id.et_this_num);
                returnData(helper, et_this_num, item);
                break;
        }
    }

    /**
     * All watchers share this list. Each holder is resolved to data by its current adapter
     * position at refresh time, not by the item it was first bound to.
     */
    private List<BaseViewHolder> mViewHolderList = new ArrayList<>();

    /**
     * The watcher kept in the tag from an earlier bind is removed before a new one for this item
     * is added, so a recycled EditText never updates two rows.
     */
    private void returnData(BaseViewHolder helper, EditText et, MulInstoreConfirmItemBean item) {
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
                int position = helper.getAdapterPosition();
                getData().get(position).setSendingNum(s.toString().trim());

                List<MulInstoreConfirmItemBean> mList = getData();
                int wholeSum = 0;
                // For each CONTENT2 row with the edited item's id, remainNum becomes the previous
                // row's remainNum minus that row's sendingNum; e.g. a previous row with remain 10
                // and sending 4 gives 6.
                for (int i = 0; i < mList.size(); i++) {

//                    如果 两个是同一个id 说明 是同一个 商品
                    if (item.getId().equals(mList.get(i).getId())) {
                        //这边判断是不是绑定的 行
                        if (mList.get(i).getItemType() == MulInstoreConfirmItemBean.CONTENT2) {
                            //可发数-现用量
                            mList.get(i).setRemainNum("" + (Mutils.string2int(mList.get(i - 1).getRemainNum()) - string2int(mList.get(i - 1).getSendingNum())));
                        }
                    }

                    // The sum covers every row, headers included, converted by Mutils.string2int;
                    // the subtraction above instead uses this class's own string2int for the
                    // sending number.
                    wholeSum += Mutils.string2int(mList.get(i).getSendingNum());

                }

                // The view is written once per edit, after the loop has finished the full sum.
                tv_num_this_total.setText(wholeSum + "");

//                遍历 mViewHolderList 刷新界面
                for (int i = 0; i < mViewHolderList.size(); i++) {
                    if (mViewHolderList.get(i) != null) {
                        // Holders at position 0 or below are skipped; this includes holders no
                        // longer attached to the adapter, which report -1.
                        if (mViewHolderList.get(i).getAdapterPosition() > 0) {
                            // The item at the holder's current position is checked again before
                            // its tv_num is overwritten with the recomputed remaining count.
                            if (getData().get(mViewHolderList.get(i).getAdapterPosition()).getItemType() == MulInstoreConfirmItemBean.CONTENT2) {
                                mViewHolderList.get(i).setText(R.id.tv_num, (getData().get(mViewHolderList.get(i).getAdapterPosition()).getRemainNum()));
                            }
                        }
                    }
                }
            }
        };
        et.addTextChangedListener(mLryTextWatcher);
        et.setTag(mLryTextWatcher);
        // The watcher is attached before this call, so binding itself runs the recomputation and
        // refresh above once.
        et.setText(item.getSendingNum());
    }

    /**
     * Commas are stripped before parsing, and null, empty or unparsable text yields 0 instead of
     * throwing; e.g. "1,250" gives 1250 and "abc" gives 0.
     */
    public int string2int(String str) {

        try {
            if (!TextUtils.isEmpty(str))

                return Integer.valueOf(str.replaceAll(",", ""));
        }catch (Exception e){
            return 0;
        }
        return 0;
    }
}
