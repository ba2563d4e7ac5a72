/*
 * An adapter for the nested list inside one SalesVolumeAdapter row. For each detail entry it shows
 * the interval name, client count and sales number. Rows are reused through convertView, and a
 * ViewHolder kept in the view's tag avoids repeated findViewById calls.
 */
package com.solrinix.app.sales.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.sales.bean.SalesVolumeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SalesVolumeChildAdapter extends BaseAdapter {

    private Context context;

    private List<SalesVolumeBean.ResultEntity.DetailsEntity> mDataList;

    public SalesVolumeChildAdapter(Context context, List<SalesVolumeBean.ResultEntity.DetailsEntity> mDataList) {
        this.context = context;
        // Keeps a reference to the caller's list instead of copying it. SalesVolumeAdapter only
        // builds this adapter with a non-null, non-empty list.
        this.mDataList = mDataList;
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SalesVolumeBean.ResultEntity.DetailsEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when there is none to reuse. Otherwise the holder saved by
        // setTag is read back, and the three texts are rebound for this position.
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, which is why the InflateParams lint warning
            // is suppressed.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sales_volume_detail, null);
            holder.tvSalesInterval = (TextView)convertView.findViewById(R.id.item_tvSalesInterval);
            holder.tvClientNumber = (TextView)convertView.findViewById(R.id.item_tvClientNumber);
            holder.tvSalesNumber = (TextView)convertView.findViewById(R.id.item_tvSalesNumber);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSalesInterval.setText(mDataList.get(position).getIntervalName());
        holder.tvClientNumber.setText(mDataList.get(position).getClientNum());
        holder.tvSalesNumber.setText(mDataList.get(position).getSellNum());
        return convertView;
    }
    class ViewHolder {
        TextView tvSalesInterval;
        TextView tvClientNumber;
        TextView tvSalesNumber;
    }
}
