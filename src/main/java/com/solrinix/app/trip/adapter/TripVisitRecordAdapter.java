/*
 * Feeds a list widget with visit log entries, one row per visit showing the client, sign-in time,
 * sign-out time and visit summary. Data accumulates: setDataList appends to the held list and
 * clear empties it. A caller loading a fresh result must therefore call clear first, while
 * repeated calls add further pages. Row taps go to the registered OnItemClickListener together
 * with the row position.
 */
package com.solrinix.app.trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.VisitLogEntity;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TripVisitRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<VisitLogEntity.VisitEntity> mDataList;

    private OnItemClickListener mOnItemClickListener = null;

    public TripVisitRecordAdapter(Context context) {
        mContext = context;

        mDataList = new ArrayList<>();
    }

    /**
     * Returns the live list. Changes made through it do not refresh the widget until
     * notifyDataSetChanged runs.
     */
    public List<VisitLogEntity.VisitEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces, despite the name. data must not be null, since addAll is
     * called on it.
     */
    public void setDataList(List<VisitLogEntity.VisitEntity> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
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
        ViewHolder holder = new ViewHolder();
        // Each call inflates and binds a new row; convertView is ignored and the holder is never
        // attached to the row.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_visit_record, null);

        holder.tvClient = (TextView) rowView.findViewById(R.id.item_tvClient);
        holder.tvSignIn = (TextView) rowView.findViewById(R.id.item_tvSignIn);
        holder.tvSignOut = (TextView) rowView.findViewById(R.id.item_tvSignOut);
        holder.tvMsg = (TextView) rowView.findViewById(R.id.item_tvMsg);

        holder.tvClient.setText(mDataList.get(position).getClientName());
        holder.tvSignIn.setText(mDataList.get(position).getDates());
        // A null or empty sign-out time is shown as a fixed placeholder saying the visitor has not
        // signed out yet.
        if (TextUtils.isEmpty(mDataList.get(position).getDates1()))
        {
            holder.tvSignOut.setText("暂未签退");
        } else
        {
            holder.tvSignOut.setText(mDataList.get(position).getDates1());
        }

        // A null or empty summary is likewise replaced by a fixed no-data placeholder, so the text
        // view is never left blank.
        if (TextUtils.isEmpty(mDataList.get(position).getVisitSummary()))
        {
            holder.tvMsg.setText("暂无数据");
        } else
        {
            holder.tvMsg.setText(mDataList.get(position).getVisitSummary());
        }

        // The listener is checked at tap time; without one, tapping a row does nothing.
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

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class ViewHolder {
        TextView tvClient, tvSignIn, tvSignOut, tvMsg;
    }
}
