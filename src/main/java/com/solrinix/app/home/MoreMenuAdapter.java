/*
 * Supplies a two-level list for ExpandableListView in which groups come from menuFirstData and the
 * children of group i come from index i of menuSecondData. Group rows show the title with a down
 * or right arrow depending on expansion. Child rows show a title, an icon fetched from the stored
 * base URL plus the menu's image path, and a checkbox that mirrors the menu's isShow flag. The
 * lists are used as passed in, so changes the caller makes to isShow appear after
 * notifyDataSetChanged.
 */
package com.solrinix.app.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MoreMenuAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    private List<SpMenu> menuFirstData;
    private List<List<SpMenu>> menuSecondData;
    private String BASE_URL;

    public MoreMenuAdapter(Activity activity, List<SpMenu> menuFirst, List<List<SpMenu>> menuSecond) {
        // Read once when the adapter is built, so a later change to the stored "base_url" does not
        // reach this adapter.
        BASE_URL = SpUtils.getInstance(activity).getString("base_url", null);

        mActivity = activity;
        menuFirstData = menuFirst;
        menuSecondData = menuSecond;
    }

    @Override
    public int getGroupCount() { //返回组的个数
        return menuFirstData != null ? menuFirstData.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {  //返回组内条目数量
        // A null outer list yields no children; otherwise it needs an entry for every group index.
        return menuSecondData != null ? menuSecondData.get(groupPosition).size() : 0;
    }

    @Override
    public SpMenu getGroup(int groupPosition) { //返回组数据
        return menuFirstData.get(groupPosition);
    }

    @Override
    public SpMenu getChild(int groupPosition, int childPosition) {  //返回组内条目数据
        return menuSecondData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) { //返回组的ID
        // Group and child ids are all 0, and hasStableIds returns false, so the list does not rely
        // on them.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) { //返回组内条目的ID
        return 0;
    }

    @Override
    public boolean hasStableIds() { //返回true 条目的ID就不会改变
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) { //返回组的view

        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_expandable_group, null);
        }
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_item_expandable_group);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_expandable_group);
        // The arrow is set on every bind so a recycled group view does not keep the arrow of a
        // group in a different expansion state.
        mImageView.setBackgroundResource(R.drawable.more_menu_down);
        if (!isExpanded) {
            mImageView.setBackgroundResource(R.drawable.more_menu_right);
        }
        textView.setText(getGroup(groupPosition).getTitle().toString());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) { //返回条目的view
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_expandable_children, null);
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_item_expandable_children_icon);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_item_expandable_children_menu);
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_expandable_children);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SpMenu message = getChild(groupPosition, childPosition);
        viewHolder.mTextView.setText(message.getTitle());
        // Image paths are relative and are appended to the base URL; R.drawable.logo is passed to
        // the loader together with the URL.
        String imageUrl = BASE_URL + message.getImgUrl();
        GlideLoader.getInstance().loadImage(viewHolder.mImageView, imageUrl, R.drawable.logo);
        // The box is checked only for exactly "1"; null or any other value clears it, and setting
        // both states resets recycled rows.
        if ("1".equals(message.getIsShow())) {
            viewHolder.mCheckBox.setChecked(true);
        } else {
            viewHolder.mCheckBox.setChecked(false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { //设置条目是否能够被点击
        // Children have to be selectable so that taps reach the activity's OnChildClickListener.
        return true;
    }

    static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public CheckBox mCheckBox;
    }
}
