/*
 * Backs a ListView of stock detail rows, where each row can show a group header, its own values
 * and a group footer of totals. Callers fill it with addData or clear, choose the mode with
 * setTag, and turn on the extra on-road-number and cost-money columns with the two show flags.
 * getView shows the header only in mode 2, and only where needTitle finds that value1 differs from
 * the previous row. It shows the footer wherever a row's lastSign is 1. Groups are formed from
 * adjacent rows, so rows sharing value1 must arrive next to each other for their header to appear
 * once.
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

/**
 * des：进销存汇总-库存的详情
 */
public class StockDetaiAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and started empty; it changes only through addData and clear.
     */
    private List<MarketCollectBean.MarketCollectDetail> mData;
    private Context context;
    /**
     * Both column flags start false and are read on every getView call.
     */
    private boolean mShowJourneyNum;
    private boolean mShowCostMoney;

    public StockDetaiAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        mShowJourneyNum = false;
        mShowCostMoney = false;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate rows; call clear first to reload.
     * A null list throws, since ArrayList.addAll needs a collection.
     */
    public void addData(List<MarketCollectBean.MarketCollectDetail> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and refreshes the list, so the next addData starts from position 0.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public boolean isShowJourneyNum() {
        return mShowJourneyNum;
    }

    /**
     * Neither setter refreshes the list, so set the flags before rows are drawn or call
     * notifyDataSetChanged afterwards.
     */
    public void setShowJourneyNum(boolean showJourneyNum) {
        mShowJourneyNum = showJourneyNum;
    }

    public boolean isShowCostMoney() {
        return mShowCostMoney;
    }

    public void setShowCostMoney(boolean showCostMoney) {
        mShowCostMoney = showCostMoney;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MarketCollectBean.MarketCollectDetail getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever rows are cleared or reloaded.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sotck_detail, null);
            holder.llTop = (LinearLayout) convertView.findViewById(R.id.ll_top);
            holder.tvType1Title = (TextView) convertView.findViewById(R.id.tv_new_marketcollect_type1_title);
            holder.tvType2Title = (TextView) convertView.findViewById(R.id.tv_new_marketcollect_type2_title);
            holder.tvType1 = (TextView) convertView.findViewById(R.id.tv_new_marketcollect_type1);
            holder.tvType2 = (TextView) convertView.findViewById(R.id.tv_new_marketcollect_type2);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.llFoot = (LinearLayout) convertView.findViewById(R.id.ll_foot_sum);
            holder.tvSumNum = (TextView) convertView.findViewById(R.id.tv_sumNum);

            holder.tvJourneyNum = (TextView) convertView.findViewById(R.id.item_tvJourneyNum);
            holder.tvCostMoney = (TextView) convertView.findViewById(R.id.item_tvCostMoney);
            holder.vJourneyNum = convertView.findViewById(R.id.item_vJourneyNum);
            holder.vCostMoney = convertView.findViewById(R.id.item_vCostMoney);

            holder.tvJourneyNumTitle = (TextView) convertView.findViewById(R.id.item_tvJourneyNumTitle);
            holder.tvCostMoneyTitle = (TextView) convertView.findViewById(R.id.item_tvCostMoneyTitle);
            holder.vJourneyNumTitle = convertView.findViewById(R.id.item_vJourneyNumTitle);
            holder.vCostMoneyTitle = convertView.findViewById(R.id.item_vCostMoneyTitle);

            holder.tvJourneySumNum = (TextView) convertView.findViewById(R.id.item_tvJourneySumNum);
            holder.tvCostSumMoney = (TextView) convertView.findViewById(R.id.item_tvCostSumMoney);
            holder.vJourneySumNum = convertView.findViewById(R.id.item_vJourneySumNum);
            holder.vCostSumMoney = convertView.findViewById(R.id.item_vCostSumMoney);

            // The holder stays in the tag, so recycled rows reuse these lookups through the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarketCollectBean.MarketCollectDetail data = getItem(position);

        // tag stays 0 until setTag is called, so by default this branch hides both header and
        // footer; the lastSign check below can still show the footer.
        if (tag == 2) {
            holder.llTop.setVisibility(View.VISIBLE);
            holder.llFoot.setVisibility(View.VISIBLE);

            // At a group's first row the header gets name1 with a colon, name2 and value1; a name1
            // of "Store" shows as "Store:".
            if (needTitle(position)) {
                holder.tvType1Title.setText(data.getName1() + ":");
                holder.tvType2Title.setText(data.getName2());
                holder.tvType1.setText(data.getValue1());
                if (mShowJourneyNum) {
                    holder.tvJourneyNumTitle.setVisibility(View.VISIBLE);
                    holder.vJourneyNumTitle.setVisibility(View.VISIBLE);
                }
                if (mShowCostMoney) {
                    holder.tvCostMoneyTitle.setVisibility(View.VISIBLE);
                    holder.vCostMoneyTitle.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows inside a group hide only the header; the footer is settled by the lastSign
                // check that follows.
                holder.llTop.setVisibility(View.GONE);
            }
        } else {
            holder.llTop.setVisibility(View.GONE);
            holder.llFoot.setVisibility(View.GONE);
        }

        // This check sets the footer visibility in every mode, overriding the earlier branch:
        // lastSign 1 shows it with the group totals, and any other value hides it.
        if (data.getLastSign() == 1) {
            holder.llFoot.setVisibility(View.VISIBLE);
            holder.tvSumNum.setText(data.getSNum());

            if (mShowJourneyNum) {
                holder.tvJourneySumNum.setText(data.getSOnRoadNum());
                holder.tvJourneySumNum.setVisibility(View.VISIBLE);
                holder.vJourneySumNum.setVisibility(View.VISIBLE);
            }
            if (mShowCostMoney) {
                holder.tvCostSumMoney.setText(data.getSCostMoney());
                holder.tvCostSumMoney.setVisibility(View.VISIBLE);
                holder.vCostSumMoney.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llFoot.setVisibility(View.GONE);
        }

        // value2, num and the enabled extra columns are written for every row, whether or not it
        // heads a group.
        holder.tvType2.setText(data.getValue2());
        holder.tvNum.setText(data.getNum());
        if (mShowJourneyNum) {
            holder.tvJourneyNum.setText(data.getOnRoadNum());
            holder.tvJourneyNum.setVisibility(View.VISIBLE);
            holder.vJourneyNum.setVisibility(View.VISIBLE);
        }
        if (mShowCostMoney) {
            holder.tvCostMoney.setText(data.getCostMoney());
            holder.tvCostMoney.setVisibility(View.VISIBLE);
            holder.vCostMoney.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one row's header, body and footer views; each optional column pairs a TextView with a
     * companion View that is shown alongside it.
     */
    class ViewHolder {
        LinearLayout llTop;
        TextView tvType1Title;
        TextView tvType2Title;
        TextView tvType1;
        TextView tvType2;
        TextView tvNum;
        TextView tvJourneyNum;
        TextView tvCostMoney;

        LinearLayout llFoot;
        TextView tvSumNum;
        TextView tvJourneySumNum;
        TextView tvCostSumMoney;

        View vJourneyNum;
        View vCostMoney;
        View vJourneySumNum;
        View vCostSumMoney;

        TextView tvJourneyNumTitle;
        TextView tvCostMoneyTitle;
       View vJourneyNumTitle;
       View vCostMoneyTitle;
    }


    /**
     * Display mode set through setTag; only the value 2 lets headers and mode-driven footers show.
     */
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Compares value1 with the previous row to tell whether a row starts a new group; for value1s
     * "A", "A", "B" it returns true, false, true.
     */
    private boolean needTitle(int position) {
        // Position 0 always starts a group, and a negative position never does.
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }
        MarketCollectBean.MarketCollectDetail data = getItem(position);
        MarketCollectBean.MarketCollectDetail dataBefore = getItem(position - 1);
        if (data != null && dataBefore != null) {
            String value = data.getValue1();
            String valueBefore = dataBefore.getValue1();
            // If either value1 is null the row is treated as continuing the previous group, so no
            // header is drawn.
            if (value != null && valueBefore != null) {
                return !value.equals(valueBefore);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
