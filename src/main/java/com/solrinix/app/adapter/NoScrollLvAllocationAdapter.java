/*
 * Lists stock-transfer details in a ListView, one row per move detail, showing the source
 * warehouse, destination warehouse, goods name, batch and quantity. getView inflates the row
 * layout only when no recycled view is passed, stores a ViewHolder in the view's tag and reads it
 * back on later calls, then copies five bean fields into the holder's views. The constructor keeps
 * the given list by reference, so later changes to it appear once the ListView asks the adapter
 * again.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NoScrollLvAllocationAdapter extends BaseAdapter {

    private Context context;
    private List<AllocationBean.ResultBean.MoveDetailsBean> reportDateilLists;


    public NoScrollLvAllocationAdapter(Context context, List<AllocationBean.ResultBean.MoveDetailsBean> reportDateilList) {
        this.context = context;
        this.reportDateilLists = reportDateilList;

    }

    @Override
    public int getCount() {
        // The list must be non-null here, or the first count throws NullPointerException.
        return reportDateilLists.size();
    }

    @Override
    public AllocationBean.ResultBean.MoveDetailsBean getItem(int position) {
        return reportDateilLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the item's hashCode.
        if (reportDateilLists != null) {
            return reportDateilLists.get(position).hashCode();
        }
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the inflater does not apply the layout parameters
            // declared on the row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allocation_noscrellv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each of the five fields is set on every bind, so a recycled row never keeps text from an
        // earlier position.
        final AllocationBean.ResultBean.MoveDetailsBean dateilListEntity = reportDateilLists.get(i);

        holder.mTxtComeout.setText(dateilListEntity.getMoveoutJcComWarehouse());
        holder.mTvShopComein.setText(dateilListEntity.getMoveinJcComWarehouse());
        holder.mTvShopGoods.setText(dateilListEntity.getGoodsName());
            holder.mTvShopPici.setText(dateilListEntity.getGoodsBatch());
            holder.mTvShopNumber.setText(dateilListEntity.getNum());

        return convertView;
    }

    /**
     * Caches the row's views; the goods name and the destination warehouse go into
     * AdaptableTextView fields.
     */
    static class ViewHolder {
        TextView mTxtComeout;
        AdaptableTextView mTvShopGoods;
        TextView mTvShopPici;
        TextView mTvShopNumber;
        AdaptableTextView mTvShopComein;
        LinearLayout mRlContent;
        View convertView;

        ViewHolder(View convertView) {
            this.mTxtComeout = (TextView) convertView.findViewById(R.id.txt_comeout);
            this.mTvShopGoods = (AdaptableTextView) convertView.findViewById(R.id.tv_shop_goods);
            this.mTvShopPici = (TextView) convertView.findViewById(R.id.tv_shop_pici);
            this.mTvShopNumber = (TextView) convertView.findViewById(R.id.tv_shop_number);
            this.mTvShopComein = (AdaptableTextView) convertView.findViewById(R.id.tv_shop_comein);
            this.mRlContent = (LinearLayout) convertView.findViewById(R.id.rl_content);
        }
    }
}
