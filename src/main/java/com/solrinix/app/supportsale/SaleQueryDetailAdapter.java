/*
 * Shows the lines of one sale-query result as list rows, one row per ResultBean in the list given
 * to the constructor. getCount sizes the list from that list, and getView inflates
 * item_salequery_detail for each position and copies the bean's goods, warehouse, storage, batch,
 * quantity, price and total into the row. The remark block is shown only when the bean carries a
 * non-empty detail remark.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.SaleQueryDetailBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleQueryDetailAdapter extends BaseAdapter {

    /**
     * Read by index in getView; it may be null, which getCount reports as an empty list.
     */
    private List<SaleQueryDetailBean.ResultBean> orderDetailList;
    private LayoutInflater mInflater;
    private Activity activity;

    public SaleQueryDetailAdapter(Activity activity, List<SaleQueryDetailBean.ResultBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return orderDetailList != null ? orderDetailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView takes its beans straight from orderDetailList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new holder and inflates a fresh row with no parent, so the passed
        // convertView is never reused and the tag set below is replaced on every call.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_salequery_detail, null);
        holder.tv_goodsName = (AdaptableTextView) convertView.findViewById(R.id.tv_goodsName);
        holder.tv_outStoreMode = (TextView) convertView.findViewById(R.id.tv_outStoreMode);
        holder.tv_comWarehouse = (TextView) convertView.findViewById(R.id.tv_comWarehouse);
        holder.tv_comStorage = (TextView) convertView.findViewById(R.id.tv_comStorage);
        holder.tv_goodsBatch = (TextView) convertView.findViewById(R.id.tv_goodsBatch);
        holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//数量
        holder.tv_favourablePrice = (TextView) convertView.findViewById(R.id.tv_favourablePrice);//优惠价
        holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);//金额
        holder.ll_remark = (LinearLayout) convertView.findViewById(R.id.ll_remark);//备注显示布局
        holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);//备注

        convertView.setTag(holder);

        SaleQueryDetailBean.ResultBean bean = orderDetailList.get(position);

        holder.tv_goodsName.setText(bean.getGoodsName());
        holder.tv_outStoreMode.setText(bean.getOutStoreMode());
        holder.tv_comWarehouse.setText(bean.getComWarehouse());
        holder.tv_comStorage.setText(bean.getComStorage());
        holder.tv_goodsBatch.setText(bean.getGoodsBatch());
        // Turns the quantity into a string before it is shown.
        holder.tv_num.setText("" + bean.getNum());
        holder.tv_favourablePrice.setText(bean.getFavourablePrice());
        holder.tv_total.setText(bean.getTotal());
        //明细备注
        if (!TextUtils.isEmpty(bean.getDetailRemark())) {
            holder.ll_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(bean.getDetailRemark());
        } else {
            // Hiding the layout with GONE keeps the row from holding space for a missing remark.
            holder.ll_remark.setVisibility(View.GONE);
        }


        return convertView;

    }

    class ViewHolder {
        AdaptableTextView tv_goodsName;
        TextView tv_outStoreMode;
        TextView tv_comWarehouse;
        TextView tv_comStorage;
        TextView tv_goodsBatch;
        TextView tv_num;
        TextView tv_favourablePrice;
        TextView tv_total;

        LinearLayout ll_remark;
        TextView tv_remark;
    }
}
