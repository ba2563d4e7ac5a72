/*
 * Binds a list of move details to ListView rows from the item_allocation_noscrellv2 layout, one
 * row per detail. Each row shows where goods move out of, where they move in to, the goods name,
 * its batch and the quantity. getView creates a row and its ViewHolder only when the ListView
 * hands over no recycled view; a recycled row gets its holder back from the tag. All five text
 * fields are then overwritten for the current position.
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

public class NoScrollLvAllocationAdapter2 extends BaseAdapter {

    private Context context;
    private List<AllocationBean.ResultBean.MoveDetailsBean> reportDateilLists;


    public NoScrollLvAllocationAdapter2(Context context, List<AllocationBean.ResultBean.MoveDetailsBean> reportDateilList) {
        this.context = context;
        this.reportDateilLists = reportDateilList;

    }

    @Override
    public int getCount() {
        // A null list would throw on the first count, so the constructor must receive a list, even
        // an empty one.
        return reportDateilLists.size();
    }

    @Override
    public AllocationBean.ResultBean.MoveDetailsBean getItem(int position) {
        return reportDateilLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's hashCode is used as its row id.
        if (reportDateilLists != null) {
            return reportDateilLists.get(position).hashCode();
        }
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing null as parent leaves the row root without the layout parameters its XML
            // declares.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allocation_noscrellv2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The detail is fetched once and shared by the five setText calls below.
        final AllocationBean.ResultBean.MoveDetailsBean dateilListEntity = reportDateilLists.get(i);

        // Warehouses come first, then the goods fields; every field is written on each bind, so
        // reused rows show only current data.
        holder.mTxtComeout.setText(dateilListEntity.getMoveoutJcComWarehouse());
        holder.mTvShopComein.setText(dateilListEntity.getMoveinJcComWarehouse());


        holder.mTvShopGoods.setText(dateilListEntity.getGoodsName());
        holder.mTvShopPici.setText(dateilListEntity.getGoodsBatch());
        holder.mTvShopNumber.setText(dateilListEntity.getNum());

        return convertView;
    }

    /**
     * Static holder that keeps the looked-up views of one row, two of them AdaptableTextView
     * instances.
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
