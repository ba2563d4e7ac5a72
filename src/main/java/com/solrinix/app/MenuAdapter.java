/*
 * Backs a list of menu entries. Each row shows an icon, loaded from the stored base URL joined to
 * the entry's image path, and a title, with the row's checkbox hidden. The base URL is read once
 * in the constructor, and rows reuse inflated views through a ViewHolder kept in the view's tag.
 */
package com.solrinix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 菜单的适配器
 */
public class MenuAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<SpMenu> childrenList;
    private String baseUrl;

    public MenuAdapter(Activity activity, List<SpMenu> spMenus) {
        this.mActivity = activity;
        this.childrenList = spMenus;
        // If no base_url is stored this stays null, and the concatenation in getView then yields
        // "null" followed by the image path.
        this.baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return (childrenList != null) ? childrenList.size() : 0;
    }

    @Override
    public SpMenu getItem(int position) {
        return childrenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and has its children looked up; a recycled view already
        // carries its holder in the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_expandable_children, null);
            holder.imageView = convertView.findViewById(R.id.iv_item_expandable_children_icon);
            holder.textView = convertView.findViewById(R.id.tv_item_expandable_children_menu);
            holder.checkBox = convertView.findViewById(R.id.cb_item_expandable_children);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpMenu menu = childrenList.get(position);
        // The logo drawable is passed to the loader alongside the URL.
        GlideLoader.getInstance().loadImage(holder.imageView, baseUrl + menu.getImgUrl(), R.drawable.logo);
        // 菜单 400701 固定显示为“客户信息”
        if (menu.getId() == 400701) {
            holder.textView.setText("客户信息");
        } else {
            holder.textView.setText(menu.getTitle());
        }
        // The checkbox is hidden on every bind, so no row, recycled or fresh, shows it.
        holder.checkBox.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public CheckBox checkBox;
    }

}
