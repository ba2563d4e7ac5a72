/*
 * Backs a ListView of InvoicesDetailBean.DetailsEntity rows and calls notifyDataSetChanged after
 * each change so the list redraws. Callers fill or change rows with setDataList, addData,
 * updateDate, remove and clear. They learn of delete taps through an OnItemClickListener that
 * receives the tapped row's position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.InvoicesDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<InvoicesDetailBean.DetailsEntity> mDataList;
    /**
     * Stays null until setOnItemClickListener is called, and delete taps are ignored while it is
     * null.
     */
    OnItemClickListener mOnItemClickListener = null;

    public InvoiceDetailAdapter(Context c) {
        mContext = c;
        mDataList = new ArrayList<>();

    }

    public List<InvoicesDetailBean.DetailsEntity> getDataList() {

        return mDataList;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list show up
     * after the next refresh.
     */
    public void setDataList(List<InvoicesDetailBean.DetailsEntity> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(InvoicesDetailBean.DetailsEntity detailsEntity){
        mDataList.add(detailsEntity);

        notifyDataSetChanged();
    }

    /**
     * Copies only duty rate, quantity, price, money, getRmtPrice and getRmtMoney from the given
     * entry into the existing entry at i. Source, number and goods name keep their old values. An
     * index outside the list throws from List.get.
     */
    public void updateDate(int i, InvoicesDetailBean.DetailsEntity detailsEntity){
        mDataList.get(i).setDutyRate(detailsEntity.getDutyRate());
        mDataList.get(i).setNum(detailsEntity.getNum());
        mDataList.get(i).setPrice(detailsEntity.getPrice());
        mDataList.get(i).setMoney(detailsEntity.getMoney());
        mDataList.get(i).setRmtPrice(detailsEntity.getRmtPrice());
        mDataList.get(i).setRmtMoney(detailsEntity.getRmtMoney());
        notifyDataSetChanged();
    }

    /**
     * Removes by index, not by object, so every later row's position shifts down by one.
     */
    public void remove(int i){
        mDataList.remove(i);
        notifyDataSetChanged();

    }

    public void clear(){
        mDataList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public InvoicesDetailBean.DetailsEntity getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Ids are row positions, so an id changes when rows before it are removed or inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_detail, null);
        holder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
        holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
        holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_tvGoodsName);
        holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
        holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
        holder.tvNoTaxPrice = (TextView) convertView.findViewById(R.id.item_tvNoTaxPrice);
        holder.tvNoTaxMoney = (TextView) convertView.findViewById(R.id.item_tvNoTaxMoney);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.item_ivDelete);
        convertView.setTag(holder);

        holder.tvSource.setText(mDataList.get(position).getSource());
        holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
        holder.tvGoodsName.setText(mDataList.get(position).getGoodsName());
        holder.tvNumber.setText(mDataList.get(position).getNum());
        holder.tvPrice.setText(mDataList.get(position).getPrice());
        holder.tvMoney.setText(mDataList.get(position).getMoney());
        holder.tvNoTaxPrice.setText(mDataList.get(position).getRmtPrice());
        holder.tvNoTaxMoney.setText(mDataList.get(position).getRmtMoney());

        // The listener captures the position at bind time. Because remove and clear call
        // notifyDataSetChanged, which rebinds the rows, the captured position keeps matching the
        // row on screen.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onDeleteClick(v, position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {

        TextView tvSource;
        TextView tvOrderNumber;
        TextView tvGoodsName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvMoney;
        TextView tvNoTaxPrice;
        TextView tvNoTaxMoney;
        ImageView ivDelete;


    }

    public interface OnItemClickListener {
        void onDeleteClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
