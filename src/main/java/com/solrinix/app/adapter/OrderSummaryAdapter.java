/*
 * Lists market summary detail rows, optionally grouped. When tag is 2, a header carrying the first
 * grouping value appears only where that value differs from the previous row's, and any row
 * flagged as last shows a footer with summed quantity and money. Data is appended with setDataLis
 * and emptied with clear. setTag chooses the mode and does not refresh, so call it before the list
 * draws. Views are recycled through a holder kept in each view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.MarketCollectBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryAdapter extends BaseAdapter {
    private List<MarketCollectBean.MarketCollectDetail> mDataLis;
    private Context context;
    /**
     * Display mode: 2 enables group headers; the default of 0, like any other value, hides them.
     */
    private int tag;

    public OrderSummaryAdapter(Context context) {
        mDataLis = new ArrayList<MarketCollectBean.MarketCollectDetail>();

        this.context = context;
    }

    public void setDataLis(List<MarketCollectBean.MarketCollectDetail> dataLis) {
        if (dataLis == null) {
            return;
        }
        // Appends rather than replaces, so callers clear first when loading a fresh result; null
        // input is ignored and no refresh happens.
        mDataLis.addAll(dataLis);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataLis.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        LinearLayout llTop;
        LinearLayout llFoot;

        TextView tvType1Title;
        TextView tvType2Title;

        TextView tvType1;
        TextView tvType2;

        TextView tvNum;
        TextView tvMoney;


        TextView tvSumNum;
        TextView tvSumMoney;


    }

    public String s = "";

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Finds the views once per inflated row and stores them in the tag, so recycled rows skip
        // the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_new_market_collect_detail, null);
            holder.llTop = (LinearLayout) view.findViewById(R.id.ll_top);
            holder.tvType1Title = (TextView) view.findViewById(R.id.tv_new_marketcollect_type1_title);
            holder.tvType2Title = (TextView) view.findViewById(R.id.tv_new_marketcollect_type2_title);
            holder.tvType1 = (TextView) view.findViewById(R.id.tv_new_marketcollect_type1);
            holder.tvType2 = (TextView) view.findViewById(R.id.tv_new_marketcollect_type2);
            holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
            holder.tvMoney = (TextView) view.findViewById(R.id.tv_Money);
            holder.llFoot = (LinearLayout) view.findViewById(R.id.ll_foot_sum);
            holder.tvSumNum = (TextView) view.findViewById(R.id.tv_sumNum);
            holder.tvSumMoney = (TextView) view.findViewById(R.id.tv_sumMoney);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MarketCollectBean.MarketCollectDetail item = getItem(position);
        // Recycled views keep their old visibility, so every branch sets it explicitly; the footer
        // visibility set here is always overwritten by the last-sign check below.
        if (tag == 2) {
            holder.llTop.setVisibility(View.VISIBLE);
            holder.llFoot.setVisibility(View.VISIBLE);
            if (needTitle(position)) {
                holder.tvType1Title.setText(item.getName1() + ":");
                holder.tvType2Title.setText(item.getName2());
                holder.tvType1.setText(item.getValue1());
            } else {
                // Same grouping value as the previous row, so the header is hidden and the row
                // joins that group.
                holder.llTop.setVisibility(View.GONE);

            }
        } else {
            holder.llTop.setVisibility(View.GONE);
            holder.llFoot.setVisibility(View.GONE);
        }
        // Only a last-sign of exactly 1 shows the footer with this row's summed quantity and
        // money.
        if (item.getLastSign() == 1) {
            holder.llFoot.setVisibility(View.VISIBLE);

            holder.tvSumNum.setText(item.getSNum());
            holder.tvSumMoney.setText(item.getSTotal());
        } else {
            holder.llFoot.setVisibility(View.GONE);
        }

        holder.tvType2.setText(item.getValue2());
        holder.tvNum.setText(item.getNum());
        holder.tvMoney.setText(item.getTotal());
        return view;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * True for position 0 and wherever the first grouping value differs from the previous row's;
     * false for a negative position or when either value is null. Example: values A, A, B give
     * headers at positions 0 and 2.
     */
    private boolean needTitle(int position) {

        boolean result = false;
        if (position == 0) {
            return true;
        } else if (position < 0) {
            //列表异常,该position小于0
            return false;

        }

        MarketCollectBean.MarketCollectDetail item = getItem(position);

        //前一条数据
        MarketCollectBean.MarketCollectDetail item1 = getItem(position - 1);
        if (null != item && null != item1) {
            //需要区分的title
            String text = item.getValue1();
            String text1 = item1.getValue1();
            // A null grouping value on either row means no header is shown.
            if (text == null || text1 == null) {
                return result;
            }
            //如果需要区分的title不同就显示
            result = !item.getValue1().equals(item1.getValue1());

        }
        return result;
    }


    @Override
    public int getCount() {
        return mDataLis.size();
    }

    @Override
    public MarketCollectBean.MarketCollectDetail getItem(int position) {
        return mDataLis.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }
}
