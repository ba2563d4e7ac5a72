/*
 * Shows menu entries as icon-and-name cells from the adapter's own copy of the list and hands each
 * tap to the listener with its position. Callers can turn a position into the entry's menu id, or
 * into its name when that id is empty.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.SearchMenuBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 工具菜单格子：图标加名称，点击交给 OnItemClickListener；菜单以服务器 id（没有时以名称）识别。 */
public class SearchMenuAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter; setDataList copies into it, so later changes to the caller's list do
     * not show up here.
     */
    private List<SearchMenuBean> mDataList = new ArrayList<SearchMenuBean>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public SearchMenuAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<SearchMenuBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public String getMenuIdOrName(int position) {
        SearchMenuBean menu = mDataList.get(position);
        // A null or empty menu id falls back to the name: an entry with id null and name "Help"
        // returns "Help", and one with id "12" returns "12".
        return TextUtils.isEmpty(menu.getMenuId()) ? menu.getName() : menu.getMenuId();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SearchMenuBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound in full below: the icon from getIcon as a drawable resource
        // id, the name, and a click listener. The listener is set on every bind because the cell
        // may now show another position, and a tap must report the current one.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_menu, null);
        }
        ((ImageView) convertView.findViewById(R.id.iv_menu_icon)).setImageResource(mDataList.get(position).getIcon());
        ((TextView) convertView.findViewById(R.id.tv_menu_name)).setText(mDataList.get(position).getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }
}
