/*
 * Renders a row of flash-sale time slots from PromotionBean items and highlights one selected
 * slot. setDataList swaps in the list and setSelectItemIndex moves the highlight, and each
 * triggers a redraw. getView shows each slot's start time and works out its status by comparing
 * the now, start and stop date strings. It also writes that status back into the bean, so a bean's
 * state field is only current after its row has been drawn. Taps are forwarded with the position
 * to the listener set by setOnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的时间段适配器
 */

public class HomeTimeIntervalAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first slot is highlighted until another index is set; the index is not
     * checked against the list size.
     */
    private int mSelectItemIndex = 0;
    private Context mContext;
    private List<PromotionBean> mDataList;

    private OnItemClickListener mItemListener = null;

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public HomeTimeIntervalAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * @return 适配器数据列表
     */
    public List<PromotionBean> getDataList() {
        return mDataList;
    }

    /**
     * 设置适配器数据
     *
     * @param dataList
     */
    public void setDataList(List<PromotionBean> dataList) {
        // The list is kept by reference, not copied, so the caller's later changes appear on the
        // next redraw; a null list makes getCount throw.
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中项的索引
     *
     * @return
     */
    public int getSelectItemIndex() {
        return mSelectItemIndex;
    }

    /**
     * 设置选中项的索引
     *
     * @param position
     */
    public void setSelectItemIndex(int position) {
        mSelectItemIndex = position;
        this.notifyDataSetChanged();
    }

    /**
     * @return 返回数据总条数
     */
    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * 获取指定的数据项
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * 获取指定项的id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取指定项的视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = new ViewHolder();
        // A fresh row is inflated on each call, so the highlighted row's styling cannot leak into
        // other rows.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_time_interval, null);

        viewHolder.llLayout = (LinearLayout) convertView.findViewById(R.id.item_llLayout);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
        convertView.setTag(viewHolder);

        // Shows the characters at indices 11 to 15 of the start date; a start date shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        viewHolder.tvTime.setText(mDataList.get(position).getStartDate().substring(11,16));
        viewHolder.tvTime.setTextSize(12);
        viewHolder.tvState.setTextSize(8);

        // Only the selected row gets white status text on the rounded red background; every other
        // row gets gray text on a transparent background.
        if (mSelectItemIndex != position) {
            viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.client_no_data_gray));
            viewHolder.tvState.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvState.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            viewHolder.tvState.setBackgroundResource(R.drawable.bg_shape_fillet_red);
        }

        // The dates are compared as strings, which orders them in time only when all three share
        // one fixed-width format. If now is at or after start and stop is at or after now, the
        // status is 抢购中; if now is after stop, it is 抢购结束; if now is before start, it is 即将开抢.
        if(mDataList.get(position).getNowDate().compareTo(mDataList.get(position).getStartDate()) >= 0){
            if(mDataList.get(position).getStopDate().compareTo(mDataList.get(position).getNowDate()) >= 0){
                viewHolder.tvState.setText("抢购中");
                mDataList.get(position).setState("抢购中");
            }else{
                viewHolder.tvState.setText("抢购结束");
                mDataList.get(position).setState("抢购结束");
            }
        }else{
            viewHolder.tvState.setText("即将开抢");
            mDataList.get(position).setState("即将开抢");
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    // The listener decides what a tap does; the adapter does not change the
                    // selection itself.
                    mItemListener.onClick(v, position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;
    }

    class ViewHolder {
        LinearLayout llLayout;
        TextView tvTime;
        TextView tvState;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
