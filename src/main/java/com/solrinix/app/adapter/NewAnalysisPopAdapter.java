/*
 * Fills each row of the popup_date2_item layout with the bean's name in tv_time, whatever the
 * bean's begin and end times hold.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.NewAnalysisPopBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NewAnalysisPopAdapter extends BaseQuickAdapter<NewAnalysisPopBean, BaseViewHolder> {

    public NewAnalysisPopAdapter(List<NewAnalysisPopBean> data) {
        // One layout serves every row, and the list passed in becomes the adapter's data.
        super(R.layout.popup_date2_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewAnalysisPopBean item) {
        // The begin and end times are read only when both are non-empty; a null item would throw
        // here.
        if(!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            String begintime = item.getBeginTime().replace("-", ".");
            String endtime = item.getEndTime().replace("-", ".");
            String time = begintime + "-" + endtime;
            helper.setText(R.id.tv_time, item.getName());
        }else {
            helper.setText(R.id.tv_time, item.getName());
        }

    }
}
