/*
 * Backs a single-choice list of operator type titles in which one row is highlighted. getView
 * compares each position to selectedPosition and gives that row a pressed state and gray
 * background, and every other row a white background. The caller changes the highlight with
 * setSelectedPosition and then refreshes the list.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OperatorTypeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OperatorTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<OperatorTypeBean.DataEntity.ResultEntity> operatorTypeList;
    /**
     * Java's default of 0 means the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public OperatorTypeAdapter(Context mContext, List<OperatorTypeBean.DataEntity.ResultEntity> list) {
        super();
        this.mContext = mContext;
        this.operatorTypeList = list;
    }

    /**
     * Only the index is stored; the rows are not redrawn until the adapter is next refreshed.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return operatorTypeList !=null ? operatorTypeList.size() : 0;
    }

    @Override
    public OperatorTypeBean.DataEntity.ResultEntity getItem(int position) {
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
            // Both branches set the pressed state and the color, so a recycled view never keeps
            // the highlight of a row it showed before.
            holder.tv.setPressed(true);
            holder.tv.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            holder.tv.setPressed(false);
            holder.tv.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
        }
        // Each row shows the ResultEntity's title.
        holder.tv.setText(getItem(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
