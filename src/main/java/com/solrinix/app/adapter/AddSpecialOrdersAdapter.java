/*
 * Shows the goods lines of a special order and keeps them as a mutable list of OrdersInfo2 that
 * the hosting screen edits through this adapter. Each row shows the name, the amount, the pici and
 * biaozhun price values and an editable apply price. Taps on add, subtract, delete and the amount,
 * and every change to the price text, go with the row position to one ClientOperationListener,
 * which can then call back into setGoodsBuyNumber, remove or setGoodsApplyPrice. getTotalPrice and
 * getTotalBuyNumber sum the list as it stands when they are called.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AddSpecialOrdersAdapter extends BaseAdapter {

    /**
     * The one-argument constructor starts this empty. The two-argument constructor keeps the
     * caller's list reference, so edits made here change that list too.
     */
    private List<OrdersInfo2> ordersList;

    private Activity mActivity;

    private boolean goneTag = false;

    /**
     * Stays null until setClientOperationListener is called. Every handler checks it, so taps
     * before then do nothing.
     */
    ClientOperationListener clientOperationListener = null;

    public AddSpecialOrdersAdapter(Activity activity) {
        this.mActivity = activity;
        ordersList = new ArrayList<OrdersInfo2>();
    }

    public AddSpecialOrdersAdapter(Activity activity, List<OrdersInfo2> ordersList) {
        this.mActivity = activity;
        this.ordersList = ordersList;
    }

    public List<OrdersInfo2> getDataList() {
        return ordersList;
    }

    /**
     * Replaces the list reference and redraws the rows. If the list is null, getCount reports 0
     * rows.
     */
    public void setDataList(List<OrdersInfo2> dataList) {
        this.ordersList = dataList;
        notifyDataSetChanged();
    }

    public void addData(OrdersInfo2 ordersInfo) {
        this.ordersList.add(ordersInfo);
        notifyDataSetChanged();
    }

    /**
     * Copies only the amount and price from the given object into the existing entry, so its other
     * fields, such as the name, stay as they were. An out-of-range position throws from List.get.
     */
    public void updateDate(int position, OrdersInfo2 ordersInfo) {
        ordersList.get(position).setGoodsAmount(ordersInfo.getGoodsAmount());
        ordersList.get(position).setGoodsPrice(ordersInfo.getGoodsPrice());
        notifyDataSetChanged();
    }

    public void setGoneOrVis(String goneTag) {
        this.goneTag = !"1".equals(goneTag);
        getCount();
    }

    public void remove(int position) {
        ordersList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        ordersList.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the price without calling notifyDataSetChanged, so no rows are rebuilt. getTotalPrice
     * still reads the new value the next time it is called.
     */
    public void setGoodsApplyPrice(int position, String applyPrice) {
        ordersList.get(position).setGoodsPrice(applyPrice);
    }

    // 设置商品数量
    public void setGoodsBuyNumber(int position, int num) {
        ordersList.get(position).setGoodsAmount(num);
        notifyDataSetChanged();
    }

    // 获得商品数量
    public int getGoodsBuyNumber(int position) {
        return ordersList.get(position).getGoodsAmount();
    }

    /**
     * 获得总金额
     */
    public double getTotalPrice() {
        // Sums price times amount over all rows through ComputeUtil, which takes its operands as
        // strings. That is why each number, including the running total, is joined with an empty
        // string before it is passed in.
        double totalPrice = 0;
        for (int i = 0; i < ordersList.size(); i++) {
            String price = ordersList.get(i).getGoodsPrice();
            // A null or empty price is replaced with "0" before it reaches ComputeUtil.mul. For
            // example, a row with no price and amount 5 is passed as "0" and "5".
            if (price == null || "".equals(ordersList.get(i).getGoodsPrice())) {
                price = "0";
            }
            totalPrice = ComputeUtil.add(totalPrice + "", ComputeUtil.mul(price, ordersList.get(i).getGoodsAmount() + "") + "");
        }
        return totalPrice;
    }

    /**
     * 获得购买数量的总数
     */
    public int getTotalBuyNumber() {
        int num = 0;
        for (int i = 0; i < ordersList.size(); i++) {
            num += ordersList.get(i).getGoodsAmount();
        }
        return num;
    }

    class ViewHolder {
        TextView mTextViewGoodsName, mTextViewAmount,txt_pici,txt_biaozhunjiage;
        TextView et_shenqingjiage;
        ImageView mImageViewDel, mImageViewAdd, mImageViewSub;
    }

    @Override
    public int getCount() {
        if (ordersList != null) {
            return ordersList.size();
        }
        return 0;
    }

    @Override
    public OrdersInfo2 getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores convertView. The listeners below are
        // therefore attached to new views each time and never stack up on a reused view.
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_special_orders, null);
        viewHolder.mTextViewGoodsName = (TextView) view.findViewById(R.id.tv_item_orders_goodsname);
        viewHolder.mImageViewAdd = (ImageView) view.findViewById(R.id.iv_item_orders_add);
        viewHolder.mTextViewAmount = (TextView) view.findViewById(R.id.tv_item_orders_amount);
        viewHolder.mImageViewDel = (ImageView) view.findViewById(R.id.iv_item_orders_delete);
        viewHolder.mImageViewSub = (ImageView) view.findViewById(R.id.iv_item_orders_subtract);
        viewHolder.txt_pici = view.findViewById(R.id.txt_pici);
        viewHolder.txt_biaozhunjiage = view.findViewById(R.id.txt_biaozhunjiage);
        viewHolder.et_shenqingjiage = view.findViewById(R.id.et_shenqingjiage);
        OrdersInfo2 ordersInfo = ordersList.get(position);
        viewHolder.mTextViewGoodsName.setText(ordersInfo.getGoodsName());
        viewHolder.mTextViewAmount.setText(ordersInfo.getGoodsAmount() + "");
        viewHolder.txt_pici.setText(ordersInfo.getPici()+"");
        viewHolder.txt_biaozhunjiage.setText(ordersInfo.getBiaozhunPrice()+"");
        // The price text is set before the TextWatcher is added, so filling the row does not fire
        // editApplyPrice.
        viewHolder.et_shenqingjiage.setText(ordersInfo.getGoodsPrice());

        // Each handler captures the position when the row is bound. Because notifyDataSetChanged
        // rebuilds every row, that position still matches the list after remove, addData or clear.
        // A tap is dropped when ZCUtils.isFastClick() returns true.
        viewHolder.mImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.addNum(position);
                }
            }
        });

        viewHolder.mImageViewSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }

                if (clientOperationListener != null) {
                    clientOperationListener.subtractNum(position);
                }
            }
        });

        viewHolder.mImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.delete(position);
                }
            }
        });

        viewHolder.mTextViewAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.editNum(position);
                }
            }
        });
        viewHolder.et_shenqingjiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports the full current text on every edit, including an empty string once the
                // field is cleared.
                if (clientOperationListener != null) {
                    clientOperationListener.editApplyPrice(position, editable.toString());
                }
            }
        });
        return view;
    }

    /**
     * 设置购买商品数量监听
     */
    public interface ClientOperationListener {
        /**
         * Each callback receives the row position. The adapter only reports which control was used
         * and changes no data itself.
         */
        public void subtractNum(int position);

        public void addNum(int position);

        public void delete(int position);

        public void editNum(int position);

        public void editApplyPrice(int position, String price);
    }

    /**
     * 设置购买商品数量监听
     */
    public void setClientOperationListener(ClientOperationListener listener) {
        this.clientOperationListener = listener;
    }

    public ClientOperationListener getClientOperationListener() {
        return clientOperationListener;
    }


}
