/*
 * Binds a list of order records to rows of item_revocation_orders for an order-review list. Each
 * row shows the client, order number, count, date and a review status whose text and colour come
 * from the record's check sign. Rows are recycled through a ViewHolder stored as the view's tag.
 * The static isDiyId0018 flag is read on every getView call and chooses which of two status areas
 * a row shows. The list passed in is held by reference, so later changes to it show up once the
 * adapter is notified.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

public class OrdersCheckAdapter extends BaseAdapter {

    public static final String TAG = "OrdersCheckAdapter";

    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * May be null, in which case getCount reports 0 and no rows are requested.
     */
    private ArrayList<RevocationOrdersBackBean.ResultEntity> ordersCheckBackList;

    /**
     * Static, so one value is shared by every instance; true shows status in the ll_freight0018
     * area, false in the ll_orderstate area.
     */
    public static boolean isDiyId0018 = false;

    /**
     * @param list 传入的数据源
     */
    public OrdersCheckAdapter(Activity zconlineRevocationOrders, ArrayList<RevocationOrdersBackBean.ResultEntity> list) {
        // The activity supplies both the inflater and the resources used for the status colours.
        this.mActivity = zconlineRevocationOrders;
        this.ordersCheckBackList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        if (ordersCheckBackList != null) {
            return ordersCheckBackList.size();
        } else {
            return 0;
        }
    }

    @Override
    public RevocationOrdersBackBean.ResultEntity getItem(int position) {
        return ordersCheckBackList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_revocation_orders, null);

            holder.mTextViewClient = (TextView) convertView.findViewById(R.id.tv_client);
            holder.mTextViewOrderNumber = (TextView) convertView.findViewById(R.id.tv_ordernumber);
            holder.mTextViewOrderDate = (TextView) convertView.findViewById(R.id.tv_orderdate);
            holder.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_ordernum);
            holder.mTextViewOrderState = (TextView) convertView.findViewById(R.id.tv_orderstate_title);

            holder.mTextViewOutStore = (TextView) convertView.findViewById(R.id.tv_orderstate);
            holder.mButtonRevocation = (Button) convertView.findViewById(R.id.btn_order_revocation);
            holder.mLayoutFreight = (LinearLayout) convertView.findViewById(R.id.ll_freight);

            holder.tv_orderstate0018 = convertView.findViewById(R.id.tv_orderstate0018);
            holder.ll_freight0018 = (LinearLayout) convertView.findViewById(R.id.ll_freight0018);

            holder.ll_orderstate = (LinearLayout) convertView.findViewById(R.id.ll_orderstate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RevocationOrdersBackBean.ResultEntity ordersCheckBackBean = getItem(position);
        // The freight layout and revocation button are hidden on every bind, so a recycled row
        // that showed them is reset.
        holder.mLayoutFreight.setVisibility(View.GONE);
        holder.mButtonRevocation.setVisibility(View.GONE);

        holder.mTextViewClient.setText(ordersCheckBackBean.getClient());
        holder.mTextViewOrderNumber.setText(ordersCheckBackBean.getNumber());
        holder.mTextViewNum.setText(ordersCheckBackBean.getNum());
        holder.mTextViewOrderDate.setText(ordersCheckBackBean.getDates());
        holder.mTextViewOrderState.setText("审核状态：");
        // Each branch sets the visibility of both status areas, so a recycled row never keeps the
        // other mode's layout.
        if (isDiyId0018) {
            holder.ll_freight0018.setVisibility(View.VISIBLE);
            holder.ll_orderstate.setVisibility(View.GONE);
            // Check sign mapping: "1" shows 已审核 in green; "0", null or empty shows 未审核 in pink; a
            // sign containing "2", such as "2" or "12", shows 已驳回 in pink; any other value is
            // shown as its raw text in pink.
            if ("1".equals(ordersCheckBackBean.getCheckSign())) {
                holder.tv_orderstate0018.setText("已审核");
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            } else if ("0".equals(ordersCheckBackBean.getCheckSign()) || TextUtils.isEmpty(ordersCheckBackBean.getCheckSign())) {
                holder.tv_orderstate0018.setText("未审核");
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.pink));
            } else if ("2".equals(ordersCheckBackBean.getCheckSign()) || ordersCheckBackBean.getCheckSign().contains("2") || ordersCheckBackBean.getCheckSign().equals("2")) {
                holder.tv_orderstate0018.setText("已驳回");
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.pink));
            } else {
                holder.tv_orderstate0018.setText(ordersCheckBackBean.getCheckSign());
                holder.tv_orderstate0018.setTextColor(mActivity.getResources().getColor(R.color.pink));
            }
        } else {
            // This mode has no final else, so a sign such as "5" sets neither text nor colour on
            // mTextViewOutStore.
            holder.ll_freight0018.setVisibility(View.GONE);
            holder.ll_orderstate.setVisibility(View.VISIBLE);
            if ("1".equals(ordersCheckBackBean.getCheckSign())) {
                holder.mTextViewOutStore.setText("已审核");
                holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            } else if ("0".equals(ordersCheckBackBean.getCheckSign()) || TextUtils.isEmpty(ordersCheckBackBean.getCheckSign())) {
                holder.mTextViewOutStore.setText("未审核");
                holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.pink));
            } else if ("2".equals(ordersCheckBackBean.getCheckSign()) || ordersCheckBackBean.getCheckSign().contains("2") || ordersCheckBackBean.getCheckSign().equals("2")) {
                holder.mTextViewOutStore.setText("已驳回");
                holder.mTextViewOutStore.setTextColor(mActivity.getResources().getColor(R.color.pink));
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only once for each inflated row.
     */
    static class ViewHolder {
        public TextView mTextViewClient;
        public TextView mTextViewOrderNumber;
        public TextView mTextViewOrderDate;
        public TextView mTextViewNum;
        public TextView mTextViewOrderState;
        public TextView mTextViewOutStore;
        public Button mButtonRevocation;

        public TextView tv_orderstate0018;
        public LinearLayout mLayoutFreight;
        public LinearLayout ll_freight0018;
        public LinearLayout ll_orderstate;
    }

}
