/*
 * Renders the detail lines of one transfer from DiaoBoLvDetailBean.DataBean records. Each row
 * shows the goods name, price type, quantity, batch name, inbound and outbound warehouse, and
 * three stock counts. Rows are read-only and register no listeners. Views are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.DiaoBoLvDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AllocationDeailsCheckAdapter extends BaseAdapter {
    private Activity activity;

    private LayoutInflater mInflater;
    private List<DiaoBoLvDetailBean.DataBean> orderDetailList;


    public AllocationDeailsCheckAdapter(Activity activity, List<DiaoBoLvDetailBean.DataBean> orderDetailList) {
        super();
        // The list is kept by reference, so later changes to it show after notifyDataSetChanged.
        this.orderDetailList = orderDetailList;
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // A null list gives zero rows.
        return orderDetailList != null ? orderDetailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for every position, so a caller that needs the record must index the list
        // it passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {

        // All rows report id 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Inflating happens only for a new row; a recycled row reuses its tagged holder, and every
        // field is overwritten below.
        if (convertView == null) {
//不可重用，重新生成一个View
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_diaobo_lv_detail, null);

            holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.tv_input_type = (TextView) view.findViewById(R.id.tv_input_type);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.tv_pici = (TextView) view.findViewById(R.id.tv_pici);
            holder.tv_diaoru = (TextView) view.findViewById(R.id.tv_diaoru);
            holder.tv_diachu = (TextView) view.findViewById(R.id.tv_diachu);
            holder.outStoresNum = (TextView) view.findViewById(R.id.outStoresNum);
            holder.currentStoresNum = (TextView) view.findViewById(R.id.currentStoresNum);
            holder.onLoadMovesNum = (TextView) view.findViewById(R.id.onLoadMovesNum);

            view.setTag(holder);
        } else {
//可重用，复用指定的View
            view = convertView;
//在补充数据
            holder = (ViewHolder) view.getTag();
        }

        // The position comes from the list view and stays below getCount, so this direct index is
        // in range for a non-null list.
        DiaoBoLvDetailBean.DataBean orderDetail = orderDetailList.get(position);
        holder.tv_goods_name.setText(orderDetail.getGoodsName());
        holder.tv_input_type.setText(orderDetail.getPriceType());
        holder.tv_num.setText(orderDetail.getNum());
        holder.tv_pici.setText(orderDetail.getGoodsBatchName());
        holder.tv_diaoru.setText(orderDetail.getMoveinComWarehouse());
        holder.tv_diachu.setText(orderDetail.getMoveoutComWarehouse());
        // These three counts are set on every bind, so a recycled row never shows stale values.
        holder.outStoresNum.setText(orderDetail.getOutStoresNum());
        holder.currentStoresNum.setText(orderDetail.getCurrentStoresNum());
        holder.onLoadMovesNum.setText(orderDetail.getOnLoadMovesNum());

        return view;
    }

    static class ViewHolder {

        public TextView tv_goods_name;
        public TextView tv_input_type;
        public TextView tv_num;
        public TextView tv_pici;
        public TextView tv_diaoru;
        public TextView tv_diachu;
        TextView outStoresNum;
        TextView currentStoresNum;
        TextView onLoadMovesNum;
    }
}
