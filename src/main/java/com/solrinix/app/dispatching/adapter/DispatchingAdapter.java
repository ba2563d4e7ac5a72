/*
 * Backs a ListView of dispatched vehicles, with one row per DispatchCarsBean.ResultEntity showing
 * date, order number, plate and driver. The list is supplied by setDataList or emptied by clear,
 * each followed by notifyDataSetChanged. Row taps are forwarded with their position to an optional
 * OnItemClickListener.
 */
package com.solrinix.app.dispatching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.dispatching.bean.DispatchCarsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块名称：调度车辆adapter
 */

public class DispatchingAdapter extends BaseAdapter {
    private Context mContext;
    private List<DispatchCarsBean.ResultEntity> mDataList;
    public DispatchingAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<DispatchCarsBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so a later clear() empties that same
     * list.
     */
    public void setDataList(List<DispatchCarsBean.ResultEntity> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * The list is cleared in place, and the refresh runs even when it was already empty.
     */
    public void clear() {
        if (mDataList.size() != 0) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public DispatchCarsBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed.
        return position;
    }

    public class ViewHolder {
        TextView tvDate;
        TextView tvOrderNumber;
        TextView tvCarNumber;
        TextView tvDriver;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call; the passed-in convertView is not read.
        ViewHolder holder = new ViewHolder();
           convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dispatching_cars, null);
        holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
        holder.tvOrderNumber= (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
        holder.tvCarNumber= (TextView) convertView.findViewById(R.id.item_tvCarNumber);
        holder.tvDriver= (TextView) convertView.findViewById(R.id.item_tvDriver);


        holder.tvDate.setText(mDataList.get(position).getDates());// 日期
        holder.tvOrderNumber.setText(mDataList.get(position).getNumbers());//订单号
        holder.tvCarNumber.setText(mDataList.get(position).getRegistrationMark());//车牌号
        holder.tvDriver.setText(mDataList.get(position).getMainDriverName());//司机

        // The click handler captures this call's position, so the listener receives the index of
        // the row bound here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postiton);
    }

    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
