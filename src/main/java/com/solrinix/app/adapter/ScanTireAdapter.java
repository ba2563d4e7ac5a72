/*
 * Lists tire scan records, one row each with date, operator, tyre number and its sign, plus an
 * extra line when an out date exists. Data arrives through setDataList, which replaces the list,
 * or addDataList, which appends to it. clear empties the list, and each of these three methods
 * calls notifyDataSetChanged. getView inflates a new row per call and forwards taps to the
 * listener registered with setOnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ScanTireBean.ResultEntity;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ScanTireAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResultEntity> mDataList;

    public ScanTireAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<ResultEntity>();
    }


    public List<ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Holds the given list itself, so later calls to addDataList and clear change the same list
     * the caller passed in. The list must not be null.
     */
    public void setDataList(List<ResultEntity> list) {
        this.mDataList = list;
        notifyDataSetChanged();//通知更改的数据源刷新界面
    }

    /**
     * A null batch is ignored and triggers no refresh.
     */
    public void addDataList(List<ResultEntity> list) {
        if (list != null) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();//通知更改的数据源刷新界面
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Narrows the return type to ResultEntity, so callers need no cast.
     */
    @Override
    public ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not read, so all views are bound
        // fresh.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scan_tire, null);
        holder.tvDate = convertView.findViewById(R.id.item_tvDate);
        holder.tvOperatorName = convertView.findViewById(R.id.item_tvOperatorName);
        holder.tvTyreNumber = convertView.findViewById(R.id.item_tvTyreNumber);
        holder.tvSgin = convertView.findViewById(R.id.item_tvSgin);
        holder.llMsg = convertView.findViewById(R.id.item_llMsg);
        holder.tvMsg = convertView.findViewById(R.id.item_tvMsg);
        holder.tvMsgDate = convertView.findViewById(R.id.item_tvMsgDate);
        convertView.setTag(holder);
        holder.tvDate.setText(mDataList.get(position).getDates());
        holder.tvOperatorName.setText(mDataList.get(position).getOperatorName());

        holder.tvTyreNumber.setText(mDataList.get(position).getTyreNum());
        holder.tvSgin.setText(mDataList.get(position).getTyreNumSign());

        // An empty or null out date hides the message line. Otherwise a sign of exactly "1"
        // selects the "入库时间：" caption, and any other value, including null, selects "出库时间：".
        if (TextUtils.isEmpty(mDataList.get(position).getOutDate())) {
            holder.llMsg.setVisibility(View.GONE);
        } else {
            holder.llMsg.setVisibility(View.VISIBLE);
            if ("1".equals(mDataList.get(position).getOutDateSign())) {
                holder.tvMsg.setText("入库时间：");
            } else {
                holder.tvMsg.setText("出库时间：");
            }
            holder.tvMsgDate.setText(mDataList.get(position).getOutDate());
        }

        // The captured position is the row's index in mDataList at bind time.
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

    /**
     * Null by default, so taps do nothing until a listener is set.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public class ViewHolder {
        TextView tvDate, tvOperatorName, tvTyreNumber, tvSgin, tvMsg, tvMsgDate;
        LinearLayout llMsg;
    }
}
