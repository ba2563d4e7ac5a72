/*
 * Binds sales-policy rows, each showing a name, a price type and a value whose caption depends on
 * that price type, plus an optional gift line. setDataList swaps in a new list and refreshes the
 * view. getView inflates a fresh row for every position and wires a click that reports the row's
 * position to the listener set through setOnItemClickListener. Each click reads the listener field
 * when it fires, so the listener can be set or cleared at any time.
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

import com.solrinix.app.bean.SalesPolicyBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SalesPolicyAdapter extends BaseAdapter {
    private Context mContext;
    private List<SalesPolicyBean> mDataList;

    public SalesPolicyAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }


    public List<SalesPolicyBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next refresh. The list
     * must not be null, since getCount calls size on it.
     */
    public void setDataList(List<SalesPolicyBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();//通知更改的数据源刷新界面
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and looks up every view. Nothing from an earlier row
        // carries over, and convertView is never reused.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales_policy, null);
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
        holder.tvDescribe = (TextView) convertView.findViewById(R.id.item_tvDescribe);
        holder.tvDescribeInfo = (TextView) convertView.findViewById(R.id.item_tvDescribeInfo);
        holder.llGift = (LinearLayout) convertView.findViewById(R.id.item_llGift);
        holder.tvGiftName = (TextView) convertView.findViewById(R.id.item_tvGiftName);
        holder.tvGiftInfo = (TextView) convertView.findViewById(R.id.item_tvGiftInfo);
        holder.tvName.setText(mDataList.get(position).getName());
        holder.tvType.setText(mDataList.get(position).getPriceType());
        // Only these three price types set the caption and value; any other type leaves them as
        // the layout defines them. For "指定折扣", "%" is appended to the discount value.
        if ("固定价格".equals(mDataList.get(position).getPriceType())) {
            holder.tvDescribe.setText("固定价:");
            holder.tvDescribeInfo.setText(mDataList.get(position).getGdj());
        } else if ("固定优惠额".equals(mDataList.get(position).getPriceType())) {
            holder.tvDescribe.setText("优惠额:");
            holder.tvDescribeInfo.setText(mDataList.get(position).getYfj());
        } else if ("指定折扣".equals(mDataList.get(position).getPriceType())) {
            holder.tvDescribe.setText("折扣:");
            holder.tvDescribeInfo.setText(mDataList.get(position).getZkj() + "%");
        }

        // A non-empty gift goods id marks a gift policy. The type text set above is replaced by
        // "赠送", and the gift line shows the gift's name and its count followed directly by its
        // unit.
        if (!TextUtils.isEmpty(mDataList.get(position).getGiftGoodsId())) {
            holder.llGift.setVisibility(View.VISIBLE);
            holder.tvType.setText("赠送");
            holder.tvGiftName.setText(mDataList.get(position).getGiftGoodsName());
            holder.tvGiftInfo.setText(mDataList.get(position).getGiftNum() + mDataList.get(position).getGiftGoodsUnit());
        } else {
            holder.llGift.setVisibility(View.GONE);
        }

        // position is captured as a final at bind time, so the click reports the index this row
        // was bound for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a row tap, receiving the tapped view and its index in the data list.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvName;//名称
        TextView tvType;//类型
        TextView tvDescribe;//描述
        TextView tvDescribeInfo;//描述
        LinearLayout llGift;//赠品布局
        TextView tvGiftName;//名称
        TextView tvGiftInfo;
    }

}
