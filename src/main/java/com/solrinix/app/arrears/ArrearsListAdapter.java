/*
 * Binds a list of arrears result entries to rows of the item_arrears_list layout, one row per
 * entry, and reports row taps to an optional listener. The caller supplies entries through
 * setDataList, which replaces the backing list and redraws; getView then copies each entry's
 * fields into ten text views. A tap passes the tapped view and its position to the registered
 * OnItemClickListener, so the caller can find the entry again with getItem or getDataList.
 */
package com.solrinix.app.arrears;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ArrearsListAdapter extends BaseAdapter {

    /**
     * Backing list read by every adapter method; it starts empty, so the count is zero before the
     * first setDataList, and it must stay non-null because getCount calls size on it.
     */
    private List<ArrearsListBean.ResultEntity> mDataList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    public ArrearsListAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<ArrearsListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made to that list show up only
     * after another notifyDataSetChanged.
     */
    public void setDataList(List<ArrearsListBean.ResultEntity> dataList) {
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
        // Row ids are just positions, so an entry's id shifts when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and fills a fresh holder; the holder is used only within
        // this call and is not stored on the view.
        ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_arrears_list, null);
        holder.tvCompany = (TextView) view.findViewById(R.id.item_tvCompany);
        holder.tvSubmit = (TextView) view.findViewById(R.id.item_tvSubmit);
        holder.tvStaff = (TextView) view.findViewById(R.id.item_tvStaff);
        holder.tvTime = (TextView) view.findViewById(R.id.item_tvTime);
        holder.tvOrderNumber = (TextView) view.findViewById(R.id.item_tvOrderNumber);
        holder.tvClient = (TextView) view.findViewById(R.id.item_tvClient);
        holder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
        holder.item_applyType = (TextView) view.findViewById(R.id.item_applyType);
        holder.item_Cycle = (TextView) view.findViewById(R.id.item_Cycle);
        holder.item_incomeDate = (TextView) view.findViewById(R.id.item_incomeDate);
        // Each text comes from the entry at the same position, e.g. position 2 shows the third
        // entry's company, applicant, date, amount and status.
        holder.tvCompany.setText(mDataList.get(position).getComName());
        holder.tvStaff.setText(mDataList.get(position).getComPersonnelName());
        holder.tvTime.setText(mDataList.get(position).getDates());
        holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        holder.tvClient.setText(mDataList.get(position).getClientName());
        holder.tvMoney.setText(mDataList.get(position).getMoney());
        holder.item_applyType.setText(mDataList.get(position).getApplyType());
        holder.item_Cycle.setText(mDataList.get(position).getArrearageQuotaCycleName());
        holder.item_incomeDate.setText(mDataList.get(position).getIncomeDate());
        holder.tvSubmit.setText(mDataList.get(position).getCheckSign());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the rows are drawn still
                // receives taps; with none set, a tap does nothing.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(v, position);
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

    /**
     * Callback given the tapped row view and its position in the data list.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class ViewHolder {
        TextView tvCompany; //公司
        TextView tvStaff;//申请人
        TextView tvTime;//申请时间
        TextView tvOrderNumber;//申请单号
        TextView tvClient;//客户名称
        TextView tvMoney;//欠款金额
        TextView tvSubmit;//审核状态
        TextView item_applyType;
        TextView item_Cycle;
        TextView item_incomeDate;
    }
}
