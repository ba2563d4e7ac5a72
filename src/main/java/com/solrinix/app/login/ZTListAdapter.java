/*
 * Adapts a list of ZTInfo entries to an old-style ListView. Each row reuses a recycled view when
 * one is given.
 */
package com.solrinix.app.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ZTInfo;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 账套列表：每行一个账套名称；列表为 null 时为空。 */
public class ZTListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZTInfo.ResultEntity> mList;

    public ZTListAdapter(Context context, List<ZTInfo.ResultEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so getItem and getView are not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Indexes the list directly, with no bounds or null check of its own.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The row position doubles as the id, so ids shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the ListView has no recycled view to offer; the text is reset
        // on every call either way.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_filter_textview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_filter)).setText(mList.get(position).getName());
        return convertView;
    }
}
