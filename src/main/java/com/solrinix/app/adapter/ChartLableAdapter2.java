/*
 * Backs a ranked list of chart labels in which each row shows its 1-based position, name, value
 * and percentage of a total. setDataList takes the rows and a comma-formatted total. getView
 * computes each row's share by value / total * 100, the same way the legend adapter does, and
 * stripes the rows with two alternating background colours chosen by parity. Each getView call
 * inflates a fresh row view.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChartLableAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<ChartLableBean> mDataList;
    private String mSumMoney;
    public List<ChartLableBean> getDataList() {
        return mDataList;
    }

    /**
     * Commas are removed so the total can be divided by in getView; sumMoney must be non-null
     * because replaceAll is called on it.
     */
    public void setDataList(List<ChartLableBean> dataList, String sumMoney) {
        mDataList = dataList;
        mSumMoney = sumMoney.replaceAll(",", "");
        notifyDataSetChanged();
    }

    public ChartLableAdapter2(Context context) {
        mContext = context;
        mDataList = new ArrayList<ChartLableBean>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder viewHolder;
        viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_chart_lable2,
                null);
        viewHolder.item_num = (TextView) view
                .findViewById(R.id.item_num);
        viewHolder.tvName = (TextView) view
                .findViewById(R.id.item_tvName);
        viewHolder.tvValue = (TextView) view
                .findViewById(R.id.item_tvValue);
        viewHolder.tvPercent = (TextView) view.findViewById(R.id.item_tvPercent);
        viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        // Positions are zero-based, so the first row shows 1.
        viewHolder.item_num.setText((position + 1) + "");
        viewHolder.tvName.setText(mDataList.get(position).getName());
        viewHolder.tvValue.setText(mDataList.get(position).getValue());
        // A null or empty value leaves the percent text blank.
        if (mDataList.get(position).getValue() != null && !"".equals(mDataList.get(position).getValue())) {
            // Value / total * 100 is rounded to two places: "300" over "1,200" gives 25.0.
            // Math.abs then keeps the shown share non-negative.
            String per = String.valueOf(Arith.round(Mutils.string2double(String.valueOf(Mutils.string2float(mDataList.get(position).getValue().replaceAll(",", ""))
                    / Mutils.string2float((mSumMoney)) * 100)), 2));
            String percent = Math.abs(Double.parseDouble(per)) + "";
            viewHolder.tvPercent.setText(percent + "%");
        }
        // Even positions (0, 2, ...) take the first colour and odd positions the second, which
        // gives alternating stripes.
        if (position % 2 == 0) {
            viewHolder.ll_item.setBackgroundColor(Color.parseColor("#F6F6F6"));
        } else {
            viewHolder.ll_item.setBackgroundColor(Color.parseColor("#FCFCFC"));

        }
        return view;
    }

    class ViewHolder {
        TextView item_num;
        TextView tvName;
        TextView tvValue;
        TextView tvPercent;
        LinearLayout ll_item;//item的布局
    }


}
