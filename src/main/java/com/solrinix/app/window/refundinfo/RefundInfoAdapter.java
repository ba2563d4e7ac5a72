/*
 * Feeds a list of refund payment entries into a ListView, one row per entry showing its online
 * payment property and POS payment money. Row taps go, with the row position, to one optional
 * OnItemClickListener, which can then look the entry up through getItem.
 */
package com.solrinix.app.window.refundinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.pos.bean.PosRefundListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<PosRefundListBean.Result> mDataList;

    private OnItemClickListener mItemListener = null;

    public RefundInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    public List<PosRefundListBean.Result> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws. The list must not be null,
     * because getCount calls size on it.
     */
    public void setDataList(List<PosRefundListBean.Result> mDataList) {
        this.mDataList = mDataList;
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

    /**
     * Positions double as ids, so an id stays stable only while the list is unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvPayType;
        TextView tvMoney;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_info, null);

        holder.tvPayType = ((TextView) view.findViewById(R.id.item_tvPayType));
        holder.tvMoney = ((TextView) view.findViewById(R.id.item_tvMoney));

        holder.tvPayType.setText(mDataList.get(position).getOnLinePaymentProperty());
        holder.tvMoney.setText(mDataList.get(position).getPosPaymentMoney());

        // The listener field is read at tap time, so a listener set after the rows were built
        // still gets taps. With no listener set, a tap does nothing.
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

    public void setOnItemClickListener(OnItemClickListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
