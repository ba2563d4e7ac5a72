/*
 * Fills a grid with at most ten category tiles. setDataList trims longer lists and triggers a
 * redraw. Slot 9 is always a fixed "更多" tile whose tap goes to onItemMoreClick. The other slots
 * show the category name, an icon loaded through GlideLoader from the stored base URL plus the
 * item's url and token, and one of five background drawables chosen by position. The base URL and
 * token are read from SpUtils once, in the constructor, so later changes to them do not reach an
 * existing adapter.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表页适配器
 */
public class CategoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<FindBean.FindDetailBean> mData;
    private OnItemClickListener mOnItemClickListener = null;
    private String mBaseUrl;
    private String mTokenId;


    public CategoryAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mBaseUrl = SpUtils.getInstance(mContext).getString("base_url",
                null);
        mTokenId = SpUtils.getInstance(mContext).getString("token_id",
                "");
    }

    /**
     * A null list is ignored and the current data stays.
     */
    public void setDataList(List<FindBean.FindDetailBean> data) {
        if (data == null) return;
        // A list of 11 or more becomes a subList view of its first ten items, which is backed by
        // the caller's list; shorter lists are kept as given. For example, 15 items give 10, and
        // exactly 10 items are kept whole.
        if (data.size() >= 11) {
            mData = data.subList(0,10);
        } else {
            mData = data;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FindBean.FindDetailBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View posConvertView, ViewGroup parent) {
        View convertView;
        ViewHolder holder;
        if (posConvertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category, null);
            holder.ivIcon = convertView.findViewById(R.id.item_ivIcon);
            holder.tvName = convertView.findViewById(R.id.item_tvName);
            convertView.setTag(holder);
        } else {
            convertView = posConvertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // The tenth slot is always shown as "更多", so with ten entries the last entry's own name
        // and icon are not displayed. With fewer than ten entries this tile does not appear.
        if (position == 9) {
            holder.tvName.setText("更多");
            holder.ivIcon.setBackgroundResource(R.drawable.iv_moreclassify);
        } else {
            holder.tvName.setText(mData.get(position).getName());
            // The image URL is built as base URL, "/", the item's url, then "&tokenId=" and the
            // token.
            GlideLoader.getInstance().loadImage(holder.ivIcon, mBaseUrl + "/" + mData.get(position).getUrl() + "&tokenId=" + mTokenId);
            // Backgrounds cycle every five tiles. For example, position 7 gives 7 % 5 = 2, so
            // bg_class03.
            if (position % 5 == 0) {
                holder. ivIcon.setBackgroundResource(R.drawable.bg_class01);
            } else if (position % 5 == 1) {
                holder. ivIcon.setBackgroundResource(R.drawable.bg_class02);
            } else if (position % 5 == 2) {
                holder. ivIcon.setBackgroundResource(R.drawable.bg_class03);
            } else if (position % 5 == 3) {
                holder. ivIcon.setBackgroundResource(R.drawable.bg_class04);
            } else {
                holder. ivIcon.setBackgroundResource(R.drawable.bg_class05);
            }
        }

        // The listener is bound again on each getView so the captured position matches the row
        // being shown. Slot 9 goes to the "more" callback and every other slot goes to
        // onItemClick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (position == 9) {
                        mOnItemClickListener.onItemMoreClick(position, v);
                    } else {
                        mOnItemClickListener.onItemClick(position, v);
                    }
                }
            }
        });

        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 内部类，优化使用
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onItemMoreClick(int position, View view);
    }
}
