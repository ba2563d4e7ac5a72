/*
 * Adapts a list of visit-log entries into recycled list rows for a BaseAdapter-backed list.
 * getView inflates a row once, caches its views in a ViewHolder stored as the row's tag, and then
 * fills every field from the entry at that position. Each branch writes its view, so a reused row
 * never keeps text or colours from an earlier entry. The status column combines two flags into a
 * label and colour: viewed (green), not viewed (blue) or not replied (pink).
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.VisitLogEntity.VisitEntity;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class VisitLogAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to this list appear once the list view re-queries getCount and
     * getView.
     */
    List<VisitEntity> visitLogs;
    Context context;

    public VisitLogAdapter(List<VisitEntity> visitLogs, Context context) {
        this.visitLogs = visitLogs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return visitLogs.size();
    }

    @Override
    public VisitEntity getItem(int position) {
        return visitLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift whenever entries are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row is available to reuse, so one is inflated and its views
        // are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_log, null);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tvVisitClient = (TextView) convertView.findViewById(R.id.tv_item_visit_clent_name);
            holder.tvVisitCompersonnel = (TextView) convertView.findViewById(R.id.tv_item_viist_compersonnel);
            holder.tvVisitStartTime = (TextView) convertView.findViewById(R.id.tv_item_viist_start_time);
            holder.tvVisitEndTime = (TextView) convertView.findViewById(R.id.tv_item_viist_end_time);
            holder.llVisitSubDate = (LinearLayout) convertView.findViewById(R.id.ll_visit_sub_date);
            holder.tvVisitSubTime = (TextView) convertView.findViewById(R.id.tv_item_viist_sub_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_visit_msg);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VisitEntity bean = visitLogs.get(position);
        holder.tvVisitStartTime.setText(bean.getDates());
        holder.tvVisitCompersonnel.setText(bean.getComPsesonnelName());
        holder.tvVisitClient.setText(bean.getClientName());

        if (!TextUtils.isEmpty(bean.getVisitSummary())) {
            holder.tvContent.setText(bean.getVisitSummary());
        }
        // With an end time the row shows it plus a duration label that DateUtil computes from the
        // start and end strings; without one it shows "not yet signed out" and hides the duration
        // block.
        if (bean.getDates1() != null && !bean.getDates1().equals("")) {
            holder.tvVisitEndTime.setText(bean.getDates1());
            String lable = DateUtil.getTimeBetweenTwo(bean.getDates(), bean.getDates1());
            holder.llVisitSubDate.setVisibility(View.VISIBLE);
            holder.tvVisitSubTime.setText(lable);
        } else {
            holder.tvVisitEndTime.setText("暂未签退");
            holder.llVisitSubDate.setVisibility(View.GONE);
        }

        // The else branch matters for recycled rows: with no summary the text becomes "no data
        // yet" instead of keeping a previous entry's summary.
        if (!TextUtils.isEmpty(bean.getVisitSummary())) {
            holder.tvContent.setText(bean.getVisitSummary());
        } else {
            holder.tvContent.setText("暂无数据");
        }
        // A back sign of "1" splits on the look flag: "1" gives viewed in green, anything else
        // unviewed in blue; any other back sign gives "not replied" in pink.
        if (bean.getBackSign().equals("1")) {
            if (bean.getLookSignForBack().equals("1")) {
                holder.tvState.setText("已查看");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                holder.tvState.setText("未查看");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.blue));
            }
        } else {
            holder.tvState.setText("未回复");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.pink));
        }
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a reused row skips repeated findViewById calls.
     */
    class ViewHolder {

        LinearLayout llItem;
        TextView tvVisitClient;
        TextView tvVisitCompersonnel;
        TextView tvVisitStartTime;
        TextView tvVisitEndTime;
        TextView tvVisitSubTime;
        LinearLayout llVisitSubDate;
        TextView tvContent;
        TextView tvState;

    }
}
