/*
 * Shows at most three coupon entries in a list. Each row shows the amount, the minimum-spend
 * condition and a marker for coupons whose state is 1. setDataList caps and installs the entries,
 * and setCouponsState changes one entry in place; both then trigger a redraw through
 * notifyDataSetChanged. getView reuses rows through a ViewHolder kept in the view tag, styles each
 * row by its position and passes row clicks to the optional OnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.RedPacketCenterBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount is 0 before any data arrives; setDataList replaces it
     * as a whole.
     */
    private List<RedPacketCenterBean.ResultBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    public CouponAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    /**
     * 设置数据源，最多显示前三条
     *
     * @param mData
     */
    public void setDataList(List<RedPacketCenterBean.ResultBean> mData) {
        // A null list is ignored, so the entries already shown stay in place.
        if (mData == null) {
            return;
        }
        // Lists of four or more entries are cut to their first three. For example, five entries
        // give getCount 3, while a list of exactly three is kept whole by the else branch.
        if(mData.size() >= 4){
            // subList returns a view backed by the caller's list, not a copy.
            this.mData = mData.subList(0, 3);
        }else{
            this.mData = mData;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RedPacketCenterBean.ResultBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Changes the state on the stored entry itself and then redraws. The position must lie between
     * 0 and getCount - 1, because the list lookup throws otherwise. A state of 1 makes getView
     * show the received marker.
     */
    public void setCouponsState(int position,int couponsState){
        mData.get(position).setCouponsState(couponsState);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On first use the row layout is inflated and its child views are cached in the tag. A
        // recycled row gets its holder back from the tag and skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
            viewHolder.llCouponInfo = (LinearLayout) convertView.findViewById(R.id.item_llCouponInfo);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
            viewHolder.tvCondition = (TextView) convertView.findViewById(R.id.item_tvCondition);
            viewHolder.tvClick = (TextView) convertView.findViewById(R.id.item_tvClick);
            viewHolder.tvReceive = (TextView) convertView.findViewById(R.id.item_tvReceive);
            viewHolder.ivReceiv = (ImageView) convertView.findViewById(R.id.item_ivReceiv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvMoney.setText(mData.get(position).getMoney());
        viewHolder.tvCondition.setText("满" + mData.get(position).getCanUseMinMoney() + "元使用");

        // Both branches set visibility because a recycled row may still carry the marker of the
        // entry it showed before.
        if (mData.get(position).getCouponsState() == 1) {
            viewHolder.ivReceiv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivReceiv.setVisibility(View.GONE);
        }

        // 三种背景和文字颜色轮流使用
        switch (position % 3) {
            case 0:
                viewHolder.llCouponInfo.setBackgroundResource(R.drawable.bg_coupon01);
                viewHolder.tvClick.setTextColor(mContext.getResources().getColor(R.color.FD61C8));
                viewHolder.tvReceive.setTextColor(mContext.getResources().getColor(R.color.FD61C8));
                break;
            case 1:
                viewHolder.llCouponInfo.setBackgroundResource(R.drawable.bg_coupon02);
                viewHolder.tvClick.setTextColor(mContext.getResources().getColor(R.color.FD6270));
                viewHolder.tvReceive.setTextColor(mContext.getResources().getColor(R.color.FD6270));
                break;
            default:
                viewHolder.llCouponInfo.setBackgroundResource(R.drawable.bg_coupon03);
                viewHolder.tvClick.setTextColor(mContext.getResources().getColor(R.color.FD8661));
                viewHolder.tvReceive.setTextColor(mContext.getResources().getColor(R.color.FD8661));
                break;
        }
        // The listener is rebound on every call, so a recycled row reports its current position.
        // The field is read at click time, so a listener set later still gets clicks, and while it
        // is null clicks are dropped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder {
        public LinearLayout llCouponInfo;
        public TextView tvMoney;
        public TextView tvCondition;
        public TextView tvClick;
        public TextView tvReceive;
        public ImageView ivReceiv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
