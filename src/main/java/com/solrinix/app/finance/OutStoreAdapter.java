/*
 * Fills rows for outbound store detail lines with goods name, quantity, prices, totals and an
 * optional remark. Header, footer, out-store-mode row and two divider views are hidden on every
 * bind. Price and total pairs are compared as numbers through string2double. When a pair matches,
 * only one value shows; otherwise the second value shows struck through. A remark row appears only
 * when the remark is non-empty.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.OutStoreBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OutStoreAdapter extends BaseAdapter {

    private List<OutStoreBean.OutStoreDetailBean> data;
    private Activity mActivity;
    private boolean mShow;

    public OutStoreAdapter(Activity activity, List<OutStoreBean.OutStoreDetailBean> data){
        mActivity = activity;
        this.data = data;
        this.mShow = false;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        if (data != null){
            return data.size();
        }
        return 0;
    }

    public void setShow(boolean show){
        mShow = show;
    }

    @Override
    public OutStoreBean.OutStoreDetailBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null){
            // Inflated without a parent, so root layout params in the row layout are ignored.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_outstore_detail,null);
            holder = new ViewHolder();
            holder.llTitle = convertView.findViewById(R.id.item_sale_query_head);
            holder.llFoot = convertView.findViewById(R.id.item_sale_query_bottom);

            holder.mTextViewGood = convertView.findViewById(R.id.tv_item_sale_query_name);
            holder.mTextViewNum = convertView.findViewById(R.id.tv_item_sale_query_num);
            holder.mTextViewPrice = convertView.findViewById(R.id.tv_item_sale_query_favourable_Price);
            holder.mTextViewSum = convertView.findViewById(R.id.tv_item_sale_query_money);
            holder.view = convertView.findViewById(R.id.view);
            holder.view2 = convertView.findViewById(R.id.view_2);
            holder.llOutStoreWay = convertView.findViewById(R.id.ll_item_sale_query_outStoreMode);
            holder.llRemark = convertView.findViewById(R.id.ll_remark);
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.tvRemark = convertView.findViewById(R.id.tv_remark);
            holder.llLayout = convertView.findViewById(R.id.item_llLayout);
            holder.tvPrice =  convertView.findViewById(R.id.tv_favourable_Price);
            holder.tvMoney =  convertView.findViewById(R.id.tv_money_title);
            holder.tvPurchasePrice = convertView.findViewById(R.id.item_tvPurchasePrice);
            holder.tvPurchaseMoney = convertView.findViewById(R.id.item_tvPurchaseMoney);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, for new and recycled rows alike, so these parts never appear.
        holder.llOutStoreWay.setVisibility(View.GONE);
        holder.llTitle.setVisibility(View.GONE);
        holder.llFoot.setVisibility(View.GONE);
        holder.view.setVisibility(View.GONE);
        holder.view2.setVisibility(View.GONE);

        OutStoreBean.OutStoreDetailBean detailBean = getItem(position);

        holder.mTextViewGood.setText(detailBean.getGoodsName());
        //数量
        holder.mTextViewNum.setText(detailBean.getNum());
        //原价
        if (string2double(detailBean.getJieSuanPrice()) == string2double(detailBean.getPrice()) ){
            // The values are compared after parsing, so "12.50" and "12.5" both give 12.5 and
            // count as equal. Only the settlement price then shows and the other text is cleared.
            // Two unparseable values both become 0.0 and also count as equal.
            holder.tvPurchasePrice.setText(detailBean.getJieSuanPrice());
            holder.mTextViewPrice.setText("");
        }else {
            holder.tvPurchasePrice.setText(detailBean.getJieSuanPrice());
            holder.mTextViewPrice.setText(detailBean.getPrice());
            // setFlags replaces the paint's whole flag set with strike-through alone, rather than
            // adding to the existing flags.
            holder.mTextViewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //总额
        if (string2double(detailBean.getTotal()) == string2double(detailBean.getMoney()) ){
            // Same rule for totals: "100" and "100.00" are equal, so only the total shows.
            holder.tvPurchaseMoney.setText(detailBean.getTotal());
            holder.mTextViewSum.setText("");
        }else {
            holder.tvPurchaseMoney.setText(detailBean.getTotal());
            holder.mTextViewSum.setText(detailBean.getMoney());
            holder.mTextViewSum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // TextUtils.isEmpty is true for both null and "", and either one hides the remark row.
        if (!TextUtils.isEmpty(detailBean.getDetailRemark()) ) {
            holder.llRemark.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(detailBean.getDetailRemark());
        } else {
            // Hiding explicitly matters because a recycled row may still show an earlier item's
            // remark.
            holder.llRemark.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Double.parseDouble throws for null, empty or non-numeric text; the catch turns any of these
     * into 0.0. For example "3.5" gives 3.5 and "abc" gives 0.0. Callers compare the results with
     * ==, which is exact.
     */
    public double string2double(String str){
        double result = 0.0;
        try {
            result = Double.parseDouble(str);
        }catch (Exception e){
            // 无法解析时按0处理
        }

        return result;
    }



    /**
     * Holds the views looked up once per inflated row and is kept as the row's tag for reuse.
     * Being static, it keeps no reference to the adapter.
     */
    static class ViewHolder {
        public TextView mTextViewGood;
        public TextView mTextViewNum;
        public TextView mTextViewPrice;
        public TextView mTextViewSum;
        public TextView tvRemark;
        TextView tvPrice;
        TextView tvMoney;
        TextView tvPurchasePrice;
        TextView tvPurchaseMoney;
        public LinearLayout llTitle;
        public LinearLayout llFoot;
        public LinearLayout llOutStoreWay;
        public LinearLayout llRemark;
        public View view;
        public View view2;
        LinearLayout llLayout;
        View view_line;
    }

}
