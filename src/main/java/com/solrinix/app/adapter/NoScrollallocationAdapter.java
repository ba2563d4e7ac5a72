/*
 * Lists order lines in a ListView, showing goods name, batch name and quantity on each row. A new
 * row's three TextViews are looked up once and kept in a ViewHolder tag; recycled rows reuse them,
 * and getView overwrites all three fields every time.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NoScrollallocationAdapter extends BaseAdapter {

    private Context context;
    private List<OrdersInfo1.ResultBean> reportDateilLists;

    public NoScrollallocationAdapter(Context context, List<OrdersInfo1.ResultBean> reportDateilList) {
        this.context = context;
        this.reportDateilLists = reportDateilList;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list shows no rows.
        return reportDateilLists.size();
    }

    @Override
    public OrdersInfo1.ResultBean getItem(int position) {
        return reportDateilLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode as the row id.
        if (reportDateilLists != null) {
            return reportDateilLists.get(position).hashCode();
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Views are looked up only for a freshly inflated row; recycled rows take the holder from
        // their tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_noscrellv_allocation, null);
            holder.txt_goodsname = (TextView) convertView.findViewById(R.id.txt_goodsname);
            holder.txt_pici = (TextView) convertView.findViewById(R.id.txt_pici);
            holder.txt_shuliang = (TextView) convertView.findViewById(R.id.txt_shuliang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_goodsname.setText(reportDateilLists.get(position).getGoodsName());
        holder.txt_pici.setText(reportDateilLists.get(position).getGoodsBatchName());
        // Concatenating with an empty string turns whatever getNum returns into text, so the
        // CharSequence overload of setText is used; a plain int would be read as a string resource
        // id instead.
        holder.txt_shuliang.setText(reportDateilLists.get(position).getNum()+"");
        return convertView;
    }

    /**
     * Plain holder for the three TextViews filled on each bind.
     */
    public class ViewHolder {
        TextView txt_goodsname;
        TextView txt_pici;
        TextView txt_shuliang;
    }
}
