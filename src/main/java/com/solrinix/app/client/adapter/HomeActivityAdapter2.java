package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HomeActivityAdapter2 extends BaseAdapter {

    private Activity mActivity;
    private List<SpMenu> menu;
    private String baseUrl;
    private int msgCount;

    public HomeActivityAdapter2(Activity mActivity, List<SpMenu> menu) {
        this.mActivity = mActivity;
        this.menu = menu;
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (menu != null) {
            return menu.size();
        }
        return 0;
    }

    @Override
    public SpMenu getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_home, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item_home_menu);
            holder.imageViewbg = (ImageView) convertView.findViewById(R.id.iv_item_home_bg);
            holder.tv_msg_count = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpMenu nums = getItem(position);
        holder.imageViewbg.setVisibility(View.GONE);

        if ("123".equals(nums.getImgUrl())) {
            holder.imageView.setImageResource(R.drawable.icon_message_new);
            if (msgCount > 0) {
                holder.tv_msg_count.setVisibility(View.VISIBLE);
                holder.tv_msg_count.setText(msgCount >= 100 ? "99+" : (msgCount + ""));
            } else {
                holder.tv_msg_count.setVisibility(View.GONE);
            }
        } else {
            GlideLoader.getInstance().loadImage(holder.imageView, baseUrl + nums.getImgUrl(), R.drawable.loading_small);
        }
        holder.textView.setText(nums.getTitle());

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ImageView imageViewbg;
        public TextView tv_msg_count;
    }

}
