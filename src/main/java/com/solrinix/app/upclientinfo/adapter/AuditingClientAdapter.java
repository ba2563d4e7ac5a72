/*
 * Binds a list of audit entries to list-view rows, filling each row with company, number, name and
 * apply date plus a submit-status label and a review-status label. setDataList replaces the
 * backing list and remove deletes one entry; both ask the attached view to redraw. Clicks on a
 * row's submit label, delete label or the row itself are passed with the row position to a single
 * optional OnItemClickListener, and nothing happens while no listener is set.
 */
package com.solrinix.app.upclientinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.upclientinfo.bean.AuditingListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AuditingClientAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; it starts empty so getCount returns 0
     * before any data arrives.
     */
    private List<AuditingListBean.ResultEntity> mDataList;

    private Context mContext;


    public AuditingClientAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
    }


    /**
     * Stores the given list object itself, not a copy, then triggers a redraw so every visible row
     * is rebuilt from it.
     */
    public void setDataList(List<AuditingListBean.ResultEntity> list){
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Later entries shift down by one, e.g. removing index 1 from three entries moves the old
     * index 2 to index 1; the redraw rebuilds the click listeners so they report the new
     * positions.
     */
    public void remove(int position){
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = new AuditingClientAdapter.ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auditing_client, null);

        vh.tvCompany = (TextView) convertView.findViewById(R.id.item_company);
        vh.tvNumber = (TextView) convertView.findViewById(R.id.item_number);
        vh.tvName = (TextView) convertView.findViewById(R.id.item_name);
        vh.tvTime = (TextView) convertView.findViewById(R.id.item_time);
        vh.tvState = (TextView) convertView.findViewById(R.id.item_state);
        vh.tvDelete = (TextView) convertView.findViewById(R.id.item_delete);

        vh.tvSubmitState = (TextView) convertView.findViewById(R.id.item_tvSubmitState);
        vh.tvSubmit = (TextView) convertView.findViewById(R.id.item_tvSubmit);

        vh.tvCompany.setText(mDataList.get(position).getComName());
        vh.tvNumber.setText(mDataList.get(position).getNum());
        vh.tvName.setText(mDataList.get(position).getName());
        vh.tvTime.setText(mDataList.get(position).getApplyDate());

        // finishSign 0 shows "not submitted" (未提交) in pink with the submit label visible; 1 shows
        // "submitted" (已提交) in green and hides the submit label but keeps its space. Any other
        // value leaves both as the layout defines them.
        if (mDataList.get(position).getFinishSign() == 0){
            vh.tvSubmitState.setText("未提交");
            vh.tvSubmit.setVisibility(View.VISIBLE);
            vh.tvSubmitState.setTextColor(mContext.getResources().getColor(R.color.pink));
        }else if (mDataList.get(position).getFinishSign() == 1 ){
            vh.tvSubmitState.setText("已提交");
            vh.tvSubmit.setVisibility(View.INVISIBLE);
            vh.tvSubmitState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
        }



        // checkSign 0 ("not reviewed", 未审核) and 2 ("review not passed", 审核未通过) show in pink with
        // delete visible; 1 ("reviewed", 已审核) shows green and hides delete, so reviewed entries
        // offer no delete.
        if (mDataList.get(position).getCheckSign()==0){
            vh.tvState.setText("未审核");
            vh.tvState.setTextColor(mContext.getResources().getColor(R.color.pink));
            vh.tvDelete.setVisibility(View.VISIBLE);
        }else if (mDataList.get(position).getCheckSign()==1){
            vh.tvState.setText("已审核");
            vh.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
            vh.tvDelete.setVisibility(View.INVISIBLE);
        }else if (mDataList.get(position).getCheckSign()==2){
            vh.tvState.setText("审核未通过");
            vh.tvState.setTextColor(mContext.getResources().getColor(R.color.pink));
            vh.tvDelete.setVisibility(View.VISIBLE);
        }

        // position is final so each listener reports the row it was bound to; the listener field
        // is read at click time, so a listener set after binding still receives the click.
        vh.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onSubmit(v,position);
                }
            }
        });

        vh.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onDelete(v,position);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });


        return convertView;
    }


    /**
     * Holds the looked-up views for one row; getView builds a new one on every call and does not
     * keep it.
     */
    public class ViewHolder {
        public TextView tvCompany;
        public TextView tvNumber;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvState;
        public TextView tvDelete;
        public TextView tvSubmitState;
        public TextView tvSubmit;
    }

    /**
     * Package-visible and null until set; every click handler checks it before calling.
     */
    OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }


    /**
     * Each callback receives the clicked view and the row position: onItemClick for the whole row,
     * onSubmit for the submit label, onDelete for the delete label.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onSubmit(View view, int position);

        void onDelete(View view, int position);
    }


}
