/*
 * Lists cycle choices by name in an AdapterView and recycles row views through a ViewHolder kept
 * in each view's tag. The adapter keeps a reference to the caller's list, so changes made to that
 * list show up after notifyDataSetChanged.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ChoosCycleBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseCycleAdapter extends BaseAdapter {

    private List<ChoosCycleBean.DataBean> filterRightList;
    private Activity mActivity;


    public ChooseCycleAdapter(Activity activity, ArrayList<ChoosCycleBean.DataBean> filterRightList) {
        mActivity = activity;
        this.filterRightList = filterRightList;
    }

    @Override public int getCount() {
        // A null list yields an empty view instead of throwing.
        return filterRightList != null ? filterRightList.size() : 0;
    }

    @Override public Object getItem(int position) {
        return filterRightList.get(position);
    }

    @Override public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and has its TextView looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_cycle_white, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_filter_right);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChoosCycleBean.DataBean dataBean = filterRightList.get(position);
        viewHolder.mTextView.setText(dataBean.getName());


        return convertView;
    }

    public static class ViewHolder {
        public TextView mTextView;
    }
}
