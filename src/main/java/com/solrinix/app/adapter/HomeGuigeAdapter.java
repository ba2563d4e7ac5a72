/*
 * Shows a ranked list of specifications with their counts. The top three rows get medal images and
 * the remaining rows get a numbered gray circle.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.AnalysisTopBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HomeGuigeAdapter extends BaseQuickAdapter<AnalysisTopBean.ResultBean, BaseViewHolder> {
    public HomeGuigeAdapter(Context context, List<AnalysisTopBean.ResultBean> dataList) {
        super(R.layout.item_guige_main, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnalysisTopBean.ResultBean item) {

        TextView tv_position = helper.getView(R.id.tv_position);

        //标题
        helper.setText(R.id.tv_standardName, item.getStandardName());
        //数量
        helper.setText(R.id.tv_num, item.getNum());
        // The rank comes from the adapter position. Positions 0, 1 and 2 get the first, second and
        // third images, and their text is cleared because the holder may be recycled from a
        // numbered row.
        if (helper.getAdapterPosition() == 0) {
            tv_position.setBackgroundResource(R.drawable.iv_first);
            tv_position.setText("");
        } else if (helper.getAdapterPosition() == 1) {
            tv_position.setBackgroundResource(R.drawable.iv_second);
            tv_position.setText("");
        } else if (helper.getAdapterPosition() == 2) {
            tv_position.setBackgroundResource(R.drawable.iv_third);
            tv_position.setText("");
        } else {
            tv_position.setBackgroundResource(R.drawable.gray_circle_empty_bg);
            tv_position.setText(helper.getAdapterPosition() + 1 + "");
        }
    }

}
