/*
 * Shows ThreePackDetaiPojo entries as a log timeline in a ListView, adding one entry at a time
 * through addItem. Each row holds a date, a message, a marker icon and two views, view1 and view2,
 * which are hidden at the ends of the list. An entry whose state is "1" swaps the marker for an
 * orange dot. The marker's original icon and background are captured once per inflated row, so a
 * recycled row can switch back to them.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.ThreePackDetaiPojo;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ThreePackDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<ThreePackDetaiPojo> mDataList;
    private OnItemClickListener mItemListener = null;

    public ThreePackDetailAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<ThreePackDetaiPojo> getDataList() {
        return mDataList;
    }

    /**
     * Each add notifies at once, so adding n items redraws the list n times.
     */
    public void addItem(ThreePackDetaiPojo data) {
        mDataList.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ThreePackDetaiPojo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_log_childer1,
                    null);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_log_date);
            holder.stateInfo = (AdaptableTextView) view.findViewById(R.id.tv_log_msg);
            holder.ivIcon = (ImageView) view.findViewById(R.id.imageview);
            // Captured right after inflation, before any binding changes them, so these are the
            // layout's own defaults used later for restoring.
            holder.defaultIcon = holder.ivIcon.getDrawable();
            holder.defaultBackground = holder.ivIcon.getBackground();
            holder.view1 = view.findViewById(R.id.view1);
            holder.view2 = view.findViewById(R.id.view2);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ThreePackDetaiPojo item = mDataList.get(position);

        // The last row hides view2 and the first row hides view1. The last-row check runs first,
        // so in a one-row list, position 0 takes this branch: view1 is shown and view2 is hidden.
        if (position == mDataList.size() - 1) {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            holder.view1.setVisibility(View.INVISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        } else {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }

        //状态为1时显示橙色圆点
        if ("1".equals(item.getState())) {
            // Clearing the image lets the orange circle background show. The else branch restores
            // both captured defaults so a recycled row does not keep the dot.
            holder.ivIcon.setImageDrawable(null);
            holder.ivIcon.setBackgroundResource(R.drawable.base_orange_cicle);
        } else {
            holder.ivIcon.setImageDrawable(holder.defaultIcon);
            holder.ivIcon.setBackgroundDrawable(holder.defaultBackground);
        }

        holder.tvDate.setText(item.getDates());
        holder.stateInfo.setText(item.getStateInfo());
        // Reattached on each bind so the reported position matches the current item. Taps are
        // ignored while no listener is set.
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

    /**
     * Cached child views plus the marker's default drawables, kept as the row's tag.
     */
    class ViewHolder {
        AdaptableTextView stateInfo;
        private TextView tvDate;
        private ImageView ivIcon;
        private Drawable defaultIcon, defaultBackground;
        private View view1, view2;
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
}
