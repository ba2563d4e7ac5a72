/*
 * Shows audit flow records in a list, one row per DataEntity, with four text fields filled from
 * fixed positions in that record's cell list. The caller swaps in a whole list through
 * setDataList, which redraws the attached view. getCount, getItem and getView all read that same
 * list, so it must never be null.
 */
package com.solrinix.app.refundauditing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.refundauditing.bean.RefundAuditingFlowBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAuditingAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before data arrives; setDataList keeps the caller's list
     * by reference, so later edits to it need notifyDataSetChanged to appear.
     */
    private List<RefundAuditingFlowBean.DataEntity> mDataList;// 数据资源


    public RefundAuditingAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public List<RefundAuditingFlowBean.DataEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<RefundAuditingFlowBean.DataEntity> dataList) {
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
        // The row position serves as the id, so ids change whenever the list is replaced or
        // reordered.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Each call inflates a new row and fills a new holder; with a null parent the root's
        // layout params from the XML are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_auditing, null);
        viewHolder.tvTaskName = (TextView) convertView.findViewById(R.id.item_tvTaskName);
        viewHolder.tvAuditor = (TextView) convertView.findViewById(R.id.item_tvAuditor);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        viewHolder.tvRemark = (TextView) convertView.findViewById(R.id.item_tvRemark);

        // 数据列: 0 任务名, 1 审核人, 2 备注, 4 时间
        List<RefundAuditingFlowBean.DataEntity.DataCellsEntity> dataList = mDataList.get(position).getDataCells();
        // Every record needs at least five cells because index 4 is read; a record with fewer
        // cells throws IndexOutOfBoundsException while the row is drawn.
        viewHolder.tvTaskName.setText(dataList.get(0).getDataStringValue());
        viewHolder.tvAuditor.setText(dataList.get(1).getDataStringValue());
        viewHolder.tvTime.setText(dataList.get(4).getDataStringValue());
        viewHolder.tvRemark.setText(dataList.get(2).getDataStringValue());

        return convertView;
    }


    class ViewHolder {
        TextView tvTaskName, tvAuditor, tvTime, tvRemark;
    }
}
