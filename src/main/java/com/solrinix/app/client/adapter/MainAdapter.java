/*
 * Shows three levels of data in an expandable list: each group is a ResultBean, its children come
 * from that group's getItems, and each child row lays out its own getItems as a column of tappable
 * text views. Counts treat a null list as empty, and ids are plain positions. A tap on one of
 * those inner views reports the group, child and inner positions to the listener set through
 * setOnChildListener. With no listener set, the tap does nothing.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsCarTypeBean1;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 商品适配车型：组为车品牌，子项为车型，每个车型下列出其规格；点一个规格回调
 * onclick(组位置, 车型位置, 规格位置)。
 */
public class MainAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private List<GoodsCarTypeBean1.ResultBean> mFatherList;
    private OnExpandClickListener mOnExpandClickListener;

    public interface OnExpandClickListener {
        /**
         * parentPosition indexes the group list, childPosition indexes that group's items, and
         * childIndex indexes that child's items.
         */
        void onclick(int parentPosition, int childPosition, int childIndex);
    }

    public MainAdapter(Context context, List<GoodsCarTypeBean1.ResultBean> fatherList) {
        mContext = context;
        mFatherList = fatherList;
    }

    public void setOnChildListener(OnExpandClickListener listener) {
        mOnExpandClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mFatherList == null ? 0 : mFatherList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose items are null shows no children rather than failing.
        return mFatherList.get(groupPosition).getItems() == null ? 0 : mFatherList.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFatherList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mFatherList.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which move when the list changes, so they are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_main_group, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(mFatherList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_main_child, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_child_name))
                .setText(mFatherList.get(groupPosition).getItems().get(childPosition).getName());
        LinearLayout llItems = (LinearLayout) convertView.findViewById(R.id.ll_child_items);
        // A recycled row still holds the inner views of the row it last showed, and clearing it
        // first keeps those from piling up with this row's.
        llItems.removeAllViews();
        int count = mFatherList.get(groupPosition).getItems().get(childPosition).getItems() == null ? 0
                : mFatherList.get(groupPosition).getItems().get(childPosition).getItems().size();
        for (int i = 0; i < count; i++) {
            // Captured on each pass because the listener runs later and needs this pass's index,
            // not the final value of i.
            final int childIndex = i;
            TextView tvStandard = new TextView(mContext);
            tvStandard.setPadding(30, 15, 30, 15);
            tvStandard.setText(mFatherList.get(groupPosition).getItems().get(childPosition).getItems().get(i).getName());
            tvStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnExpandClickListener != null) {
                        // For example, tapping the third inner view under the first child of group
                        // 1 calls onclick(1, 0, 2).
                        mOnExpandClickListener.onclick(groupPosition, childPosition, childIndex);
                    }
                }
            });
            llItems.addView(tvStandard);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
