/*
 * Binds each IouManagerBean.DataBean to one item_iou_manager row; BaseQuickAdapter calls convert
 * for each row it displays. Date, amount and the two status labels are copied straight into text
 * views. The status strings then pick each label's colour and decide whether the finish-status
 * block shows, and qysSign decides whether the detail view shows. Because rows are reused, every
 * branch sets visibility and colour explicitly, so nothing is carried over from a row shown
 * earlier.
 */
package com.solrinix.app.ioumanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * The item layout is fixed for the adapter, and the list passed in becomes its backing data, so
 * rows appear in that list's order.
 */
public class IouManagerAdapter extends BaseQuickAdapter<IouManagerBean.DataBean, BaseViewHolder> {
    public IouManagerAdapter(List<IouManagerBean.DataBean> data) {
        super(R.layout.item_iou_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IouManagerBean.DataBean data) {
        holder.setText(R.id.tv_date, data.getDates());
        holder.setText(R.id.tv_money, data.getMoney());
        holder.setText(R.id.tv_iouStatus, data.getQysStateStr());
        holder.setText(R.id.tv_finishStatus, data.getRepayStateStr());
        LinearLayout layout = holder.getView(R.id.ll_finishStatus);
        // A null qysStateStr or repayStateStr is read as an empty string, so it falls to the
        // default branches, much as qysSign below is null-guarded.
        String stateStr = data.getQysStateStr() == null ? "" : data.getQysStateStr();
        // The finish-status block is hidden only for the exact label 待签署; any other value,
        // including the empty fallback, shows it.
        if (stateStr.equals("待签署")) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        // Exact equals matches are tried first; the void labels use contains, so a longer label
        // that includes 作废中 or 已作废 still gets that colour.
        if (stateStr.equals("待签署")) {
            holder.setTextColor(R.id.tv_iouStatus, mContext.getResources().getColor(R.color.pink));
        } else if (stateStr.equals("已签署")) {
            holder.setTextColor(R.id.tv_iouStatus, mContext.getResources().getColor(R.color.green));
        } else if (stateStr.contains("作废中")) {
            holder.setTextColor(R.id.tv_iouStatus, mContext.getResources().getColor(R.color.green));
        } else if (stateStr.contains("已作废")) {
            holder.setTextColor(R.id.tv_iouStatus, mContext.getResources().getColor(R.color.wordcolor));
        } else {
            holder.setTextColor(R.id.tv_iouStatus, mContext.getResources().getColor(R.color.text_color_base));
        }

        String repayStateStr = data.getRepayStateStr() == null ? "" : data.getRepayStateStr();
        if (repayStateStr.equals("未结清")) {
            holder.setTextColor(R.id.tv_finishStatus, mContext.getResources().getColor(R.color.pink));
        } else if (repayStateStr.equals("已结清")) {
            holder.setTextColor(R.id.tv_finishStatus, mContext.getResources().getColor(R.color.green));
        } else if (repayStateStr.contains("部分结清")) {
            holder.setTextColor(R.id.tv_finishStatus, mContext.getResources().getColor(R.color.green));
        } else {
            holder.setTextColor(R.id.tv_finishStatus, mContext.getResources().getColor(R.color.text_color_base));
        }

        TextView tvDetail = holder.getView(R.id.tv_detail);
        String qysSign = data.getQysSign();
        // Only the exact string "1" shows the detail view; null, empty or any other value hides
        // it, and isEmpty runs first so equals is never called on null.
        if (TextUtils.isEmpty(qysSign) || !qysSign.equals("1")) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
        }
    }
}
