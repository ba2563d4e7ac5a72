/*
 * Backs the detail ListView of DispatchingDetailsActivity, binding each
 * DispatchDetailBean.ResultEntity to a row with client, goods, quantity, unit price and total. The
 * activity calls setDataList with the parsed result list, which replaces the backing list and
 * refreshes the view. It also registers an OnItemClickListener that receives each tapped row's
 * view and position.
 */
package com.solrinix.app.dispatching.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.dispatching.bean.DispatchDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块名称：调度明细adapter
 */

public class DispatchingDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<DispatchDetailBean.ResultEntity> mDataList;
    public DispatchingDetailsAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<DispatchDetailBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * The passed list becomes the backing list by reference; getCount and getView read it
     * directly, so it must not be null.
     */
    public void setDataList(List<DispatchDetailBean.ResultEntity> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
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
        // Position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    public class ViewHolder {
        TextView tvClientName;
        TextView tvGoodsName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvMoney;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates item_dispatching_details afresh and fills a new holder, without
        // reading the passed convertView.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dispatching_details, null);
        holder.tvClientName= (TextView) convertView.findViewById(R.id.item_tvClientName);//客户名称
        holder.tvGoodsName= (TextView) convertView.findViewById(R.id.item_tvGoodsName);//商品名称
        holder.tvNumber= (TextView) convertView.findViewById(R.id.item_tvNumber);//数量
        holder.tvPrice= (TextView) convertView.findViewById(R.id.item_tvPrice);//单价
        holder.tvMoney= (TextView) convertView.findViewById(R.id.item_tvMoney);//总额

        // The five getter results go straight to setText, so each field shows exactly as it was
        // parsed.
        holder.tvClientName.setText(mDataList.get(position).getClientName());
        holder.tvGoodsName.setText(mDataList.get(position).getGoodsName());
        holder.tvNumber.setText(mDataList.get(position).getNum());
        holder.tvPrice.setText(mDataList.get(position).getPrice());
        holder.tvMoney.setText(mDataList.get(position).getTotal());

        // position is final so the click handler reports the index this row was bound for.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int postiton);
    }

    /**
     * Null until the owner sets it; taps made before then do nothing.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
