/*
 * Shows a list of OperatorTypeBeanNew.DataBean entries by their operator type text and marks one
 * chosen row. Each bind compares the row's position with selectedPosition: a match gets a pressed
 * state and gray background, and every other row gets white. The highlight moves only when the
 * caller sets a new position and redraws.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OperatorTypeBeanNew;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OperatorTypeAdapterNew extends BaseAdapter {

    private Context mContext;
    private List<OperatorTypeBeanNew.DataBean> operatorTypeList;
    /**
     * Starts at 0, so the first row is highlighted until the caller picks another.
     */
    private int selectedPosition;

    public OperatorTypeAdapterNew(Context mContext, List<OperatorTypeBeanNew.DataBean> list) {
        super();
        this.mContext = mContext;
        this.operatorTypeList = list;
    }

    /**
     * Sets the index only; calling code must refresh the list to show the change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return operatorTypeList !=null ? operatorTypeList.size() : 0;
    }

    @Override
    public OperatorTypeBeanNew.DataBean getItem(int position) {
        return operatorTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_filter_textview, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置选中项的背景色
        if (selectedPosition == position) {
            // Both branches write the pressed state and the background, so reused views cannot
            // carry over the previous highlight.
            holder.tv.setPressed(true);
            holder.tv.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            holder.tv.setPressed(false);
            holder.tv.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
        }
        // The row text comes from getOperatorType, not from a title field.
        holder.tv.setText(getItem(position).getOperatorType());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
