/*
 * Shows the records of a tire-code query as list rows, each with a date, an order number, a party
 * label and name, and a nested list of goods. The party shown depends on the from string: an exact
 * match of "调拨胎号查询" shows the inbound warehouse, and anything else shows the client. Recycled rows
 * keep their view lookups in a ViewHolder stored as the view's tag. getView reads from on every
 * bind, so a new value shows only on rows bound after setFrom is called.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.adapter.GoodsTireAdapter;
import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Describe:销售/调拨胎号查询adapter
 */
public class SaleTireCodeQueryAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Kept by reference, not copied, so changes made by the caller show on the next refresh; null
     * is allowed and gives an empty list.
     */
    private List<TireCodeListInfo.TireCodeEntity> tireCodeList;
    /**
     * Stays null until setFrom is called, and null selects the client display.
     */
    private String from;
    public SaleTireCodeQueryAdapter(Activity activity, List<TireCodeListInfo.TireCodeEntity> tireCodeList) {
        this.mActivity = activity;
        this.tireCodeList = tireCodeList;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never reached for it.
        if(tireCodeList!=null){
            return tireCodeList.size();
        }
        return 0;
    }

    @Override
    public TireCodeListInfo.TireCodeEntity getItem(int position) {
        // There is no bounds or null check; this relies on callers passing a position below
        // getCount.
        return tireCodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only for a new row; a reused row gets its cached holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_sale_tire_code_query, null);
            holder.textViewClientName = (TextView) convertView.findViewById(R.id.tv_client_name_item_tire_code);
            holder.tv_client_title = (TextView) convertView.findViewById(R.id.tv_client_title);
            holder.textViewSaleDate = (TextView) convertView.findViewById(R.id.tv_sale_date_item_tire_code);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
            holder.lvGoods = (NoScrollListView) convertView.findViewById(R.id.item_lvGoods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TireCodeListInfo.TireCodeEntity tireCodeEntity = getItem(position);

        holder.textViewSaleDate.setText(tireCodeEntity.getDates());
        holder.tvOrderNumber.setText(tireCodeEntity.getNumber());

        //商品
        if (tireCodeEntity.getDetails () != null && tireCodeEntity.getDetails ().size () != 0) {
            // A fresh nested adapter is built on every bind, and only when details has at least
            // one entry; an empty or null list clears lvGoods.
            GoodsTireAdapter goodsTireAdapter = new GoodsTireAdapter (mActivity, tireCodeEntity.getDetails ());
            holder.lvGoods.setAdapter (goodsTireAdapter);
        } else {
            // A recycled row may still show goods from the record it held before, so its adapter
            // is cleared explicitly.
            holder.lvGoods.setAdapter (null);
        }

        // isEmpty guards the null case before equals, which needs an exact string match.
        if(!TextUtils.isEmpty(from) && from.equals("调拨胎号查询")){
            holder.tv_client_title.setText("调入仓库：");
            holder.textViewClientName.setText(tireCodeEntity.getComWarehouseName());
        }else{
            // Any other from value, including null or empty, falls back to the client label and
            // name.
            holder.tv_client_title.setText("客户：");
            holder.textViewClientName.setText(tireCodeEntity.getClientName());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_client_title;   //客户标题
        TextView textViewClientName;  //客户名
        TextView textViewSaleDate;    //日期
        TextView tvOrderNumber;    //单号
        NoScrollListView lvGoods;   //商品
    }
}
