/*
 * Lists the detail lines of a warehousing record, one row per DetailsBean showing goods name,
 * batch, quantity, unit price and amount. The caller's ArrayList is kept as given and is read on
 * each getCount and getView call. Rows are inflated through a LayoutInflater created once in the
 * constructor and reused through a ViewHolder kept in each view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.WareHousingDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;


public class NoScrollLvAdapter1 extends BaseAdapter {

    private ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> revocationOrdersBackList;

    private Context context;
    private LayoutInflater mInflater;

    public NoScrollLvAdapter1(Context context, ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> revocationOrdersBackList) {
        this.context = context;
        this.revocationOrdersBackList = revocationOrdersBackList;
        // Logs the context at error level each time an adapter is created.
        Log.e("--------", "NoScrollLvAdapter1:context " + context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return revocationOrdersBackList.size();
    }

    @Override
    public WareHousingDetailsBean.DataBean.DetailsBean getItem(int position) {
        return revocationOrdersBackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (revocationOrdersBackList != null) {
            // Uses the detail bean's hashCode as the row id.
            return revocationOrdersBackList.get(position).hashCode();
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first use of a row view inflates the layout and caches its five TextViews; later
        // calls with that view skip straight to binding.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_warehousing_noscrolv, null);

            holder.tv_goodsname = (TextView) convertView
                    .findViewById(R.id.tv_goodsname);
            holder.tv_goodsBatchName = (TextView) convertView
                    .findViewById(R.id.tv_goodsBatchName);
            holder.tv_outNum = (TextView) convertView
                    .findViewById(R.id.tv_outNum);
            holder.tv_danjia = (TextView) convertView
                    .findViewById(R.id.tv_danjia);
            holder.tv_jiner = (TextView) convertView
                    .findViewById(R.id.tv_jiner);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WareHousingDetailsBean.DataBean.DetailsBean date = getItem(position);

        // Null, empty, or the literal text "null" each show a blank name; for example, a name of
        // "null" gives an empty cell. Because the literal comes first in each equals call, a null
        // name cannot throw.
        if (!("null".equals(date.getGoodsName())) && !("".equals(date.getGoodsName())) && date.getGoodsName() != null)
            holder.tv_goodsname.setText(date.getGoodsName());
        else
            holder.tv_goodsname.setText("");

        // The other four fields are shown as they are, without the blank-name handling applied to
        // the goods name.
        holder.tv_goodsBatchName.setText(date.getGoodsBatchName());
        holder.tv_outNum.setText(date.getNum());
        holder.tv_danjia.setText(date.getPrice());
        holder.tv_jiner.setText(date.getMoney());


        return convertView;
    }

    /**
     * Holds the five cached TextViews of one row, stored in that row's tag.
     */
    public class ViewHolder {
        public TextView tv_goodsname;
        public TextView tv_goodsBatchName;
        public TextView tv_outNum;
        public TextView tv_danjia;
        public TextView tv_jiner;
    }
}
