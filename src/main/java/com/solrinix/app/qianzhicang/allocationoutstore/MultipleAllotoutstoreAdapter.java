/*
 * Renders the dispatch edit list as goods header rows and batch rows, where each batch row has an
 * EditText for the count to send this time. Each edit writes sendingNum back to the item at the
 * holder's current position, chains the available counts of the batch rows under the same
 * detailId, sums every row's send count into the TextView passed in by the host, and refreshes the
 * available count on every batch holder seen so far. The caller's type controls the batch-name
 * hint, and the child views are registered so that the host's item-child-click listener receives
 * taps on them.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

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

/**
 * 调拨发车,编辑界面item
 */
public class MultipleAllotoutstoreAdapter extends BaseMultiItemQuickAdapter<MulAllotoutstoreItemBean, BaseViewHolder> {
    /**
     * Every holder that has bound a batch row, kept so the watcher can update their available
     * counts without a full rebind; the contains check keeps a reused holder from being added
     * twice.
     */
    private List<BaseViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * The host owns this view; the adapter only writes the summed send count into it after each
     * edit.
     */
    private TextView tv_num_this_total;//本次发货数总和

    public MultipleAllotoutstoreAdapter(List<MulAllotoutstoreItemBean> data, TextView tv_num_this_total ) {
        super(data);

        addItemType(MulAllotoutstoreItemBean.CONTENT1, R.layout.item_instore_confirm_detail_1);
        addItemType(MulAllotoutstoreItemBean.CONTENT2, R.layout.item_instore_confirm_detail_2);

        this.tv_num_this_total = tv_num_this_total;
    }
    /**
     * Only "0" gives the batch name a 请选择 hint; null or any other value clears the hint.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulAllotoutstoreItemBean item) {
        switch (helper.getItemViewType()) {
            case MulAllotoutstoreItemBean.CONTENT1:
                //商品
                helper.setText(R.id.tv_thisNum_title, "本次发货数");
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.addOnClickListener(R.id.ll_add);

                break;
            case MulAllotoutstoreItemBean.CONTENT2:
                if (!mViewHolderList.contains(helper)) {
                    mViewHolderList.add(helper);
                }
                //批次
                helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
                //仓库
                helper.setText(R.id.tv_comStorageName, item.getComStorageName());
                //可发货数
                helper.setText(R.id.tv_num, item.getNum());

                TextView tv_goodsBatchName = helper.getView(R.id.tv_goodsBatchName);

                if (!TextUtils.isEmpty(type) && type.equals("0")) {
                    tv_goodsBatchName.setHint("请选择");
                } else {
                    tv_goodsBatchName.setHint("");
                }

                if (item.isCanDelete()) {
                    helper.setVisible(R.id.iv_delete, true);
                } else {
                    helper.setVisible(R.id.iv_delete, false);
                }

                // The host tells these taps apart by view id in its child-click handler.
                helper.addOnClickListener(R.id.ll_add, R.id.tv_goodsBatchName, R.id.tv_comStorageName, R.id.iv_delete);
                EditText et_this_num = helper.getView(R.id.et_this_num);//本次发货数
                returnData(helper, et_this_num, item);

                break;
        }
    }

    /**
     * Holders are reused, so the watcher left on this EditText for an earlier item is taken from
     * the tag and removed first; otherwise one keystroke would also run the stale watchers. The
     * new watcher is attached before setText, so filling in the default value also runs
     * afterTextChanged and recomputes the counts and the total.
     */
    private void returnData(BaseViewHolder helper, EditText editText, MulAllotoutstoreItemBean item) {
        //由于EditText存在多个，且更新数据：注销不唯一,故需先删除后更新
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        //更新数据
        TextWatcher mNumber = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the holder's position at edit time rather than the captured item, so the
                // value lands on the row the holder shows now.
                getData().get(helper.getAdapterPosition()).setSendingNum(s.toString().trim());//回写

                int totalNum = 0;
                for (int i = 0; i < getData().size(); i++) {
                    //同一物料下不同批次的可发货数
                    if (item.getDetailId().equals(getData().get(i).getDetailId()) && getData().get(i).getItemType() == MulAllotoutstoreItemBean.CONTENT2) {
                        getData().get(i).setNum(Mutils.string2int(getData().get(i - 1).getNum()) - Mutils.string2int(getData().get(i - 1).getSendingNum()) + "");
                    }

                    // Sums across every row, not just the edited goods, so the total covers the
                    // whole list.
                    totalNum += Mutils.string2int(getData().get(i).getSendingNum());//全部的本次发货数总和
                }
                //本次发货数总和
                tv_num_this_total.setText(totalNum + "");

                for (int i = 0; i < mViewHolderList.size(); i++) {
                    if (mViewHolderList.get(i) != null) {
                        BaseViewHolder holder = mViewHolderList.get(i);

                        // Detached holders report a negative position, and this check skips them
                        // along with the first row before indexing into the data.
                        if (holder.getAdapterPosition() > 0 && getData().get(holder.getAdapterPosition()).getItemType() == MulAllotoutstoreItemBean.CONTENT2) {
                            holder.setText(R.id.tv_num, getData().get(holder.getAdapterPosition()).getNum());
                        }
                    }
                }
            }
        };
        editText.addTextChangedListener(mNumber);
        editText.setTag(mNumber);

        //设置默认值
        editText.setText(item.getSendingNum());
    }

    /**
     * Removes thousands separators before parsing; empty text or a parse failure gives 0. The
     * watcher above uses Mutils.string2int instead.
     */
    public int string2int(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                return Integer.valueOf(string.replaceAll(",", ""));
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
