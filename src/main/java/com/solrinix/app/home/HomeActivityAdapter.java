package com.solrinix.app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Grid adapter for home menu entries; icon URLs are built by prefixing the stored base_url.
 */
public class HomeActivityAdapter extends BaseAdapter {

    private Activity mActivity;
    private String baseUrl;//拼图片链接
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> menu;

    public HomeActivityAdapter(Activity activity, List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> menu) {
        mActivity = activity;
        this.menu = menu;
        // Read once here, so a base_url changed later is not picked up until a new adapter is
        // made; if none is stored the prefix becomes the text "null".
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
    }

    @Override
    public int getCount() {
        return menu != null ? menu.size() : 0;
    }

    @Override
    public LoginBackBean.DataEntity.MenuEntity.ChildrenEntity getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_home, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_home_menu);
            viewHolder.imageViewbg = (ImageView) convertView.findViewById(R.id.iv_item_home_bg);
            viewHolder.tv_msg_count = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LoginBackBean.DataEntity.MenuEntity.ChildrenEntity menu = getItem(position);
        // A last value of 1 shows only the background image; text and icon stay INVISIBLE so the
        // cell keeps its size.
        if (menu.getLast() == 1) {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            viewHolder.textView.setVisibility(View.INVISIBLE);
            viewHolder.imageViewbg.setVisibility(View.VISIBLE);
        } else {
            // Every visibility is set again because recycled cells may come from the other branch;
            // the INVISIBLE views from a last cell are not made visible here.
            viewHolder.imageViewbg.setVisibility(View.GONE);
            GlideLoader.getInstance().loadImage(viewHolder.imageView, baseUrl + menu.getIcon(), R.drawable.logo);
            // This one menu id gets a fixed label instead of its server title.
            if (menu.getMenuId() == 400701) {
                viewHolder.textView.setText("客户信息");
            } else {
                viewHolder.textView.setText(menu.getTitle());
            }
            //判断是否有消息,更新菜单消息数
            if (!TextUtils.isEmpty(menu.getMsgCount()) && Mutils.string2int(menu.getMsgCount()) > 0) {
                viewHolder.tv_msg_count.setVisibility(View.VISIBLE);
                Integer msgCount = Mutils.string2int(menu.getMsgCount());
                // Counts of 100 or more show as "99+", e.g. 150 gives "99+" and 42 gives "42".
                viewHolder.tv_msg_count.setText(msgCount >= 100 ? "99+" : menu.getMsgCount());
            } else {
                viewHolder.tv_msg_count.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ImageView imageViewbg;
        public TextView tv_msg_count;
    }

}
