/*
 * Shows refund entries in a list, one row per ResultEntity, with company, department, staff, date,
 * order number, client, tag, money and remark. The submit and revoke buttons are hidden in every
 * row but still wired to the listener, so in this list only whole-row taps reach the caller. State
 * is the list given to setDataList plus one optional listener whose three callbacks all receive
 * the row position.
 */
package com.solrinix.app.refundauditing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.refund.bean.RefundListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAuditingLisAdapter extends BaseAdapter {

    private Context mContext;
    private List<RefundListBean.ResultEntity> mDataList;// 数据资源
    /**
     * One listener serves submit, revoke and row taps; while it is null, all three are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;// 监听接口


    public RefundAuditingLisAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public List<RefundListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the passed list by reference rather than copying it; passing null makes the next
     * getCount throw.
     */
    public void setDataList(List<RefundListBean.ResultEntity> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated on every call; the null parent means the root's XML layout params
        // are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_list, null);
        viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.item_tvCompany);
        viewHolder.tvDepartment = (TextView) convertView.findViewById(R.id.item_tvDepartment);
        viewHolder.tvSubmit = (TextView) convertView.findViewById(R.id.item_tvSubmit);
        viewHolder.tvRevoke = (TextView) convertView.findViewById(R.id.item_tvRevoke);
        viewHolder.tvStaff = (TextView) convertView.findViewById(R.id.item_tvStaff);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);

        viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
        viewHolder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
        viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.item_tvBrand);
        viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
        viewHolder.tvRemarks = (TextView) convertView.findViewById(R.id.item_tvRemarks);


        // Each field re-reads the entity at this position; a null value from a getter shows as an
        // empty field.
        viewHolder.tvCompany.setText(mDataList.get(position).getComName());
        viewHolder.tvDepartment.setText(mDataList.get(position).getComDepartmentName());
        // GONE rather than INVISIBLE, so both buttons take no space and get no taps; their
        // handlers below matter only if visibility is changed.
        viewHolder.tvSubmit.setVisibility(View.GONE);
        viewHolder.tvRevoke.setVisibility(View.GONE);
        viewHolder.tvStaff.setText(mDataList.get(position).getComPersonnelName());
        viewHolder.tvTime.setText(mDataList.get(position).getDates());
        viewHolder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        viewHolder.tvClient.setText(mDataList.get(position).getClientName());
        viewHolder.tvBrand.setText(mDataList.get(position).getTagName());
        viewHolder.tvMoney.setText(mDataList.get(position).getMoney());
        viewHolder.tvRemarks.setText(mDataList.get(position).getRemark());

        // The handler captures the final position, letting the listener look up the entity in
        // getDataList() for that row.
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSubmit(v, position);
                }
            }
        });

        viewHolder.tvRevoke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRevoke(v, position);
                }
            }
        });

        // Fires for taps on the row body; the child buttons handle their own taps, so those do not
        // also reach this handler.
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


    class ViewHolder {
        TextView tvCompany, tvDepartment, tvSubmit, tvRevoke, tvStaff, tvTime,
                tvOrderNumber, tvClient, tvBrand, tvMoney, tvRemarks;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each callback gets the view that was tapped and the row's index in the data list.
     */
    public interface OnItemClickListener {
        // 提交
        void onSubmit(View v, int position);

        // 撤销
        void onRevoke(View v, int position);

        // item点击
        void onClick(View v, int position);
    }
}
