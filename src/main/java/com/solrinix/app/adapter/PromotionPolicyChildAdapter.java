/*
 * Shows the goods lines of a promotion policy from PromotionPolicyChildBean as rows of an Android
 * list, one item_promotion_policy_child row per entry. The entry list can be replaced, appended to
 * or cleared, and each change calls notifyDataSetChanged. getView copies name, price type, three
 * quantity values and price into text fields, shows the remark section only when a remark exists,
 * and forwards row taps with their position to an optional OnItemClickListener.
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

import com.solrinix.app.bean.PromotionPolicyChildBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionPolicyChildAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty ArrayList at first. setDataList swaps in the caller's list itself, so clear and
     * addDataList then modify that caller-owned list.
     */
    private List<PromotionPolicyChildBean.DataEntity> mDataList;
    OnItemClickListener mOnItemClickListener = null;

    public PromotionPolicyChildAdapter(Context context) {
        super();
        this.mContext = context;
        mDataList = new ArrayList<PromotionPolicyChildBean.DataEntity>();
    }

    public List<PromotionPolicyChildBean.DataEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<PromotionPolicyChildBean.DataEntity> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    public void addDataList(List<PromotionPolicyChildBean.DataEntity> dataList) {
        // Null input is skipped without a redraw.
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
    public PromotionPolicyChildBean.DataEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change as entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Each call inflates a new row and ignores the recycled convertView. The tag set below is
        // therefore only stored, never reused here.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_policy_child, null);
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        viewHolder.tvPriceType = (TextView) convertView.findViewById(R.id.item_tvPriceType);
        viewHolder.tvMinNumber = (TextView) convertView.findViewById(R.id.item_tvMinNumber);
        viewHolder.tvMaxNumber = (TextView) convertView.findViewById(R.id.item_tvMaxNumber);
        viewHolder.tvLimitNumbe = (TextView) convertView.findViewById(R.id.item_tvLimitNumber);
        viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
        viewHolder.llRemarke = (LinearLayout) convertView.findViewById(R.id.item_llRemarke);
        viewHolder.tvRemarke = (TextView) convertView.findViewById(R.id.item_tvRemarke);
        convertView.setTag(viewHolder);


        viewHolder.tvName.setText(mDataList.get(position).getGoodsName());
        viewHolder.tvPriceType.setText(mDataList.get(position).getPriceType());
        // num1, num2 and num are shown as given in the min, max and limit quantity fields, with no
        // parsing or formatting.
        viewHolder.tvMinNumber.setText(mDataList.get(position).getNum1());
        viewHolder.tvMaxNumber.setText(mDataList.get(position).getNum2());
        viewHolder.tvLimitNumbe.setText(mDataList.get(position).getNum());
        viewHolder.tvPrice.setText(mDataList.get(position).getPrice());
        // The remark section is shown only when the remark is non-empty. When it is null or empty,
        // the section is gone and its text view keeps the layout's default text.
        if (!TextUtils.isEmpty(mDataList.get(position).getRemark())) {
            viewHolder.llRemarke.setVisibility(View.VISIBLE);
            viewHolder.tvRemarke.setText(mDataList.get(position).getRemark());
        } else {
            viewHolder.llRemarke.setVisibility(View.GONE);
        }

        // Taps are reported with the position captured at bind time. When no listener is set, the
        // tap is dropped.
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
        TextView tvName, tvPriceType, tvMinNumber, tvMaxNumber, tvLimitNumbe, tvPrice;
        LinearLayout llRemarke;
        TextView tvRemarke;
    }
}
