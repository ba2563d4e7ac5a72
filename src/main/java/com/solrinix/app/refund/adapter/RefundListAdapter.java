/*
 * Backs a list of refund rows. getView inflates a fresh row each time and fills it from the entry
 * at that position. Each row shows either a submit button or a revoke button, chosen by the
 * entry's finish flag. Clicks on the row, on submit and on revoke go, with the row position, to
 * one optional listener; with no listener set, clicks do nothing. setDataList keeps the caller's
 * list by reference and redraws.
 */
package com.solrinix.app.refund.adapter;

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

public class RefundListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. getDataList returns this same
     * reference, including a list passed to setDataList.
     */
    private List<RefundListBean.ResultEntity> mDataList;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Each callback gets the clicked view and the row position. onClick is for the row itself, and
     * onSubmit and onRevoke are for the two buttons.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
        void onSubmit(View v, int position);
        void onRevoke(View v, int position);
    }

    public RefundListAdapter(Context context) {
        this.mContext=context;
        this.mDataList=new ArrayList<>();
    }

    public List<RefundListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * The list is stored as given, not copied. It must not be null, because getCount calls size on
     * it.
     */
    public void setDataList(List<RefundListBean.ResultEntity> dataList) {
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
        // The position doubles as the id, so an entry's id changes whenever the list is reordered
        // or shortened.
        return position;
    }

    class ViewHolder{
        TextView tvCompany;
        TextView tvDepartment;
        TextView tvSubmit;//提交
        TextView tvRevoke;//撤回
        TextView tvStaff;
        TextView tvTime;
        TextView tvOrderNumber;//退款单号
        TextView tvClient;
        TextView tvBrand;
        TextView tvMoney;
        TextView tvRemarks;//备注
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder = new ViewHolder();
         // The incoming view is ignored and a new row is inflated on every call. That is why the
         // holder is built fresh each time and never stored as a tag.
         view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_list, null);
        viewHolder.tvCompany = (TextView) view.findViewById(R.id.item_tvCompany);
        viewHolder.tvDepartment = (TextView) view.findViewById(R.id.item_tvDepartment);
        viewHolder.tvSubmit = (TextView) view.findViewById(R.id.item_tvSubmit);
        viewHolder.tvRevoke = (TextView) view.findViewById(R.id.item_tvRevoke);
        viewHolder.tvStaff = (TextView) view.findViewById(R.id.item_tvStaff);
        viewHolder.tvTime = (TextView) view.findViewById(R.id.item_tvTime);
        viewHolder.tvOrderNumber = (TextView) view.findViewById(R.id.item_tvOrderNumber);
        viewHolder.tvClient = (TextView) view.findViewById(R.id.item_tvClient);
        viewHolder.tvBrand = (TextView) view.findViewById(R.id.item_tvBrand);
        viewHolder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
        viewHolder.tvRemarks = (TextView) view.findViewById(R.id.item_tvRemarks);


        viewHolder.tvCompany.setText(mDataList.get(position).getComName());
        viewHolder.tvDepartment.setText(mDataList.get(position).getComDepartmentName());
        // A finish sign of 1 shows only revoke. Any other value, including 0, shows only submit,
        // so exactly one of the two buttons is visible per row.
        if(mDataList.get(position).getFinishSign()==1){
            viewHolder.tvSubmit.setVisibility(View.GONE);
            viewHolder.tvRevoke.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvSubmit.setVisibility(View.VISIBLE);
            viewHolder.tvRevoke.setVisibility(View.GONE);
        }
        viewHolder.tvStaff.setText(mDataList.get(position).getComPersonnelName());
        viewHolder.tvTime.setText(mDataList.get(position).getDates());
        viewHolder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        viewHolder.tvClient.setText(mDataList.get(position).getClientName());
        viewHolder.tvBrand.setText(mDataList.get(position).getTagName());
        viewHolder.tvMoney.setText(mDataList.get(position).getMoney());
        viewHolder.tvRemarks.setText(mDataList.get(position).getRemark());

        // The listener field is read when the click happens, not when the row is built. A listener
        // set after rows are drawn still receives their clicks.
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onSubmit(viewHolder.tvSubmit,position);
                }
            }
        });

        viewHolder.tvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onRevoke(viewHolder.tvRevoke,position);
                }
            }
        });
        // A click anywhere else in the row reports onClick with the whole row view, not a child
        // view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(view,position);
                }
            }
        });
        return view;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
