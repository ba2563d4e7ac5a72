/*
 * Renders sale line items grouped by document number, one row per item with goods name, quantity,
 * price, total and out-store mode. A row gets a header with client, number and date when its
 * number differs from the row above, and a footer with group totals when its lastSign is "1". Both
 * decisions depend on list order: needTitle compares with the previous row, and the footer sums
 * backward over the preceding rows whose lastSign is "0". The list is held as the reference passed
 * to the constructor.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ImportDetailAdapter extends BaseAdapter {
    private List<SaleListBean.SaleInfoEntity> saleInfoList;
    private Activity mActivity;

    public ImportDetailAdapter(Activity activity, List<SaleListBean.SaleInfoEntity> saleInfoList) {
        mActivity = activity;
        this.saleInfoList = saleInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return saleInfoList != null ? saleInfoList.size() : 0;
    }

    @Override
    public SaleListBean.SaleInfoEntity getItem(int position) {
        return saleInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // New rows are inflated once and their child views cached in the tag; recycled rows reuse
        // that holder, which is why every visibility below is set on both branches, or a row would
        // keep the header or footer of the row it replaced.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_import_detail, null);
            mHolder.mLayoutTitle = (LinearLayout) convertView.findViewById(R.id.item_sale_query_head);
            mHolder.mTextViewDate = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_date);
            mHolder.mTextViewNumber = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_number);
            mHolder.mTextViewClient = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_client);
            mHolder.mTextViewName = (AdaptableTextView) convertView
                    .findViewById(R.id.tv_item_sale_query_name);
            mHolder.mTextViewNum = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_num);
            mHolder.mTextViewFavourablePrice = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_favourable_Price);
            mHolder.mTextViewMoney = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_money);
            mHolder.mTextViewOutStoreMode = (TextView) convertView
                    .findViewById(R.id.tv_item_sale_query_outStoreMode);
            mHolder.mLayoutBottom = (LinearLayout) convertView
                    .findViewById(R.id.item_sale_query_bottom);
            mHolder.mTextViewTotalAmount = (TextView) convertView.findViewById(R.id.number_total_amount);
            mHolder.mTextViewTotalMoney = (TextView) convertView.findViewById(R.id.number_total_money);
            mHolder.view1 = convertView.findViewById(R.id.view_1);
            mHolder.view2 = convertView.findViewById(R.id.view_2);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        SaleListBean.SaleInfoEntity order = saleInfoList.get(position);
        mHolder.mTextViewName.setText(order.getGoodsName());
        mHolder.mTextViewNum.setText(order.getNum() + "");
        mHolder.mTextViewOutStoreMode.setText(order.getOutStoreMode());
        // view1 is hidden on every row.
        mHolder.view1.setVisibility(View.GONE);
        // Drops a trailing ".00", e.g. "12.00" becomes "12". The price check is endsWith; the total
        // check is contains, so its last three characters are removed whenever ".00" appears anywhere.
        if (order.getFavourablePrice().endsWith(".00")) {
            mHolder.mTextViewFavourablePrice.setText(order.getFavourablePrice().substring(0, order.getFavourablePrice().length() - 3));
        } else {
            mHolder.mTextViewFavourablePrice.setText(order.getFavourablePrice());
        }
        if (order.getTotal().contains(".00")) {
            mHolder.mTextViewMoney.setText(order.getTotal().substring(0, order.getTotal().length() - 3));
        } else {
            mHolder.mTextViewMoney.setText(order.getTotal());
        }

        // The header shows on the first row and wherever the document number changes, with view2
        // shown or hidden along with it.
        if (needTitle(position)) {
            mHolder.view2.setVisibility(View.VISIBLE);
            mHolder.mLayoutTitle.setVisibility(View.VISIBLE);
            mHolder.mTextViewClient.setText(order.getClientName());
            mHolder.mTextViewNumber.setText(order.getNumber());
            mHolder.mTextViewDate.setText(order.getDates());
        } else {
            mHolder.view2.setVisibility(View.GONE);
            mHolder.mLayoutTitle.setVisibility(View.GONE);
        }

        // Starts from this row's num and total, with an empty total counting as 0, then walks back
        // adding each row whose lastSign is "0" and stops at the first other one. For example,
        // rows with lastSign 0, 0, 1 and nums 2, 3, 1 give a quantity total of 6.
        if (order.getLastSign().equals("1")) { // 最后一条为1
            String totalNum = getItem(position).getNum();
            double total_money = 0.00;
            if (!TextUtils.isEmpty(getItem(position).getTotal())) {
                total_money = Mutils.string2double(getItem(position).getTotal());
            }
            mHolder.mLayoutBottom.setVisibility(View.VISIBLE);
            for (int i = position - 1; i >= 0; i--) {
                if (getItem(i).getLastSign().equals("0")) {
                    // Quantities are added through Arith.add and kept as a string, while money is
                    // summed as a double.
                    totalNum = Arith.add(totalNum, getItem(i).getNum()) + "";
                    total_money = total_money + Mutils.string2double(getItem(i).getTotal());
                } else break;
            }
            mHolder.mTextViewTotalAmount.setText(Mutils.removeZero(totalNum));
            mHolder.mTextViewTotalMoney.setText(ZCUtils.numberFormat2(total_money));
        } else {
            mHolder.mLayoutBottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one inflated row's child views so getView does not look them up again on recycled
     * rows.
     */
    static class ViewHolder {

        public TextView mTextViewDate;
        public TextView mTextViewNumber;
        public TextView mTextViewClient;
        public AdaptableTextView mTextViewName;
        public TextView mTextViewNum;
        public TextView mTextViewFavourablePrice;

        public TextView mTextViewMoney;
        public TextView mTextViewOutStoreMode;
        public LinearLayout mLayoutTitle;
        public LinearLayout mLayoutBottom;
        public TextView mTextViewTotalAmount;
        public TextView mTextViewTotalMoney;
        public View view1;
        public View view2;
    }

    /**
     * Position 0 always needs a header and negative positions never do. A null item or a null
     * number gives no header; otherwise the header shows when the number differs from the previous
     * row's, so numbers A, A, B give headers on rows 0 and 2.
     */
    private boolean needTitle(int position) {

        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        }

        SaleListBean.SaleInfoEntity curItem = getItem(position);
        SaleListBean.SaleInfoEntity preItem = getItem(position - 1);
        if (curItem == null || preItem == null) {
            return false;
        }

        String currentNumber = curItem.getNumber();
        String preNumber = preItem.getNumber();
        if (currentNumber == null || preNumber == null) {
            return false;
        }
        return !currentNumber.equals(preNumber);
    }
}
