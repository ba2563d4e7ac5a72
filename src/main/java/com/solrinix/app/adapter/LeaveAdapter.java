/*
 * Lists leave requests, with each row showing the creation time, leave type, time span and reason.
 * The whole list is replaced through setDataList instead of being appended to. Row taps are
 * reported to an optional listener along with the position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.LeaveInfoBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假历史记录adapter
 */
public class LeaveAdapter extends BaseAdapter {
    /**
     * Package-private and null by default; while it is null, row taps do nothing.
     */
    OnItemClickListener mOnItemClickListener = null;

    public class ViewHolder {
        TextView tvCreateTime;    //创建时间
        TextView tvType;    //请假类型
        TextView tvLeaveTime;    //请假时间（开始时间～结束时间）
        TextView tvRemark;   //请假理由
    }

    private Context mContext;
    /**
     * Starts as an empty list; after setDataList it is the caller's own list, so the caller's
     * later edits appear once the list is refreshed.
     */
    private List<LeaveInfoBean.DataEntity> mDataList;

    public LeaveAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 获取List数据集合
     */
    public List<LeaveInfoBean.DataEntity> getDataList() {
        return mDataList;
    }

    /**
     * 替换数据集合
     */
    public void setDataList(List<LeaveInfoBean.DataEntity> dataList) {
        // dataList must not be null, as getCount calls size() on it; the adapter keeps the
        // reference rather than a copy.
        mDataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public LeaveInfoBean.DataEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A fresh view is inflated for each row, so every text below is set on a new view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leave, null);

        holder.tvCreateTime = (TextView) convertView.findViewById(R.id.item_tvCreateTime);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
        holder.tvLeaveTime = (TextView) convertView.findViewById(R.id.item_tvLeaveTime);
        holder.tvRemark = (TextView) convertView.findViewById(R.id.item_tvRemark);

        convertView.setTag(holder);

        holder.tvCreateTime.setText(mDataList.get(position).getCreateTime());
        holder.tvType.setText(mDataList.get(position).getProperty());
        // Start and end are joined with a full-width tilde: a start of "A" and an end of "B" show
        // as "A～B". Because this is string concatenation, a null end appears as the text "null".
        holder.tvLeaveTime.setText(mDataList.get(position).getStartTime() + "～" + mDataList.get(position).getEndTime());
        holder.tvRemark.setText(mDataList.get(position).getRemark());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The callback takes the view first, then the position.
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
