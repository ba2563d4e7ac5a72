/*
 * Feeds a list widget with the extra charge items of one itinerary entry from a trip detail
 * record. The caller passes a list to setDataList, optionally turns on the delete icon with
 * setDeleteShowFlag, and registers an OnItemClickListener. getView then builds each row from the
 * item at that position and sends taps back to the listener as onClick or onDelete, with the row
 * position. The adapter keeps the caller's list object itself rather than a copy, so later changes
 * to that list appear once the widget redraws.
 */
package com.solrinix.app.trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.trip.bean.TripDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TripShowCostChildAdapter extends BaseAdapter {
    private Context mContext;
    private List<TripDetailsBean.ResultEntity.DetailsEntity.Details> mDataList;
    /**
     * Controls whether every row shows its delete icon; it is read only inside getView.
     */
    private boolean mDeleteShowFlag;
    private OnItemClickListener mOnItemClickListener = null;

    public TripShowCostChildAdapter(Context context) {
        mContext = context;

        mDataList = new ArrayList<>();
    }

    public List<TripDetailsBean.ResultEntity.DetailsEntity.Details> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the held reference with lists rather than copying it, then asks the widget to
     * redraw. lists must not be null, because getCount calls size on it.
     */
    public void setDataList(List<TripDetailsBean.ResultEntity.DetailsEntity.Details> lists) {
        mDataList = lists;
        notifyDataSetChanged();
    }

    public boolean ismDeleteShowFlag() {
        return mDeleteShowFlag;
    }

    /**
     * Only stores the flag. Rows already on screen keep their icon state until they are rebuilt,
     * for example after setDataList or another redraw of the list.
     */
    public void setDeleteShowFlag(boolean mDeleteShowFlag) {
        this.mDeleteShowFlag = mDeleteShowFlag;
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call, and convertView is never reused. The
        // holder only groups the looked-up views for this call and is never attached to the row.
        ViewHolder holder = new ViewHolder();
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_show_cost_child, null);

        holder.tvNAme = (TextView) rowView.findViewById(R.id.item_tvName);
        holder.tvMoney = (TextView) rowView.findViewById(R.id.item_tvMoney);
        holder.tvRemarks = (TextView) rowView.findViewById(R.id.item_tvRemarks);
        holder.ivDelete = (ImageView) rowView.findViewById(R.id.item_ivDelete);
        holder.ll_assistantAccountItemId = (LinearLayout) rowView.findViewById(R.id.ll_assistantAccountItemId);
        holder.item_assistantAccountItemId = (TextView) rowView.findViewById(R.id.item_assistantAccountItemId);

        holder.tvNAme.setText(mDataList.get(position).getComChargeItemName());
        holder.tvMoney.setText(mDataList.get(position).getMoney());
        holder.tvRemarks.setText(mDataList.get(position).getRemark());

        if (mDeleteShowFlag) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        holder.item_assistantAccountItemId.setText(mDataList.get(position).getAssistantAccountItemName());
        // 辅助核算科目只在标志为 "1" 时显示
        String assistantItemSign = mDataList.get(position).getAssistantItemSign();
        // The emptiness check runs first, so a null flag hides the row instead of failing. Any
        // value other than exactly "1", such as "0" or "", also hides it.
        if (!TextUtils.isEmpty(assistantItemSign) && assistantItemSign.equals("1")) {
            holder.ll_assistantAccountItemId.setVisibility(View.VISIBLE);
        } else {
            holder.ll_assistantAccountItemId.setVisibility(View.GONE);
        }

        // The listener is looked up at tap time, so one registered after the rows were built still
        // receives the call. Taps on the visible icon go to onDelete rather than to the row's
        // onClick.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onDelete(v, position);
                }
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        return rowView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * onDelete can fire only while the delete icon is visible, which means the delete flag was
     * true when that row was built.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onDelete(View view, int position);
    }

    class ViewHolder {
        TextView tvNAme, tvRemarks, tvMoney;
        LinearLayout ll_assistantAccountItemId;
        TextView item_assistantAccountItemId;
        ImageView ivDelete;
    }
}
