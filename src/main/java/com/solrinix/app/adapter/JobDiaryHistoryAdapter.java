/*
 * Lists work-diary history entries. Each row shows the staff name, a report type with two matching
 * section titles, the time text, the recorded work and the next plan. Entries are appended page by
 * page with addDataList and removed with clear, and getView picks the labels from each entry's
 * forms sign. Row taps go to an optional OnItemClickListener along with the row position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.JobDiaryHistoryBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作日志历史记录adapter
 */
public class JobDiaryHistoryAdapter extends BaseAdapter {

    /**
     * Package-private, so classes in this package can set it directly as well as through
     * setOnItemClickListener; while it is null, taps are ignored.
     */
    OnItemClickListener mOnItemClickListener = null;

    public class ViewHolder {
        TextView tvStaff; //员工姓名
        TextView tvType;    //日志类型
        TextView tvTitle01;    //标题01
        TextView tvTitle02;    //标题02
        TextView tvTime;    //时间
        TextView tvWorkDiary;   //工作日志
        TextView tvWorkPlan; //工作计划
    }

    private Context mContext;
    /**
     * Never null: it is created empty here and only changed in place.
     */
    private List<JobDiaryHistoryBean.ResultEntity> mDataList;

    public JobDiaryHistoryAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 获取List数据集合
     */
    public List<JobDiaryHistoryBean.ResultEntity> getDataList() {
        // Returns the adapter's own list, not a copy, so changes made through it show on screen
        // only after notifyDataSetChanged.
        return mDataList;
    }

    /**
     * 添加List到原数据集合
     */
    public void addDataList(List<JobDiaryHistoryBean.ResultEntity> dataList) {
        // dataList must not be null; its items keep their order after those already loaded.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public JobDiaryHistoryBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflated anew for every row, so each text below is set on a new view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_job_diary_history, null);

        holder.tvStaff = (TextView) convertView.findViewById(R.id.item_tvStaff);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
        holder.tvTitle01 = (TextView) convertView.findViewById(R.id.item_tvTitle01);
        holder.tvTitle02 = (TextView) convertView.findViewById(R.id.item_tvTitle02);
        holder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        holder.tvWorkDiary = (TextView) convertView.findViewById(R.id.item_tvWorkDiary);
        holder.tvWorkPlan = (TextView) convertView.findViewById(R.id.item_tvWorkPlan);

        convertView.setTag(holder);

        holder.tvStaff.setText(mDataList.get(position).getName());
        // The forms sign selects the labels: "1" gives the weekly set, "2" the monthly set, and
        // any other value, null included, falls back to the daily set.
        if ("1".equals(mDataList.get(position).getFormsSign())) {
            holder.tvType.setText("周报");
            holder.tvTitle01.setText("本周总结");
            holder.tvTitle02.setText("下周计划");
        } else if ("2".equals(mDataList.get(position).getFormsSign())) {
            holder.tvType.setText("月报");
            holder.tvTitle01.setText("本月总结");
            holder.tvTitle02.setText("下月计划");
        } else {
            holder.tvType.setText("日报");
            holder.tvTitle01.setText("今日完成工作");
            holder.tvTitle02.setText("明日工作计划");
        }
        // getWeekDemo supplies the time text for every report type.
        holder.tvTime.setText(mDataList.get(position).getWeekDemo());
        holder.tvWorkDiary.setText(mDataList.get(position).getNowRecord());
        holder.tvWorkPlan.setText(mDataList.get(position).getNextPlan());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The callback takes the view first and the position second, the reverse of
                    // the IousAdapter callbacks.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
