/*
 * Supplies category cells to an adapter-backed view, each with a name and an icon loaded through
 * GlideLoader. The server address and token are read once from SpUtils in the constructor and
 * joined with each entry's url to build the icon address. getCount and getView share one special
 * case: a list of exactly nine entries gets a tenth cell, and getView draws position 9 as a fixed
 * 更多 cell with a local drawable instead of reading an entry.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HomeClassifyAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<FindBean.FindDetailBean> findBeanFirstResult;
    private LayoutInflater mInflater;
    String base_url;
    String tokenId;

    public HomeClassifyAdapter(Activity mActivity, List<FindBean.FindDetailBean> findBeanFirstResult) {
        this.mActivity = mActivity;
        this.findBeanFirstResult = findBeanFirstResult;
        mInflater = LayoutInflater.from(mActivity);
        // Read only here, so a later change to the stored base_url or token_id is not seen by this
        // adapter instance.
        base_url = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        if (findBeanFirstResult != null) {
            // Nine entries give a count of 10, the extra slot being the more cell; eight or ten
            // entries give 8 or 10 with no extra slot.
            if (findBeanFirstResult.size() == 9) {//如果返回的列表是9那么返回数量加1,用来加更多图标
                return findBeanFirstResult.size() + 1;
            }
            return findBeanFirstResult.size();
        }
        return 0;
    }

    @Override
    public FindBean.FindDetailBean getItem(int position) {
        return findBeanFirstResult.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled, with their child views kept in the ViewHolder
        // tag to avoid repeated lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_clientmenu, null);
            holder = new ViewHolder();
            holder.mMenuIconIV = (ImageView) convertView
                    .findViewById(R.id.iv_item_client_menu);
            holder.mMenuTitleTv = (TextView) convertView
                    .findViewById(R.id.tv_item_menu_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any position 9 takes this branch, so with ten or more entries the tenth entry is shown
        // as the more cell rather than by name.
        if (position == 9) {//设置第十个分类为更多
            holder.mMenuTitleTv.setText("更多");
            holder.mMenuIconIV.setBackgroundResource(R.drawable.iv_moreclassify);
        } else {
            FindBean.FindDetailBean findDetailBean = getItem(position);
            holder.mMenuTitleTv.setText(findDetailBean.getName());
            // The address is base_url, a slash, the entry url and the token; for example base_url
            // B, url img?id=3 and token T give B/img?id=3&tokenId=T.
            GlideLoader.getInstance().loadImage(holder.mMenuIconIV, base_url + "/" + findDetailBean.getUrl() + "&tokenId=" + tokenId, R.drawable.loading_small);

        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView mMenuIconIV;
        public TextView mMenuTitleTv;
    }
}
