/*
 * Shows trip detail cost groups. Each DetailsEntity carries a date, a route, a visit remark and a
 * nested cost list drawn in a NoScrollListView through its own TripShowCostChildAdapter.
 * mDeleteShowFlag decides whether delete icons are shown, and mClickable decides whether any click
 * handlers are attached at all. Taps inside a nested list are passed up with the group's position.
 */
package com.solrinix.app.trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.trip.bean.TripDetailsBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TripShowCostAdapter extends BaseAdapter {
    private Context mContext;
    private List<TripDetailsBean.ResultEntity.DetailsEntity> mDataList;
    private boolean mDeleteShowFlag;
    private boolean mClickable;//是否可点击
    private OnItemClickListener mOnItemClickListener = null;
    private TripShowCostChildAdapter mAdapter;

    public TripShowCostAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<TripDetailsBean.ResultEntity.DetailsEntity>();
    }

    public List<TripDetailsBean.ResultEntity.DetailsEntity> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list object, so removals made here also change the caller's list.
     */
    public void setDataList(List<TripDetailsBean.ResultEntity.DetailsEntity> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public boolean ismDeleteShowFlag() {
        return mDeleteShowFlag;
    }

    /**
     * Neither flag setter notifies. A new value takes effect only when rows are next built.
     */
    public void setDeleteShowFlag(boolean deleteShowFlag) {
        this.mDeleteShowFlag = deleteShowFlag;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void removeItem(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Example: if group 2 holds one cost, removing child 0 empties its details, so group 2 is
     * removed too and the later groups each move up one position.
     */
    public void removeChildItem(int parentPosition, int childPosition) {
        mDataList.get(parentPosition).getDetails().remove(childPosition);
        if (mDataList.get(parentPosition).getDetails().size() == 0) {//如果子item删除干净后，删除父item
            mDataList.remove(parentPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public TripDetailsBean.ResultEntity.DetailsEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and a new child adapter are built on every call.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_show_cost, null);
        holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
        holder.tvAddress = (TextView) convertView.findViewById(R.id.item_tvAddress);
        holder.tvVisitRemark = (TextView) convertView.findViewById(R.id.item_tvVisitRemark);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.item_ivDelete);
        holder.nslvShowCost = (NoScrollListView) convertView.findViewById(R.id.item_nslvShowCost);

        holder.tvDate.setText(mDataList.get(position).getDate());

        if (TextUtils.isEmpty(mDataList.get(position).getVisitRemark())) {
            holder.tvVisitRemark.setVisibility(View.GONE);
        } else {
            holder.tvVisitRemark.setVisibility(View.VISIBLE);
            holder.tvVisitRemark.setText(mDataList.get(position).getVisitRemark());
        }
        // The start and stop names are joined with "-". A null name appears as "null" because of
        // string concatenation.
        String address = mDataList.get(position).getStartScheduleLocationName() + "-" + mDataList.get(position).getStopScheduleLocationName();
        holder.tvAddress.setText(address);

        // The field is overwritten on every getView, so it only refers to the child adapter of the
        // row built last. Each row keeps its own through setAdapter.
        mAdapter = new TripShowCostChildAdapter(mContext);
        mAdapter.setDeleteShowFlag(mDeleteShowFlag);
        holder.nslvShowCost.setAdapter(mAdapter);
        // setDataList is skipped for a null or empty details list.
        if (mDataList.get(position).getDetails() != null && mDataList.get(position).getDetails().size() > 0) {
            mAdapter.setDataList(mDataList.get(position).getDetails());
        }
        if (mDeleteShowFlag) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // When mClickable is false, no handlers are attached, so the row, its delete icon and its
        // nested costs ignore taps even when the icons are visible.
        if (mClickable) {
            mAdapter.setOnItemClickListener(new TripShowCostChildAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int childPosition) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(view, position);
                    }
                }

                @Override
                public void onDelete(View view, int childPosition) {
                    // Both indexes are passed up, which matches the arguments removeChildItem
                    // takes.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onChildDelete(view, position, childPosition);
                    }
                }
            });


            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelete(v, position);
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

        }
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder {
        TextView tvDate;
        TextView tvAddress;
        TextView tvVisitRemark;
        NoScrollListView nslvShowCost;//费用显示列表
        ImageView ivDelete;
    }

    public interface OnItemClickListener {
        void onDelete(View view, int position);

        void onChildDelete(View view, int parentPosition, int childPosition);

        void onClick(View view, int position);
    }
}
