/*
 * Shows allocation check records, one row each, with number, date, department, review status and a
 * nested list of detail lines built by NoScrollLvItemAdapter. Views are recycled through a tagged
 * ViewHolder. The status text and colour come from the record's checkSign string.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationCheckBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AllocationCheckAdapter extends BaseAdapter {

    private Context mActivity;
    private List<AllocationCheckBean.DataBean> outStorageBackList;
    private LayoutInflater mInflater;

    public AllocationCheckAdapter(Context context, List<AllocationCheckBean.DataBean> outStorageBackJson) {
        super();
        this.mActivity = context;
        this.outStorageBackList = outStorageBackJson;
        // The inflater is created once here and reused for every new row.
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {

        // A null list gives zero rows.
        return outStorageBackList != null ? outStorageBackList.size() : 0;
    }

    @Override
    public AllocationCheckBean.DataBean getItem(int position) {

        return outStorageBackList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // All rows report id 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Only a missing convertView inflates a new row; otherwise the holder stored in its tag is
        // reused.
        if (convertView == null) {
//不可重用，重新生成一个View
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_allocation_check, null);

            holder.txt_number = (TextView) view.findViewById(R.id.txt_number);
            holder.txt_data = (TextView) view.findViewById(R.id.txt_data);
            holder.txt_bumen = (TextView) view.findViewById(R.id.txt_bumen);
            holder.tv_storage = (TextView) view.findViewById(R.id.tv_storage);
            holder.noscrolistview = (NoScrollListView) view.findViewById(R.id.noscrolistview);


            view.setTag(holder);
        } else {
//可重用，复用指定的View
            view = convertView;
//在补充数据
            holder = (ViewHolder) view.getTag();
        }

        AllocationCheckBean.DataBean dataBean = getItem(position);

        holder.txt_number.setText(dataBean.getNumber());
        holder.txt_data.setText(dataBean.getDates());
        holder.txt_bumen.setText(dataBean.getDep());
        // A new nested adapter is set on each bind, so a recycled row never keeps the previous
        // record's details.
        NoScrollLvItemAdapter adapter = new NoScrollLvItemAdapter(mActivity, dataBean.getDetails());
        holder.noscrolistview.setAdapter(adapter);
        // Making the nested list not clickable, not pressed and disabled keeps its rows from
        // reacting to touches inside the outer row.
        holder.noscrolistview.setClickable(false);
        holder.noscrolistview.setPressed(false);
        holder.noscrolistview.setEnabled(false);

        // The literal is compared first, so a null checkSign does not throw. Values other than "1"
        // and "0" leave the status text and colour as they are.
        if ("1".equals(dataBean.getCheckSign())) {
            holder.tv_storage.setText("已审核");
            holder.tv_storage.setTextColor(mActivity.getResources().getColor(R.color.green_normal));

        } else if ("0".equals(dataBean.getCheckSign())) {
            holder.tv_storage.setText("未审核");
            holder.tv_storage.setTextColor(mActivity.getResources().getColor(R.color.pink));

        }


        return view;
    }

    static class ViewHolder {

        public TextView txt_number;
        public TextView txt_data;
        public TextView txt_bumen;
        public TextView tv_storage;
        public NoScrollListView noscrolistview;
    }
}
