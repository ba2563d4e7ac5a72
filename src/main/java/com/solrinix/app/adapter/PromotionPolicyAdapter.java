/*
 * Shows promotion policy entries from PromotionPolicyBean as rows of an Android list, one
 * item_promotion_policy row per entry. Entries live in mDataList, which can be replaced, appended
 * to or emptied, and each change calls notifyDataSetChanged so the list redraws. getView fills the
 * row's text fields, shows or hides three optional sections depending on whether fields are empty,
 * and forwards row taps with their position to the OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.PromotionPolicyBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionPolicyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty ArrayList. After setDataList it is the caller's own list object, so later
     * addDataList or clear calls also change that list.
     */
    private List<PromotionPolicyBean.DataEntity> mDataList;
    /**
     * Null until setOnItemClickListener is called, and while it is null, row taps do nothing.
     */
    OnItemClickListener mOnItemClickListener = null;

    public PromotionPolicyAdapter(Context context) {
        super();
        this.mContext = context;
        mDataList = new ArrayList<PromotionPolicyBean.DataEntity>();
    }

    public List<PromotionPolicyBean.DataEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<PromotionPolicyBean.DataEntity> dataList) {
        // Keeps the given reference and does not copy its entries.
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    public void addDataList(List<PromotionPolicyBean.DataEntity> dataList) {
        // A null argument is ignored and causes no redraw. An empty list still triggers
        // notifyDataSetChanged.
        if (dataList != null) {
            mDataList.addAll(dataList);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        mDataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public PromotionPolicyBean.DataEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are replaced, added or
        // cleared.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A fresh row is inflated on every call and the incoming convertView is overwritten, so
        // the ViewHolder tag is never read back. Inflating with a null parent leaves the row
        // root's layout_ attributes unapplied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_policy, null);
        viewHolder.llCompany = (LinearLayout) convertView.findViewById(R.id.item_llCompany);
        viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.item_tvCompany);
        viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
        viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
        viewHolder.tvPolicyName = (TextView) convertView.findViewById(R.id.item_tvPolicyName);
        viewHolder.tvStartDate = (TextView) convertView.findViewById(R.id.item_tvStartDate);
        viewHolder.tvEndDate = (TextView) convertView.findViewById(R.id.item_tvEndDate);
        viewHolder.llShowPolicy = (LinearLayout) convertView.findViewById(R.id.item_llShowPolicy);
        viewHolder.tvShowStartDate = (TextView) convertView.findViewById(R.id.item_tvShowStartDate);
        viewHolder.tvPromotionSgin = (TextView) convertView.findViewById(R.id.item_tvPromotionSgin);
        viewHolder.tvDefaultPolicy = (TextView) convertView.findViewById(R.id.item_tvDefaultPolicy);
        viewHolder.llDefaultPolicy = (LinearLayout) convertView.findViewById(R.id.item_llDefaultPolicy);
        convertView.setTag(viewHolder);


        // Visibility here depends on limitTimeAndNumFlag, the same field as the promotion-sign
        // section, so the company name appears only when that flag is non-empty, whatever comName
        // holds.
        if (!TextUtils.isEmpty(mDataList.get(position).getLimitTimeAndNumFlag())) {
            viewHolder.tvCompany.setText(mDataList.get(position).getComName());
            viewHolder.llCompany.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llCompany.setVisibility(View.GONE);
        }
        viewHolder.tvDate.setText(mDataList.get(position).getDates());
        viewHolder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        viewHolder.tvPolicyName.setText(mDataList.get(position).getSalesPolicyName());
        viewHolder.tvStartDate.setText(mDataList.get(position).getStartDates());
        viewHolder.tvEndDate.setText(mDataList.get(position).getEndDates());
        viewHolder.tvShowStartDate.setText(mDataList.get(position).getShowStartDates());
        if (!TextUtils.isEmpty(mDataList.get(position).getLimitTimeAndNumFlag())) {
            viewHolder.tvPromotionSgin.setText(mDataList.get(position).getLimitTimeAndNumFlag());
            viewHolder.llShowPolicy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llShowPolicy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDataList.get(position).getIsDefaultUse())) {
            // Wraps the value in parentheses, so a value X is shown as (X). An empty or null value
            // hides the whole default-policy section.
            viewHolder.tvDefaultPolicy.setText("("+mDataList.get(position).getIsDefaultUse()+")");
            viewHolder.llDefaultPolicy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llDefaultPolicy.setVisibility(View.GONE);
        }

        // The final position is captured, so each row reports the index it was bound with. The
        // listener field is read at tap time, so a listener set after binding still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    public class ViewHolder {
        LinearLayout llCompany;
        TextView tvCompany;
        TextView tvDate, tvOrderNumber, tvPolicyName, tvStartDate, tvEndDate, tvShowStartDate, tvPromotionSgin;
        LinearLayout llShowPolicy;
        TextView tvDefaultPolicy;
        LinearLayout llDefaultPolicy;
    }
}
