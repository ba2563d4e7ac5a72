/*
 * Shows each notice entry as a row with its title and date from an item_notice layout, reusing
 * recycled rows through a ViewHolder kept in the view's tag. The adapter holds the host's list by
 * reference and reads it on every bind.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.DiscoverBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private List<DiscoverBean.DiscoverEntiy> entitys;
    private Activity mActivity;

    public NoticeAdapter(Activity activity, List<DiscoverBean.DiscoverEntiy> entitys) {
        mActivity = activity;
        this.entitys = entitys;
    }

    @Override
    public int getCount() {
        // Size of the list passed in; the list must not be null.
        return entitys.size();
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        View view;

        // Child views are looked up only for a new row; a recycled row brings its holder in the
        // tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            view = LayoutInflater.from(mActivity).inflate(R.layout.item_notice, null);

            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_time);

            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;

        }
        // Title and date are set on every bind so a recycled row never keeps the previous notice's
        // text.
        DiscoverBean.DiscoverEntiy entiy = entitys.get(position);
        viewHolder.tvTitle.setText(entiy.getTitle());
        viewHolder.tvDate.setText(entiy.getDate());
        return view;
    }

    class ViewHolder {
        TextView tvTitle,tvDate;
    }

}
