/*
 * Shows FindDetailBean rows with a letter header above the first row of each initial. For type 1
 * it also shows a logo, loaded through the server base address and token that SpUtils returns when
 * the adapter is built. A row's header is decided by comparing its section, the character code of
 * its initial, with the first row found for that code.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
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

/**
 * 按首字母分组的品牌（type 0）或车型（type 1，带标志图）列表；每组第一行显示字母，侧边字母条用
 * getPositionForSection 跳到该组。列表须已按 initialName 排好。
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<FindBean.FindDetailBean> mList;
    private int mType;
    /**
     * Read once in the constructor, so a later change to the stored values does not reach an
     * existing adapter.
     */
    protected String baseUrl;
    protected String tokenId;

    public SortAdapter(Context context, List<FindBean.FindDetailBean> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
        baseUrl = SpUtils.getInstance(context).getString("base_url", null);
        tokenId = SpUtils.getInstance(context).getString("token_id", "");
    }

    /** Logo paths are relative to the server and carry the token. */
    protected String getImageUrl(String url) {
        // The token is joined with '&', so it extends a query string that the path already
        // carries.
        return baseUrl + "/" + url + "&tokenId=" + tokenId;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FindBean.FindDetailBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sort, null);
        }
        FindBean.FindDetailBean bean = mList.get(position);
        TextView tvLetter = (TextView) convertView.findViewById(R.id.catalog);
        // With rows whose initials are A, A, B: row 1 maps to section 65, whose first row is 0, so
        // its header hides; row 2 maps to 66, first found at 2, so its header shows.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(bean.getInitialName());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(bean.getName());
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_sort_logo);
        // Any type other than 1 hides the logo and makes no image request.
        if (mType == 1) {
            ivLogo.setVisibility(View.VISIBLE);
            GlideLoader.getInstance().loadImage(ivLogo, getImageUrl(bean.getUrl()), R.drawable.loading_small);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The section of a row is the character code of its initial. */
    public int getSectionForPosition(int position) {
        return mList.get(position).getInitialName().charAt(0);
    }

    /** First row whose initial is the given character, or -1. */
    public int getPositionForSection(int section) {
        // This is a linear scan from the top, so the first match is the start of a group only when
        // the list is sorted by initial. The initial is upper-cased before the compare.
        for (int i = 0; i < getCount(); i++) {
            if (mList.get(i).getInitialName().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
