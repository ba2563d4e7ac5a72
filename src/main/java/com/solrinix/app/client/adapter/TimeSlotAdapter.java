/*
 * Shows PromotionBean time slots as tabs, each with a start hour, an optional alias and a sale
 * state, and highlights the slot at mSelectItemIndex. setDataList takes the first list as given.
 * Later calls merge only the timing fields into stored entries with the same id and recompute each
 * matched state. getView recomputes the state from the now, start and stop strings on every bind
 * and writes it back onto the bean, which is where getSelectItemState reads it. Rows are inflated
 * fresh on each call.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotAdapter extends BaseAdapter {
    private Context mContext;
    private List<PromotionBean> mDataList;
    private OnItemClickListener mItemListener = null;

    /**
     * Index of the highlighted slot, 0 by default. setSelectItemIndex redraws, and
     * getSelectItemState expects this index to lie within the list.
     */
    private int mSelectItemIndex = 0;

    public TimeSlotAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<PromotionBean>();
    }

    public List<PromotionBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<PromotionBean> dataList) {
        if (dataList != null) {
            // When the current list is empty, the incoming list object itself becomes the backing
            // list, so later changes the caller makes to that list also appear here.
            if (mDataList.size() == 0) {
                mDataList = dataList;
            } else {
                // Every stored bean whose id equals an incoming bean's id receives that bean's
                // dates. Incoming ids with no match are not added, and stored beans absent from
                // the input keep their old values. Ids must be non-null for the equals call.
                for (int i = 0; i < dataList.size(); i++) {
                    for (PromotionBean bean : mDataList) {
                        if (bean.getId().equals(dataList.get(i).getId())) {
                            bean.setStartDate(dataList.get(i).getStartDate());
                            bean.setStopDate(dataList.get(i).getStopDate());
                            bean.setNowDate(dataList.get(i).getNowDate());
                            bean.setShowStartDate(dataList.get(i).getShowStartDate());
                            // Dates are compared as strings, so they must share one fixed format
                            // in which text order equals time order. If now equals start,
                            // compareTo returns 0 and the >= check marks the slot as 抢购中. If now
                            // is past stop, it is 抢购结束. If now is before start, it is 即将开抢.
                            if (bean.getNowDate().compareTo(bean.getStartDate()) >= 0) {
                                if (bean.getStopDate().compareTo(bean.getNowDate()) >= 0) {
                                    bean.setState("抢购中");
                                } else {
                                    bean.setState("抢购结束");
                                }
                            } else {
                                bean.setState("即将开抢");
                            }
                        }
                    }
                }
            }

        }
        notifyDataSetChanged();
    }

    public int getSelectItemIndex() {
        return mSelectItemIndex;
    }

    public void setSelectItemIndex(int selectItemIndex) {
        mSelectItemIndex = selectItemIndex;
        notifyDataSetChanged();
    }

    /**
     * Returns the state written for the selected slot by the most recent getView or setDataList.
     */
    public String getSelectItemState() {
        return mDataList.get(mSelectItemIndex).getState();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every bind starts from the layout's defaults, including
        // the default text weight.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_interval, null);

        holder.llLayout = (LinearLayout) view.findViewById(R.id.item_llLayout);
        holder.tvTime = (TextView) view.findViewById(R.id.item_tvTime);
        holder.tvState = (TextView) view.findViewById(R.id.item_tvState);
        holder.item_tvTime_name=(TextView)view.findViewById(R.id.item_tvTime_name);

        view.setTag(holder);
        // Takes characters 11 and 12 of the start string as the hour, so that string needs at
        // least 13 characters. For a "yyyy-MM-dd HH:mm:ss" string this picks HH, giving for
        // example "14:00".
        holder.tvTime.setText(mDataList.get(position).getStartDate().substring(11,13)+":00");
        if(mDataList.get(position).getCxAlias()!=null && !TextUtils.isEmpty(mDataList.get(position).getCxAlias())){
            holder.item_tvTime_name.setVisibility(View.VISIBLE);
            holder.item_tvTime_name.setText(mDataList.get(position).getCxAlias());
        }else{
            holder.item_tvTime_name.setVisibility(View.INVISIBLE);
        }
        // Screen width minus 10, divided by 5. A width of 1080 gives 214 pixels, so about five
        // tabs fit across.
        holder.llLayout.setMinimumWidth((ScreenUtils.getScreenWidth(mContext)-10)/5);
        // Unselected slots use brown text at size 14. The selected slot uses the base color at
        // size 16, with a rounded white state badge and fake-bold time.
        if (mSelectItemIndex != position) {
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.c_7E5A13));
            holder.item_tvTime_name.setTextColor(mContext.getResources().getColor(R.color.c_7E5A13));
            holder.item_tvTime_name.setTextSize(14);
            holder.tvState.setBackgroundResource(R.drawable.bg_trans);
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
        } else {
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
            holder.tvState.setBackgroundResource(R.drawable.bg_round_white2);
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.c_FE413F));
            holder.item_tvTime_name.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
            holder.item_tvTime_name.setTextSize(16);
            holder.tvTime.getPaint().setFakeBoldText(true); // 设置中粗体
        }
        // Uses the same string comparison as setDataList. The result is both displayed and stored
        // on the bean, so getSelectItemState sees it.
        if (mDataList.get(position).getNowDate().compareTo(mDataList.get(position).getStartDate()) >= 0) {
            if (mDataList.get(position).getStopDate().compareTo(mDataList.get(position).getNowDate()) >= 0) {
                holder.tvState.setText("抢购中");
                mDataList.get(position).setState("抢购中");
            } else {
                holder.tvState.setText("抢购结束");
                mDataList.get(position).setState("抢购结束");
            }
        } else {
            holder.tvState.setText("即将开抢");
            mDataList.get(position).setState("即将开抢");
        }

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

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;

    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class ViewHolder {
        LinearLayout llLayout;
        TextView tvTime, tvState,item_tvTime_name;
    }
}
