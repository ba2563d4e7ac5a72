/*
 * Lists trip records of type TripListBean.ResultEntity and appends each batch handed to
 * setDataList. Each row shows a submit or revoke action depending on the record's finish and check
 * signs. Taps on those actions or on the row are passed to the host through OnItemClickListener
 * with the row position.
 */
package com.solrinix.app.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.trip.bean.TripListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TripListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TripListBean.ResultEntity> mDataList;
    private OnItemClickListener mOnItemClickListener = null;

    public TripListAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<TripListBean.ResultEntity>();
    }

    public List<TripListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces. Passing the same batch twice shows it twice, so call clear
     * first when the list should be reloaded. A null argument makes ArrayList.addAll throw.
     */
    public void setDataList(List<TripListBean.ResultEntity> mDataList) {
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Setting finishSign to "1" hides submit. When checkSign is "0", it also shows revoke on the
     * redraw.
     */
    public void updateItem(int position) {
        mDataList.get(position).setFinishSign("1");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row, so no state is carried over from a recycled view.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_list, null);
        holder.tvSubmit = (TextView) convertView.findViewById(R.id.item_tvSubmit);
        holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        holder.TimeInterval= (TextView) convertView.findViewById(R.id.item_TimeInterval);
        holder.tvBusinessTrip = (TextView) convertView.findViewById(R.id.item_tvBusinessTrip);
        holder.tvTotalDays = (TextView) convertView.findViewById(R.id.item_tvTotalDays);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
        holder.tvRevoke = (TextView) convertView.findViewById(R.id.item_tvRevoke);

        holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        holder.tvName.setText(mDataList.get(position).getComPersonnelName());
        // The start and stop strings are joined with the "至" separator between them.
        String timeInterval=mDataList.get(position).getStartDate()+"至"+mDataList.get(position).getStopDate();
        holder.TimeInterval.setText(timeInterval);
        holder.tvBusinessTrip.setText(mDataList.get(position).getReason());
        holder.tvTotalDays.setText(mDataList.get(position).getDays());
        holder.tvMoney.setText(mDataList.get(position).getMoney());
        // finishSign "0" shows submit only. finishSign "1" with checkSign "0" shows revoke only.
        // Any other combination, null included, shows neither.
        if( "0".equals(mDataList.get(position).getFinishSign())){
            holder.tvSubmit.setVisibility(View.VISIBLE);
        }else{
            holder.tvSubmit.setVisibility(View.GONE);
        }
        if ("0".equals(mDataList.get(position).getCheckSign()) && "1".equals(mDataList.get(position).getFinishSign())) {
            holder.tvRevoke.setVisibility(View.VISIBLE);
        } else {
            holder.tvRevoke.setVisibility(View.GONE);
        }
        // Each handler reports the position captured when the row was built, and does nothing if
        // no listener is set.
        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSubmit(v, position);
                }
            }
        });

        holder.tvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRevoke(v, position);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder {
        TextView tvOrderNumber;
        TextView tvSubmit;
        TextView tvName;
        TextView TimeInterval;
        TextView tvBusinessTrip;
        TextView tvTotalDays;
        TextView tvMoney;
        TextView tvRevoke;
    }

    public interface OnItemClickListener {
        void onSubmit(View view, int position);

        void onRevoke(View view, int position);

        void onClick(View view, int position);
    }
}
