/*
 * Feeds home-page goods sections to a list, one row per section with an icon, a name, an optional
 * countdown and a nested grid of goods. The caller sets sections with setDataList and pushes a
 * remaining time in seconds through setDate. setDate formats that time into shared day, hour,
 * minute and second strings, which are painted onto every row whose property is "限时促销". Each bound
 * row builds its own GoodsModuleChildAdapter for the grid. Row, grid-item and more-button taps all
 * go to one OnItemClickListener with the row position and property.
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

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsModuleAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsBean.GoodBean> mDataList;
    /**
     * The countdown strings are shared by every timed row rather than stored per section, and
     * start at "00" so rows render before the first setDate call.
     */
    private String mDay = "00";
    private String mHour = "00";
    private String mMinutes = "00";
    private String mSeconds = "00";
    /**
     * Picks the caption above the countdown; within this class it is assigned only by setDate, to
     * "抢购结束" when the time runs out.
     */
    private String mState = "";
    private OnItemClickListener mItemListener = null;

    public GoodsModuleAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws; the list must not be null because
     * getCount calls size on it.
     */
    public void setDataList(List<GoodsBean.GoodBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Splits seconds into zero-padded day, hour, minute and second strings, then redraws. Example:
     * 93784 gives allHour 26, so day 1 becomes "01" and hour 26 % 24 = 2 becomes "02". The
     * remainder 184 gives 3 minutes as "03" and 4 seconds as "04". Values from 0 to 9 get a
     * leading zero, while days above 99 print all their digits.
     */
    public void setDate(int time) {
        if (time > 0) {
            int allHour = time / 3600;
            int day = allHour / 24;
            if (day > 9) {
                mDay = day + "";
            } else {
                mDay = "0" + day;
            }
            int hour = allHour % 24;
            if (hour > 9) {
                mHour = hour + "";
            } else {
                mHour = "0" + hour;
            }
            int otherTime = time % 3600;
            int min = otherTime / 60;
            if (min > 9) {
                mMinutes = min + "";
            } else {
                mMinutes = "0" + min;
            }
            int sec = otherTime % 60;
            if (sec > 9) {
                mSeconds = sec + "";
            } else {
                mSeconds = "0" + sec;
            }
        } else {
            // Zero or negative input shows all zeros and marks the sale as ended.
            mDay = "00";
            mHour = "00";
            mMinutes = "00";
            mSeconds = "00";
            mState = "抢购结束";
        }
        // Needed because getView reads the countdown fields only while binding, so rows would
        // otherwise keep their old digits.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its views are found once into a tagged holder. A recycled row
        // reuses that holder, so every view changed below must be set again on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_module, null);
            viewHolder.ivIcon = view.findViewById(R.id.item_ivIcon);
            viewHolder.tvName = view.findViewById(R.id.item_tvName);
            viewHolder.llTime = view.findViewById(R.id.item_llTime);
            viewHolder.tvDescribe = view.findViewById(R.id.item_tvDescribe);
            viewHolder.tvDay = view.findViewById(R.id.item_tvDay);
            viewHolder.tvTextDay = view.findViewById(R.id.item_tvTextDay);
            viewHolder.tvHour = view.findViewById(R.id.item_tvHour);
            viewHolder.tvMinutes = view.findViewById(R.id.item_tvMinutes);
            viewHolder.tvSeconds = view.findViewById(R.id.item_tvSeconds);
            viewHolder.tvMore = view.findViewById(R.id.item_tvMore);
            viewHolder.gvGoodsList = view.findViewById(R.id.item_gvGoodsList);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The property label selects the section icon and whether the countdown strip shows; a
        // label outside the five listed leaves both as the recycled row had them.
        final String property = mDataList.get(position).getProperty();
        if ("限时促销".equals(property)) {
            viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_home_ms);
            viewHolder.llTime.setVisibility(View.VISIBLE);
            if ("抢购中".equals(mState)) {
                viewHolder.tvDescribe.setText("距结束");
            } else if ("即将开抢".equals(mState)) {
                viewHolder.tvDescribe.setText("距开始");
            } else {
                viewHolder.tvDescribe.setText("距结束");
            }
            // A day count of zero hides both the day number and its label, leaving hours, minutes
            // and seconds.
            if ("00".equals(mDay)) {
                viewHolder.tvDay.setVisibility(View.GONE);
                viewHolder.tvTextDay.setVisibility(View.GONE);
            } else {
                viewHolder.tvDay.setText(mDay);
                viewHolder.tvDay.setVisibility(View.VISIBLE);
                viewHolder.tvTextDay.setVisibility(View.VISIBLE);
            }
            viewHolder.tvHour.setText(mHour);
            viewHolder.tvMinutes.setText(mMinutes);
            viewHolder.tvSeconds.setText(mSeconds);
        } else if ("促销商品".equals(property)) {
            viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_home_promotion);
            viewHolder.llTime.setVisibility(View.GONE);
        } else if ("新品上市".equals(property)) {
            viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_home_new);
            viewHolder.llTime.setVisibility(View.GONE);
        } else if ("畅销商品".equals(property)) {
            viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_home_cx);
            viewHolder.llTime.setVisibility(View.GONE);
        } else if ("推荐商品".equals(property)) {
            viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_home_recommend);
            viewHolder.llTime.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(mDataList.get(position).getName());
        // A fresh grid adapter per bind means the grid never carries goods from the row this view
        // showed before.
        GoodsModuleChildAdapter goodsModuleChildAdapter = new GoodsModuleChildAdapter(mContext);
        viewHolder.gvGoodsList.setAdapter(goodsModuleChildAdapter);
        // The more button shows for over two goods or for any timed section, and the grid then
        // holds at most two. Example: five details show items 0 and 1 with the button, while two
        // details in a timed section show both with the button.
        if (mDataList.get(position).getDetails().size() > 2 || "限时促销".equals(property)) {
            viewHolder.tvMore.setVisibility(View.VISIBLE);
            if (mDataList.get(position).getDetails().size() > 2) {
                goodsModuleChildAdapter.setDataList(mDataList.get(position).getDetails().subList(0, 2));
            } else {
                goodsModuleChildAdapter.setDataList(mDataList.get(position).getDetails());
            }
        } else {
            viewHolder.tvMore.setVisibility(View.GONE);
            goodsModuleChildAdapter.setDataList(mDataList.get(position).getDetails());
        }
        // Listeners are reattached on every bind because they capture this call's position and
        // property; a recycled view would otherwise report its old row.
        goodsModuleChildAdapter.setOnItemClickListener(new GoodsModuleChildAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int index) {
                if (mItemListener != null) {
                    mItemListener.onChildClick(view, position, property, index);
                }
            }
        });
        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onMoreClick(view, position, property);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onClick(view, position, property);
                }
            }
        });
        return view;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemListener = itemClickListener;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        /**
         * parentIndex is the section's position in the data list. childIndex is the grid position,
         * which also indexes the full details list because any shortened list starts at 0.
         */
        void onClick(View view, int parentIndex, String property);

        void onChildClick(View view, int parentIndex, String property, int childIndex);

        void onMoreClick(View view, int parentIndex, String property);
    }

    static class ViewHolder {

        ImageView ivIcon;
        TextView tvName;
        LinearLayout llTime;
        TextView tvDescribe;
        TextView tvDay;
        TextView tvTextDay;
        TextView tvHour;
        TextView tvMinutes;
        TextView tvSeconds;
        TextView tvMore;
        HeaderGridView gvGoodsList;

    }
}
