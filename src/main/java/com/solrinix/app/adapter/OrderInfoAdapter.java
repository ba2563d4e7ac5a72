/*
 * Shows one row per client with the client name, that client's money as a percentage of a supplied
 * total, the money itself, and order and goods counts. Data arrives through setDataList together
 * with the total and is reordered by money in sortData according to the current sort type;
 * setSortType changes the type and re-sorts the list already held. Each row is freshly inflated,
 * and taps are passed to an optional listener with the row position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AnalysisRegionBean.DetailResult;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<DetailResult> mDataList;
    /**
     * 1 keeps ascending money order; any other value, including the default 2, gives descending
     * order.
     */
    private int mSortType;
    private String mSumMoney;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onPayment(View view, int postion);
        void onRefund(View view, int postion);
    }
    OnItemClickListener mOnItemClickListener = null;

    public OrderInfoAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<DetailResult>();
        mSortType = 2;
    }

    public List<DetailResult> getDataList() {
        return mDataList;
    }

    /**
     * sumMoney must not be null, because replaceAll is called on it directly.
     */
    public void setDataList(List<DetailResult> dataList, String sumMoney) {
        // sortData reorders the passed list in place, so the caller's list object is rearranged as
        // well.
        mDataList = sortData(dataList, mSortType);
        // Commas are removed so that the total can be parsed as a number when the percentages are
        // computed.
        mSumMoney = sumMoney.replaceAll(",", "");

        notifyDataSetChanged();
    }

    public void setSortType(int sortType){
        mSortType = sortType;
        mDataList = sortData(mDataList, mSortType);
        notifyDataSetChanged();
    }

    public int getSortType(){
        return mSortType;
    }


    /**
     * Bubble sort on money parsed after removing commas, ascending and in place on dataList; sort
     * type 1 returns that same list, and any other type returns a new list in reverse. Example:
     * moneys 1,200 / 300 / 50 sort to 50, 300, 1200, and type 2 returns 1200, 300, 50.
     */
    public List<DetailResult> sortData(List<DetailResult> dataList, int sortType){
        List<DetailResult> sortResult = new ArrayList<DetailResult>();

        // An empty or single-item list is returned as is, with no reversal, since its order cannot
        // change.
        if (dataList.size() < 2) {
            return dataList;
        }

        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.size() - 1 - i; j++) {
                // Each item's money must be non-null here, because replaceAll is called on it
                // directly.
                double b = Mutils.string2double(dataList.get(j).getMoney().replaceAll(",", ""));
                double a = Mutils.string2double(dataList.get(j+1).getMoney().replaceAll(",", ""));

                if (b > a) {
                    DetailResult temp = dataList.get(j);
                    dataList.set(j, dataList.get(j + 1));
                    dataList.set(j + 1, temp);
                }

            }
        }

        if ( sortType == 1){
            return dataList;
        }else{
            // Copies from the last element to the first to produce the descending order.
            for (int i = 0; i < dataList.size(); i++) {
                sortResult.add(dataList.get(dataList.size() - 1 - i));
            }
            return sortResult;
        }

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }


    public class ViewHolder {
        TextView tvClient;
        TextView tvPercent;
        TextView tvMoney;
        TextView tvInfo;

    }

    @Override
    public View getView(final int position, View arg1, ViewGroup parent) {
        // A new view is inflated for every row and the recycled view passed in is ignored, so no
        // holder is kept between binds.
        ViewHolder holder = new ViewHolder();

        View v = LayoutInflater.from(mContext).inflate(
                R.layout.item_order_info, null);

        holder.tvClient = (TextView) v.findViewById(R.id.item_tvClient);
        holder.tvPercent = (TextView) v.findViewById(R.id.item_tvPercent);
        holder.tvMoney = (TextView) v.findViewById(R.id.item_tvMoney);
        holder.tvInfo = (TextView) v.findViewById(R.id.item_tvInfo);

        holder.tvClient.setText(mDataList.get(position).getClientName());

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // When money is null or empty, the percent and money views keep their inflated default
        // text.
        if (mDataList.get(position).getMoney() != null
                && !"".equals(mDataList.get(position).getMoney())) {

            String money = mDataList.get(position).getMoney().replaceAll(",", "");
            // Percent is money / total * 100, formatted in the default locale with at most two
            // fraction digits; for example 250 of 1,000 gives 25.
            String percent = numberFormat.format(Mutils.string2float(money) / Mutils.string2float(mSumMoney) * 100);

            holder.tvPercent.setText(percent + "%");
            holder.tvMoney.setText(money);
        }
        // Shows the order count followed by a label for orders, then the goods count followed by a
        // label for goods.
        holder.tvInfo.setText(mDataList.get(position).getOrderNum()
                + "笔/" + mDataList.get(position).getNum() + "(商品)");

        // The final position is captured so the listener reports the row that was tapped.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });


        return v;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



}
