/*
 * Binds a list of order result entities to list rows, inflating one item_orderquery layout per new
 * row and caching its child views in a ViewHolder tagged onto the row. getView copies each
 * entity's text fields into the cached views, shows or hides the optional outbound-number and
 * base/warehouse sections, and maps the numeric source code to a label. Taps on the state text are
 * passed, with the row position, to a StateClickListener registered through setStateClickListener.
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

import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

public class OrderQueryAdapter extends BaseAdapter {

    public static final String TAG = "OrderQueryAdapter";

    private LayoutInflater mInflater;
    /**
     * Stays null until setStateClickListener is called, and taps on the state text do nothing
     * while it is null.
     */
    StateClickListener stateClickListener = null;

    /**
     * Package-private, so only code in this package can implement the callback.
     */
    interface StateClickListener {
        void stateClick(int position);
    }

    /**
     * Keeps the caller's list reference as the row data. The inflater built from the activity also
     * supplies the context for the preference lookup in getView.
     */
    public OrderQueryAdapter(Activity mActivity,
                             ArrayList<RevocationOrdersBackBean.ResultEntity> revocationOrdersBackList) {
        this.revocationOrdersBackList = revocationOrdersBackList;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list can be empty before data arrives.
        return revocationOrdersBackList != null ? revocationOrdersBackList.size() : 0;
    }

    @Override
    public RevocationOrdersBackBean.ResultEntity getItem(int position) {
        // Indexes the list directly, so the position must be below getCount().
        return revocationOrdersBackList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its views; a recycled row reuses the holder from its
        // tag. Because rows are reused, every optional section below sets its visibility in both
        // branches.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_orderquery, null);
            holder.mTextViewClient = (TextView) convertView.findViewById(R.id.tv_client);
            holder.mTextViewOrderNumber = (TextView) convertView.findViewById(R.id.tv_ordernumber);
            holder.mTextViewOrderDate = (TextView) convertView.findViewById(R.id.tv_orderdate);
            holder.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_ordernum);
            holder.mTextViewMoney = (TextView) convertView.findViewById(R.id.tv_ordermoney);
            holder.mTextViewOutStore = (TextView) convertView.findViewById(R.id.tv_orderstate);
            holder.mTextViewSource = (TextView) convertView.findViewById(R.id.tv_orderSource);
            holder.llOutNum = (LinearLayout) convertView.findViewById(R.id.ll_outNum);
            holder.ll_baseName_comWarehouseName = (LinearLayout) convertView.findViewById(R.id.ll_baseName_comWarehouseName);
            holder.mTextViewOutNum = (TextView) convertView.findViewById(R.id.tv_outNum);
            holder.tv_baseName = (TextView) convertView.findViewById(R.id.tv_baseName);
            holder.tv_comWarehouseName = (TextView) convertView.findViewById(R.id.tv_comWarehouseName);
            holder.mTextStaffName = (TextView) convertView.findViewById(R.id.tv_staffname);
            holder.mTextDeliveryMode = (TextView) convertView.findViewById(R.id.tv_deliverymode);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RevocationOrdersBackBean.ResultEntity item = getItem(position);
        holder.mTextViewClient.setText(item.getClient());
        holder.mTextViewOrderNumber.setText(item.getNumber());
        holder.mTextViewNum.setText(item.getNum());
        holder.mTextViewMoney.setText(item.getMoney());
        holder.mTextViewOrderDate.setText(item.getDates());
        holder.mTextViewOutStore.setText(item.getOutStore());

        // A new listener is attached on every bind and captures this call's final position. A
        // recycled row therefore reports the entity it now shows, not the one it was first built
        // for.
        holder.mTextViewOutStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped here before reaching the listener.
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (stateClickListener != null) {
                    stateClickListener.stateClick(position);
                }
            }
        });
        //订单来源
        String source = item.getSource();
        // Codes "1", "2" and "3" each set a label. Any other value sets no text, so a recycled row
        // keeps the label from its previous entity.
        if (source.equals("1")) {
            holder.mTextViewSource.setText("客户下单");
        } else if (source.equals("2")) {
            holder.mTextViewSource.setText("销售订单");
        } else if (source.equals("3")) {
            holder.mTextViewSource.setText("出库退货");
        }
        //出库单编号
        String outNum = item.getOutNum();
        // Both null and empty outbound numbers hide the whole container, not just the text.
        if (!TextUtils.isEmpty(outNum)) {
            holder.llOutNum.setVisibility(View.VISIBLE);
            holder.mTextViewOutNum.setText(outNum);
        } else {
            holder.llOutNum.setVisibility(View.GONE);
        }

        // Base and warehouse names are shown only for this custom build id
        boolean isHasProperty = SpUtils.getInstance(mInflater.getContext()).getString("diy_id", "").equals("2018060002");
        if (isHasProperty) {
            holder.ll_baseName_comWarehouseName.setVisibility(View.VISIBLE);
            holder.tv_comWarehouseName.setText(item.getComWarehouseName());
            holder.tv_baseName.setText(item.getBaseName());
        } else {
            holder.ll_baseName_comWarehouseName.setVisibility(View.GONE);
        }

        holder.mTextStaffName.setText(item.getComPersonnelName());
        holder.mTextDeliveryMode.setText(item.getSendModeName());

        return convertView;
    }

    /**
     * Filled once per inflated row and reused for every later bind of that row.
     */
    static class ViewHolder {
        public LinearLayout ll_baseName_comWarehouseName;
        public TextView tv_comWarehouseName;
        public TextView tv_baseName;
        public TextView mTextViewMoney;
        public TextView mTextViewClient;
        public TextView mTextViewOrderNumber;
        public TextView mTextViewOrderDate;
        public TextView mTextViewNum;
        public TextView mTextViewOutStore;
        public TextView mTextViewSource;
        public LinearLayout llOutNum;
        public TextView mTextViewOutNum;
        //业务人员 送货方式
        public TextView mTextStaffName;
        public TextView mTextDeliveryMode;
    }

    /**
     * Same list that getCount and getItem read.
     */
    private ArrayList<RevocationOrdersBackBean.ResultEntity> revocationOrdersBackList;

    public StateClickListener getStateClickListener() {
        return stateClickListener;
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    public void setStateClickListener(StateClickListener stateClickListener) {
        this.stateClickListener = stateClickListener;
    }
}
