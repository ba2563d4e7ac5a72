/*
 * Adapts a list of review records to rows of item_lv_shenhe, each showing state, reviewer, time
 * and remark read from fixed positions in the record's data cells. Rows are recycled with a
 * ViewHolder kept in the view tag. getItem and getItemId carry no data.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrdersCheckDetailsLvShenHeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    List<XiaDandetailsLvShenHeBean.DataBean> orderDetailList;
    private Activity activity;

    public OrdersCheckDetailsLvShenHeAdapter(Activity activity, List<XiaDandetailsLvShenHeBean.DataBean> list) {
        this.orderDetailList = list;
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        if (orderDetailList != null) {
            return orderDetailList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a record must read it from the list
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_lv_shenhe, null);

            holder.txt_state = convertView.findViewById(R.id.txt_state);
            holder.txt_shenhepeople = convertView.findViewById(R.id.txt_shenhepeople);
            holder.txt_time = convertView.findViewById(R.id.txt_time);
            holder.txt_pizhu = convertView.findViewById(R.id.txt_pizhu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cells 0, 1, 4 and 2 are read, so each record needs at least five data cells or get
        // throws.
        XiaDandetailsLvShenHeBean.DataBean bean = orderDetailList.get(position);
        // Because "".trim() is empty, the value is only turned into a string. A null becomes
        // "null", which "null".endsWith matches, so the view shows an empty string. Any suffix of
        // "null", such as "" or "ll", also gives empty text.
        holder.txt_state.setText("null".endsWith(bean.getDataCells().get(0).getDataStringValue() + "".trim()) ? "" : bean.getDataCells().get(0).getDataStringValue());
        // Cells 1 and 2 use getData plus "", so non-string values are shown in their string form.
        holder.txt_shenhepeople.setText("null".endsWith(bean.getDataCells().get(1).getData() + "".trim()) ? "" : bean.getDataCells().get(1).getData() + "");
        holder.txt_time.setText("null".endsWith(bean.getDataCells().get(4).getDataStringValue() + "".trim()) ? "" : bean.getDataCells().get(4).getDataStringValue() + "");
        holder.txt_pizhu.setText("null".endsWith(bean.getDataCells().get(2).getData() + "".trim()) ? "" : bean.getDataCells().get(2).getData() + "");

        return convertView;
    }

    static class ViewHolder {
        TextView txt_state;
        TextView txt_shenhepeople;
        TextView txt_time;
        TextView txt_pizhu;
    }
}
