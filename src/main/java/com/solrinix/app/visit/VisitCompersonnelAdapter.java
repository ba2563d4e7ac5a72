/*
 * Binds one row per staff member of the visit summary list. Each row shows the name with a label
 * prefix, the day count, the sell number and the All, Ykf and Wkf values of the bf and client
 * counts. The feedback title and its three cells appear only when the flag set through
 * setIsShowFeedBack is "1". Taps on the nine count cells are registered as child clicks for
 * whoever listens on this adapter.
 */
package com.solrinix.app.visit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class VisitCompersonnelAdapter extends BaseQuickAdapter<VisitCompersonnelListBean.DataBean, BaseViewHolder> {

    /**
     * Null until set. Null or any value other than "1" hides the feedback column.
     */
    private String isShowFeedBack;

    public VisitCompersonnelAdapter(List<VisitCompersonnelListBean.DataBean> data) {
        super(R.layout.item_visit_compersonnel, data);
    }

    /**
     * Only rows bound after this call reflect the new value. Rows already on screen keep their
     * visibility until they are rebound.
     */
    public void setIsShowFeedBack(String isShowFeedBack) {
        this.isShowFeedBack = isShowFeedBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitCompersonnelListBean.DataBean item) {

        helper.setText(R.id.tv_comPersonnelName, "职员："+item.getComPersonnelName());
        helper.setText(R.id.tv_countDay, item.getCountDay());
        helper.setText(R.id.tv_sellNum, item.getSellNum());
        helper.setText(R.id.tv_bfCountAll, item.getBfCountAll());
        helper.setText(R.id.tv_bfCountYkf, item.getBfCountYkf());
        helper.setText(R.id.tv_bfCountWkf, item.getBfCountWkf());
        helper.setText(R.id.tv_clientCountAll, item.getClientCountAll());
        helper.setText(R.id.tv_clientCountYkf, item.getClientCountYkf());
        helper.setText(R.id.tv_clientCountWkf, item.getClientCountWkf());

        TextView tvFeedBackTitle = helper.getView(R.id.tv_feedback_title);
        TextView tvFeedBackNumAll = helper.getView(R.id.tv_feedBackNumAll);
        TextView tvFeedBackNumYkf = helper.getView(R.id.tv_feedBackNumYkf);
        TextView tvFeedBackNumWkf = helper.getView(R.id.tv_feedBackNumWkf);

        // The feedback cells are registered even when hidden; a GONE view receives no taps.
        helper.addOnClickListener(R.id.tv_bfCountAll, R.id.tv_clientCountAll,R.id.tv_feedBackNumAll,
                R.id.tv_bfCountYkf, R.id.tv_clientCountYkf,R.id.tv_feedBackNumYkf,
                R.id.tv_bfCountWkf, R.id.tv_clientCountWkf,R.id.tv_feedBackNumWkf);

        // Both branches set visibility explicitly because a recycled row view keeps whatever the
        // previous item left.
        if("1".equals(isShowFeedBack)){
            tvFeedBackTitle.setVisibility(View.VISIBLE);
            tvFeedBackNumAll.setVisibility(View.VISIBLE);
            tvFeedBackNumYkf.setVisibility(View.VISIBLE);
            tvFeedBackNumWkf.setVisibility(View.VISIBLE);

            tvFeedBackNumAll.setText(item.getFeedBackNumAll());
            tvFeedBackNumYkf.setText(item.getFeedBackNumYkf());
            tvFeedBackNumWkf.setText(item.getFeedBackNumWkf());
        }else{
            tvFeedBackTitle.setVisibility(View.GONE);
            tvFeedBackNumAll.setVisibility(View.GONE);
            tvFeedBackNumYkf.setVisibility(View.GONE);
            tvFeedBackNumWkf.setVisibility(View.GONE);
        }
    }
}
