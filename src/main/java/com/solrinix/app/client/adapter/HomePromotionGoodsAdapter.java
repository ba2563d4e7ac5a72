/*
 * Lists special-price goods, capped at mShowMaxNumber entries (2 unless changed) by trimming the
 * list in setDataList before notifying the view. Each row shows an image, name, price and a
 * struck-through old price, plus a purchase-limit label when mShow is set. A click on a row is
 * passed with its position to an OnItemClickListener registered through setOnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日特价
 */
public class HomePromotionGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsBean.GoodBean> mDataList;
    private String base_url;
    private int mShowMaxNumber;// 最多显示item的数量
    private boolean mShow = false;

    public HomePromotionGoodsAdapter(Context context) {
        this.mContext = context;
        mShowMaxNumber = 2;
        mDataList = new ArrayList<>();
        base_url = SpUtils.getInstance(mContext).getString("base_url", null);
    }

    /**
     * Returns the list the adapter uses, which may be a subList view over the caller's list.
     */
    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * 设置数据
     * 防止数据过长，如果数据大于规定的长度，进行截取
     *
     * @param list
     */
    public void setDataList(List<GoodsBean.GoodBean> list) {
        // The list must not be null. With five entries and a maximum of 2, subList(0, 2) keeps the
        // first two as a view backed by the passed list, so structural changes to that list
        // afterwards make this view fail.
        if (list.size() > mShowMaxNumber) {
            mDataList = list.subList(0, mShowMaxNumber);
        } else {
            mDataList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Affects only the next setDataList call; the current list is not trimmed again or refreshed.
     */
    public void setShowMaxNumber(int number) {
        this.mShowMaxNumber = number;
    }

    public boolean isShow() {
        return mShow;
    }

    /**
     * Does not notify the view; the new value applies only to rows bound after this call.
     */
    public void setShow(boolean show) {
        this.mShow = show;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_promotion_good, null);
            holder.ivIcon = (ImageView) view.findViewById(R.id.item_ivIcon);
            holder.tvName = (AdaptableTextView) view.findViewById(R.id.item_tvName);
            holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
            holder.tvPrice = (TextView) view.findViewById(R.id.item_tvPrice);
            holder.tvOldPrice = (TextView) view.findViewById(R.id.item_tvOldPrice);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideLoader.getInstance().loadImage(holder.ivIcon,
                TextUtils.isEmpty(mDataList.get(position).getNewImgSrc()) ? "a" : base_url + "/" +
                        mDataList.get(position).getNewImgSrc(),
                R.drawable.loading_big);

        holder.tvName.setText(mDataList.get(position).getGoodsName());
        // price and oldPrice must be non-null here, because replace is called on them directly.
        holder.tvPrice.setText("¥" + mDataList.get(position).getPrice().replace(",", ""));
        holder.tvOldPrice.setText("¥" + mDataList.get(position).getOldPrice().replace(",", ""));

        if (mShow) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            // The label shows 限购 followed by the item's store number.
            holder.tvNumber.setText("限购" + mDataList.get(position).getStoreNum());
        } else {
            holder.tvNumber.setVisibility(View.GONE);
        }

        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on each bind and captures this row's position. mItemListener is
        // checked at click time, so a listener set after binding still receives the click.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }

            }
        });

        return view;
    }

    class ViewHolder {
        ImageView ivIcon; // 图标
        AdaptableTextView tvName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvOldPrice;
    }

    private OnItemClickListener mItemListener = null;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }
}
