/*
 * Binds a list of POS order entities to list rows, one row per order, showing client, date, order
 * number, quantity, amounts, payment state and receipt state. Callers fill it through setDataList,
 * which replaces the backing list and redraws. getView then reads each entity by position, picks
 * label text and colours, decides which action buttons show, and wires each button to the shared
 * OnItemClickListener. The listener is optional and can be set at any time, because each click
 * checks for it when it fires, not when the row is built.
 */
package com.solrinix.app.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.pos.bean.PosOrderListBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PosOrderListAdapter extends BaseAdapter {
    /**
     * Callbacks get the tapped view and the row position. The adapter only forwards clicks and
     * changes no data itself, so paying, refunding and printing are left to the implementer.
     */
    public interface OnItemClickListener {
        public void onPayment(View view, int position);

        public void onRefund(View view, int position);

        public void onRefundCredit(View view, int position);

        public void onPrint(View view, int position);

        public void onItemClick(View view, int position);

    }

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. setDataList replaces it whole
     * rather than merging.
     */
    private List<PosOrderListBean.ResultEntity> mDataList;
    /**
     * Null until setOnItemClickListener is called. Every click handler tests it, so clicks before
     * that are dropped.
     */
    OnItemClickListener mOnItemClickListener = null;

    public PosOrderListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        mDataList = new ArrayList<PosOrderListBean.ResultEntity>();
    }

    /**
     * Returns the live backing list, so edits made through it show only after the caller triggers
     * a redraw.
     */
    public List<PosOrderListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list by reference rather than copying it. Passing null would make the next
     * getCount throw.
     */
    public void setDataList(List<PosOrderListBean.ResultEntity> dataList) {
        this.mDataList = dataList;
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
        // Ids are row positions, so they shift when the list changes and do not identify an order.
        return position;
    }

    public class ViewHolder {
        TextView tvClient;
        TextView tvDate;
        TextView tvOrderNumber;
        TextView tvNumber;
        TextView tvMoney;
        TextView tvCredit;
        TextView tvUnpaid;
        TextView tvState;
        TextView tvTakeState;
        TextView tvPayment;
        TextView tvRefund;
        TextView tvRefundCredit;
        TextView tvPrint;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pos_order, null);
        holder.tvClient = (TextView) view.findViewById(R.id.item_tvClient);
        holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
        holder.tvDate = (TextView) view.findViewById(R.id.item_tvDate);
        holder.tvPayment = (TextView) view.findViewById(R.id.item_tvPayment);
        holder.tvRefund = (TextView) view.findViewById(R.id.item_tvRefund);
        holder.tvOrderNumber = (TextView) view.findViewById(R.id.item_tvOrderNumber);
        holder.tvState = (TextView) view.findViewById(R.id.item_tvState);
        holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
        holder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
        holder.tvUnpaid = (TextView) view.findViewById(R.id.item_tvUnpaid);
        holder.tvTakeState = (TextView) view.findViewById(R.id.item_tvTakeState);
        holder.tvCredit = (TextView) view.findViewById(R.id.item_tvCredit);
        holder.tvRefundCredit = (TextView) view.findViewById(R.id.item_tvRefundCredit);
        holder.tvPrint = (TextView) view.findViewById(R.id.item_tvPrint);

        holder.tvClient.setText(mDataList.get(position).getClient());
        holder.tvDate.setText(mDataList.get(position).getDates());
        holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        // The credit-refund button shows only when the credit amount parses to more than zero. For
        // example, "12.50" gives 12.5 and shows it, while "0" or "0.00" hides it.
        if (ComputeUtil.compare(Mutils.string2double(mDataList.get(position).getCreditMoney()), 0.0) > 0) {
            holder.tvRefundCredit.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefundCredit.setVisibility(View.GONE);
        }
        holder.tvNumber.setText(mDataList.get(position).getNum());
        // Amounts are the raw strings from the entity placed after a yuan sign with no formatting,
        // so "8" shows as ¥8.
        holder.tvMoney.setText("¥" + mDataList.get(position).getYfMoney());
        holder.tvCredit.setText("¥" + mDataList.get(position).getCreditMoney());
        holder.tvUnpaid.setText("¥" + mDataList.get(position).getLeavePosPaymentMoney());
        // The payment sign may arrive as a code or as a label. "1" or the paid label shows Refund
        // and Print and hides Payment. "0" or the unpaid label shows only Payment. The partial
        // label shows all three. Any other value sets neither the state text nor the buttons.
        if ("1".equals(mDataList.get(position).getPosPaymentSign()) || "已支付".equals(mDataList.get(position).getPosPaymentSign())) {
            holder.tvState.setText("已支付");
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
            holder.tvPayment.setVisibility(View.GONE);
            holder.tvRefund.setVisibility(View.VISIBLE);
            holder.tvPrint.setVisibility(View.VISIBLE);
        } else if ("0".equals(mDataList.get(position).getPosPaymentSign()) || "未支付".equals(mDataList.get(position).getPosPaymentSign())) {
            holder.tvState.setText("未支付");
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.pink));
            holder.tvPayment.setVisibility(View.VISIBLE);
            holder.tvRefund.setVisibility(View.GONE);
            holder.tvPrint.setVisibility(View.GONE);
        } else if ("部分支付".equals(mDataList.get(position).getPosPaymentSign())) {
            holder.tvState.setText("部分支付");
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.pink));
            holder.tvPayment.setVisibility(View.VISIBLE);
            holder.tvRefund.setVisibility(View.VISIBLE);
            holder.tvPrint.setVisibility(View.VISIBLE);
        }

        // Receipt state text is shown as given. Only the exact received label turns green; every
        // other value is pink.
        if ("已收货".equals(mDataList.get(position).getReceiveGoodsSign())) {
            holder.tvTakeState.setText(mDataList.get(position).getReceiveGoodsSign());
            holder.tvTakeState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
        } else {
            holder.tvTakeState.setText(mDataList.get(position).getReceiveGoodsSign());
            holder.tvTakeState.setTextColor(mContext.getResources().getColor(R.color.pink));
        }

        // The handlers capture the position from this bind, so a click reports the row index the
        // view was built for.
        holder.tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPayment(v, position);
                }
            }
        });
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRefund(v, position);
                }
            }
        });
        holder.tvRefundCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRefundCredit(v, position);
                }
            }
        });
        holder.tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPrint(v, position);
                }
            }
        });
        // A tap elsewhere on the row reports a general item click, separate from the button
        // callbacks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        return view;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
