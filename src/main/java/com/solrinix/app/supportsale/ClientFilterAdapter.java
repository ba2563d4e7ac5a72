/*
 * Adapts a list of ClientFilterBean.ResultBean entries to a list view, showing each entry's name
 * in a single text row inflated from item_ztlist. Rows are recycled through a ViewHolder stored as
 * the view's tag. The adapter keeps the list reference it was given, so changes made by the owner
 * appear after the data is redrawn.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientFilterAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClientFilterBean.ResultBean> data;

    public ClientFilterAdapter(Context context, List<ClientFilterBean.ResultBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public ClientFilterBean.ResultBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell entries apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its text view cached only when no recycled view is passed in;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ztlist, null);
            holder.mTextViewFilter = (TextView) convertView.findViewById(R.id.tv_item_ztlist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientFilterBean.ResultBean filterDataBean = getItem(position);

        holder.mTextViewFilter.setText(filterDataBean.getName());

        return convertView;
    }

    class ViewHolder {
        private TextView mTextViewFilter;
    }
}
