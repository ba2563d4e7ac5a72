/*
 * Shows search-history strings in a flow layout and paints the first occurrence of the current
 * search key in each item's tv_name in a fixed highlight color. The key is held on the adapter and
 * read by convert on every bind, so setKey should be called before the items are bound again.
 */
package com.solrinix.app.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.solrinix.zhichengsoft.R;

import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2ViewHolder;

/**
 * description：预约历史搜索记录adapter
 */
public class ReserveHistoryAdapter extends BaseFlowLayout2Adapter<String,BaseFlowLayout2ViewHolder> {

    /**
     * Null or empty means no highlighting, and every item is then shown as plain text.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ReserveHistoryAdapter() {
        super(R.layout.item_flow_layout_2_history);
    }

    @Override
    public void convert(BaseFlowLayout2ViewHolder helper, int position, String pojo) {
        if(!TextUtils.isEmpty(key)) {
            SpannableString spannableString = new SpannableString(pojo);
            // Only the first match is colored: key "ab" in item "xabyab" colors indices 1 to 3 and
            // leaves the later match plain.
            int start = pojo.indexOf(key);
            if(start<0){
                helper.setText(R.id.tv_name, pojo);
            }else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FA4F3E"));
                spannableString.setSpan(colorSpan, start, start + key.length(), 0);
                helper.setText(R.id.tv_name, spannableString);
            }
        }else{
            helper.setText(R.id.tv_name, pojo);
        }
    }
}
