/*
 * Shows balance rows from Other_BalanceBean.ResultEnty records, each with goods name, tyre number
 * and discount money. The list starts empty and is replaced through setDataList, which redraws the
 * view.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.Other_BalanceBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends BaseAdapter {
    private Context mContext;
    private List<Other_BalanceBean.ResultEnty> mDataList;

    public BalanceAdapter(Context Context) {
        this.mContext = Context;
        // An empty list lets getCount return 0 before data is set. Passing null to setDataList
        // would make getCount throw.
        mDataList = new ArrayList<>();
    }

    public List<Other_BalanceBean.ResultEnty> getDataList() {
        return mDataList;
    }

    public void setDataList(List<Other_BalanceBean.ResultEnty> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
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
        // The row id is its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on each call; convertView is ignored and the holder is not kept.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_balance, null);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        holder.tvTyreNum = (TextView) view.findViewById(R.id.item_tvTyreNum);
        holder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
        // All three fields come from the same record at this position, read straight from the
        // current list.
        holder.tvName.setText(mDataList.get(position).getGoodsName());
        holder.tvTyreNum.setText(mDataList.get(position).getTyreNum());
        holder.tvMoney.setText(mDataList.get(position).getDiscountMoney());
        return view;
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvTyreNum;
        TextView tvMoney;
    }

}
