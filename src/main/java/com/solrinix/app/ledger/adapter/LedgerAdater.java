/*
 * Shows ledger entries in an AdapterView, with a checkbox on each row, and keeps a running count
 * of checked rows that is capped at five. Rows are added through setDataList. getView forwards row
 * clicks and checkbox clicks to the registered OnItemClickListener with the row position; the
 * adapter toggles nothing by itself, so the caller decides when to call setCheckItem.
 * getSelectItem and getSelectActualNumber read back the entries whose select flag is set, and
 * clear empties the list and resets the count.
 */
package com.solrinix.app.ledger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.ledger.bean.LedgerListBaen;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 台账列表adapter
 */

public class LedgerAdater extends BaseAdapter {
    private Context mContext;
    private List<LedgerListBaen.DateEntity> mData;
    /**
     * Count of rows checked through setCheckItem. Only that method and clear change it; it is
     * never recomputed from the entries' own flags.
     */
    private int mSelectNumber=0;
    private OnItemClickListener mOnItemClickListener = null;

    public LedgerAdater(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    public void setDataList(List<LedgerListBaen.DateEntity> list) {
        // Appends rather than replaces, so repeated calls pile up rows; call clear first to show a
        // fresh list.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mSelectNumber=0;
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the entry's flag and returns false when the toggle would check a sixth row. Example:
     * with five rows checked, the count rises to 6, is set back to 5, the flag stays false, and
     * the list is refreshed so the CheckBox, which already flipped itself on click, is redrawn
     * unchecked.
     */
    public boolean setCheckItem(int position){
        boolean isChecked = !mData.get(position).isSelectSign();
        if (isChecked){
            mSelectNumber++;
            if (mSelectNumber>5){
                mSelectNumber=5;
                notifyDataSetChanged();
                return false;
            }
        }else {
            mSelectNumber--;
        }

        mData.get(position).setSelectSign(isChecked);

        notifyDataSetChanged();
        return true;
    }

    /**
     * Builds a new list in display order; it is empty when nothing is checked or no data is
     * loaded.
     */
    public List<LedgerListBaen.DateEntity> getSelectItem(){
        List<LedgerListBaen.DateEntity> list = new ArrayList<>();
        if (mData.size()!=0){
            for (int i=0;i<mData.size();i++){
                if (mData.get(i).isSelectSign()){
                    list.add(mData.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Adds up, over checked entries, what Mutils.string2int returns for each entry's sumNum text,
     * so it totals quantities where getSelectNumber counts rows.
     */
    public int getSelectActualNumber(){
        int sum=0;
        if (mData.size()!=0){
            for (int i=0;i<mData.size();i++){
                if (mData.get(i).isSelectSign()){
                    sum=sum+ Mutils.string2int(mData.get(i).getSumNum());
                }
            }
        }
        return sum;
    }

    public int getSelectNumber(){
        return mSelectNumber;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LedgerListBaen.DateEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so after clear the same ids belong to different entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up child views only for a new row; a recycled row reuses the holder
        // kept in its tag, so every field below must be rebound on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ledger, null);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);
            holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
            holder.llClient = (LinearLayout) convertView.findViewById(R.id.item_llClient);
            holder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
            holder.tvDepot = (TextView) convertView.findViewById(R.id.item_tvDepot);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Taking the checkbox state from the entry's flag stops a recycled row from showing the
        // previous entry's check.
        holder.cbCheck.setChecked(mData.get(position).isSelectSign());
        holder.tvType.setText(mData.get(position).getLx());
        holder.tvOrderNumber.setText(mData.get(position).getCcode());
        holder.tvDate.setText(mData.get(position).getDates());
        holder.tvClient.setText(mData.get(position).getClientName());
        holder.tvDepot.setText(mData.get(position).getComWarehouseName());
        holder.tvNumber.setText(mData.get(position).getSumNum());


        // Listeners are replaced on every bind so that the captured position matches the entry the
        // row now shows; with no listener registered, a click does nothing.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckClick(position,v);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position,v);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView tvNumber;
        public TextView tvDate;
        public TextView tvOrderNumber;
        public TextView tvDepot;
        public CheckBox cbCheck;
        public TextView tvClient;
        public TextView tvType;
        public LinearLayout llClient;

    }

    public interface OnItemClickListener {
        /**
         * 接口回调
         * @param position 点击item的位置
         * @param view 点击的view
         */
        void onItemClick( int position, View view);
        void onCheckClick( int position, View view);
    }
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
