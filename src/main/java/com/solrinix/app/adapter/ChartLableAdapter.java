/*
 * Backs a chart legend list where each row shows a colour swatch, a label name, its value and that
 * value's share of a total as a percentage. setDataList stores the rows and the total with commas
 * removed, and getView divides each row's comma-stripped value by that total. Colours from
 * setColors are cycled over the rows by position, and the unit flag decides whether values get a ¥
 * prefix. setDataList clears that flag, so setUnitFlag only takes effect when it is called after
 * setDataList.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChartLableAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChartLableBean> mDataList;
    private ArrayList<Integer> mColors;//颜色值
    private String mSumMoney;
    private boolean mUnitFlag;
    OnItemClickListener mOnItemClickListener = null;

    public List<ChartLableBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<ChartLableBean> dataList,String sunMoney) {
        mDataList = dataList;
        // Commas are stripped once here so the total can be divided by in getView; sunMoney must
        // be non-null because replaceAll is called on it.
        mSumMoney = sunMoney.replaceAll(",", "");
        // Each new data set starts without the ¥ prefix; call setUnitFlag afterwards to turn it
        // on.
        mUnitFlag=false;
        notifyDataSetChanged();
    }

    public void setColors(ArrayList<Integer> colors) {
        mColors = colors;
    }

    public boolean isUnitFlag() {
        return mUnitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        // Does not call notifyDataSetChanged, so the prefix only appears on rows drawn after this
        // call.
        mUnitFlag = unitFlag;
    }

    public ChartLableAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<ChartLableBean>();
        mColors=new ArrayList<Integer>();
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
        View view;
        final ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_chart_lable,
                null);
        viewHolder.vView = view
                .findViewById(R.id.item_view);
        viewHolder.tvName = (TextView) view
                .findViewById(R.id.item_tvName);
        viewHolder.tvValue = (TextView) view
                .findViewById(R.id.item_tvValue);
        viewHolder.tvPercent = (TextView) view.findViewById(R.id.item_tvPercent);
        //设置颜色
        if (mColors.size() != 0) {
            // Colours repeat by position modulo list size: with 5 colours, row 7 uses colour index
            // 2. With no colours the swatch keeps its layout background.
            viewHolder.vView.setBackgroundColor(mColors.get((position % (mColors.size()))));
        }

        viewHolder.tvName.setText(mDataList.get(position).getName());

       if(mUnitFlag){
           viewHolder.tvValue.setText("¥"+mDataList.get(position).getValue());

       }else {
           viewHolder.tvValue.setText(mDataList.get(position).getValue());

       }

        // A row with a null or empty value gets no percent text.
        if (mDataList.get(position).getValue() != null && !"".equals(mDataList.get(position).getValue())) {
            // Share is value / total * 100 with commas removed, then rounded by Arith.round to
            // scale 2: value "1,250" and total "5000" give 1250 / 5000 * 100 = 25.0.
            String per = String.valueOf(Arith.round(Mutils.string2double(String.valueOf(Mutils.string2float(mDataList.get(position).getValue().replaceAll(",", ""))
                    / Mutils.string2float((mSumMoney)) * 100)), 2));
            // Math.abs drops the sign, so a negative value still shows a positive share, e.g.
            // -25.0 becomes 25.0.
            String percent = Math.abs(Double.parseDouble(per)) + "";
            viewHolder.tvPercent.setText(percent  +"%");
        }
        return view;
    }

    class ViewHolder {
        View vView;
        TextView tvName;
        TextView tvValue;
        TextView tvPercent;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
