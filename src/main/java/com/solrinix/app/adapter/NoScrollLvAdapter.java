/*
 * Shows a list of name/value rows from GuigeBandBean rows, with an optional third number column.
 * The flag field switches that column for every row: 0 hides it and any other value shows it. Row
 * views are inflated once and then reused through a ViewHolder stored in the view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.GuigeBandBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NoScrollLvAdapter extends BaseAdapter {

    private List<GuigeBandBean.ResultBean.RowsBean> reportDateilLists;
    private Context context;
    /**
     * Starts at 0, so the number column stays hidden until setFlag is called with a non-zero
     * value.
     */
    private int flag=0;
    public int getFlag() {
        return flag;
    }

    /**
     * Triggers no refresh; visible rows change only when getView runs for them again.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public NoScrollLvAdapter(Context context, List<GuigeBandBean.ResultBean.RowsBean> reportDateilLists) {
        this.context = context;
        this.reportDateilLists = reportDateilLists;
    }

    @Override
    public int getCount() {
        return reportDateilLists.size();
    }

    @Override
    public GuigeBandBean.ResultBean.RowsBean getItem(int position) {
        return reportDateilLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (reportDateilLists != null) {
            // Uses the row object's hashCode as its id.
            return reportDateilLists.get(position).hashCode();
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a new view is inflated and searched for its TextViews; a recycled view brings its
        // holder in the tag, which saves the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_noscrellv, null);

            holder.txt_name = (TextView) convertView
                    .findViewById(R.id.txt_name);
            holder.txt_namevaule = (TextView) convertView
                    .findViewById(R.id.txt_namevaule);
            holder.txt_num = (TextView) convertView
                    .findViewById(R.id.txt_num);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_name.setText(reportDateilLists.get(position).getName());
        holder.txt_namevaule.setText(reportDateilLists.get(position).getValue());
        if (flag==0)
        {
            holder.txt_num.setVisibility(View.GONE);
        }
        else
        {
            holder.txt_num.setVisibility(View.VISIBLE);
        }
        // The number is set even while the column is hidden, so the current values appear when the
        // column is shown later.
        holder.txt_num.setText(reportDateilLists.get(position).getNumValue());
        return convertView;
    }

    public class ViewHolder {
        TextView txt_name, txt_namevaule,txt_num;
    }

}
