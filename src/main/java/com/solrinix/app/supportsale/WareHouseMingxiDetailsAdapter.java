/*
 * Fills rows of a warehouse detail list from WareMingxiBean.DataBean items, showing name, batch,
 * quantity, price, source type, amount and an optional remark. Each row's views are found once and
 * cached in a ViewHolder stored as the row's tag, then rebound on every getView. The adapter keeps
 * the caller's list reference, so the owner's later changes appear after notifyDataSetChanged.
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

import com.solrinix.app.bean.WareMingxiBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Description：仓库详情Adapter
 */
public class WareHouseMingxiDetailsAdapter extends BaseAdapter {


    /**
     * The caller's list. getCount treats null as zero rows.
     */
    private List<WareMingxiBean.DataBean> orderDetailList;
    private Activity activity;
    private LayoutInflater mInflater;

    public WareHouseMingxiDetailsAdapter(Activity activity, List<WareMingxiBean.DataBean> resultList) {
        this.orderDetailList = resultList;
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (orderDetailList != null) {
            return orderDetailList.size();
        }
        return 0;
    }

    /**
     * Rows are not exposed by position: this returns null and getItemId returns 0 for every
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row only when no recycled view is offered, and otherwise reuses the holder
     * from the view's tag. Every field is set on each call, so values from the row the view last
     * showed do not remain.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_waremingxi_item_detail, null);
            holder.txt_goodsname = (TextView) convertView.findViewById(R.id.txt_goodsname);
            holder.txt_goodsBatchName = (TextView) convertView.findViewById(R.id.txt_goodsBatchName);
            holder.txt_number = (TextView) convertView.findViewById(R.id.txt_number);
            holder.txt_danjia = (TextView) convertView.findViewById(R.id.txt_danjia);
            holder.txt_comeintype = (TextView) convertView.findViewById(R.id.txt_comeintype);
            holder.txt_jiner = (TextView) convertView.findViewById(R.id.txt_jiner);
            holder.ll_remark = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WareMingxiBean.DataBean orderDetailBean = orderDetailList.get(position);
        holder.txt_goodsname.setText(orderDetailBean.getGoodsName());
        holder.txt_goodsBatchName.setText(orderDetailBean.getGoodsBatchName());
        holder.txt_number.setText(orderDetailBean.getNum());
        holder.txt_danjia.setText(orderDetailBean.getPrice());
        holder.txt_comeintype.setText(orderDetailBean.getInStoreModeName());
        holder.txt_jiner.setText(orderDetailBean.getMoney());
        // The remark line is shown only for a non-empty remark and is hidden otherwise, so a
        // recycled row never keeps another item's remark.
        if (!TextUtils.isEmpty(orderDetailBean.getRemark())) {
            holder.ll_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(orderDetailBean.getRemark());
        } else {
            holder.ll_remark.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView txt_goodsname;//商品名称
        TextView txt_goodsBatchName;//批次号
        TextView txt_number;//数量
        TextView txt_danjia;//单价
        TextView txt_comeintype;//来源
        TextView txt_jiner;//金额
        LinearLayout ll_remark;
        TextView tv_remark;
    }


}
