/*
 * Lists one row per client with this month's and this year's sales volume, sales amount and return
 * money. Each of the six figures opens a detail screen. getView fills a recycled row and attaches
 * a new MyAdapterListener to each figure. The listener carries the row position, whether the
 * figure is monthly, a title and a tag. On click it reads the client from the list and adds date,
 * comIds and depIds. These three come from the setters and are read when the click happens, not
 * when the row is bound.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ReturnMoneyBackBean;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ResultEntityAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ReturnMoneyBackBean.ResultEntity> result;
    /**
     * Set by setComIds; passed to the detail screen as "comIds".
     */
    private String comIds;
    private String depIds;
    /**
     * Set by setDate and read on each click, so a later change applies to rows already on screen.
     */
    private String date;

    public ResultEntityAdapter(Activity mActivity, List<ReturnMoneyBackBean.ResultEntity> result) {
        this.mActivity = mActivity;
        this.result = result;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem does no null check of its own.
        if (result != null) {
            return result.size();
        }
        return 0;
    }

    @Override
    public ReturnMoneyBackBean.ResultEntity getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first bind inflates the layout and caches its seven TextViews in the holder; later
        // binds reuse it from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_returnmoney, null);
            holder.tvClientName = (TextView) convertView.findViewById(R.id.tv_client);
            holder.tvMSalesVolume = (TextView) convertView.findViewById(R.id.m_salesvolume);
            holder.tvMSaleRoom = (TextView) convertView.findViewById(R.id.m_saleroom);
            holder.tvMReturnMoney = (TextView) convertView.findViewById(R.id.m_returnmoney);

            holder.tvYSalesVolume = (TextView) convertView.findViewById(R.id.y_salesvolume);
            holder.tvYSaleRoom = (TextView) convertView.findViewById(R.id.y_saleroom);
            holder.tvYReturnMoney = (TextView) convertView.findViewById(R.id.y_returnmoney);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnMoneyBackBean.ResultEntity resultEntity = getItem(position);
        holder.tvClientName.setText(resultEntity.getClientName());
        holder.tvMSalesVolume.setText(resultEntity.getCurrentMonthSellNum());
        holder.tvMSaleRoom.setText(resultEntity.getCurrentMonthSellMoney());
        holder.tvMReturnMoney.setText(resultEntity.getCurrentMonthIncomeMoney());

        holder.tvYSalesVolume.setText(resultEntity.getCurrentYearSellNum());
        holder.tvYSaleRoom.setText(resultEntity.getCurrentYearSellMoney());
        holder.tvYReturnMoney.setText(resultEntity.getCurrentYearIncomeMoney());

        // New listeners replace those left on a recycled row, so each click uses this row's
        // position. Monthly return money is the only figure sent with tag 1.
        holder.tvMSalesVolume.setOnClickListener(new MyAdapterListener(position, true, "月销量", 0));
        holder.tvMSaleRoom.setOnClickListener(new MyAdapterListener(position, true, "月销售额", 0));
        holder.tvMReturnMoney.setOnClickListener(new MyAdapterListener(position, true, "月回款额", 1));

        holder.tvYSalesVolume.setOnClickListener(new MyAdapterListener(position, false, "年销量", 0));
        holder.tvYSaleRoom.setOnClickListener(new MyAdapterListener(position, false, "年销售额", 0));
        holder.tvYReturnMoney.setOnClickListener(new MyAdapterListener(position, false, "年回款额", 0));
        return convertView;
    }

    /**
     * One instance per clickable figure. It holds everything the detail screen needs except the
     * values stored on the adapter.
     */
    class MyAdapterListener implements View.OnClickListener {

        private int position;
        private boolean isMonth;
        private String title;
        private int tag;

        public MyAdapterListener(int position, boolean isMonth, String title, int tag) {
            this.position = position;
            this.isMonth = isMonth;
            this.title = title;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // When ZCUtils.isFastClick() returns true, the click is dropped and nothing starts.
            if (ZCUtils.isFastClick()) {
                return;
            }
            // The client is looked up again by position at click time, so it reflects the list's
            // current contents.
            ReturnMoneyBackBean.ResultEntity resultEntity = result.get(position);
            Intent intent;
            // Monthly figures open MSaleVolume_Room with isYear false; yearly ones open
            // YSaleVolume_Room with isYear true.
            if (isMonth) {
                intent = new Intent(mActivity, MSaleVolume_Room.class);
                intent.putExtra("isYear", false);
            } else {
                intent = new Intent(mActivity, YSaleVolume_Room.class);
                intent.putExtra("isYear", true);
            }
            // date, comIds and depIds go out as null if their setters were never called.
            intent.putExtra("date", date);
            intent.putExtra("tag", tag);
            intent.putExtra("clientName", resultEntity.getClientName());
            intent.putExtra("clientId", resultEntity.getClientId());
            intent.putExtra("comIds", comIds);
            intent.putExtra("depIds", depIds);
            intent.putExtra("title", title);
            mActivity.startActivity(intent);
        }
    }

    static class ViewHolder {
        TextView tvClientName;

        TextView tvMSalesVolume;
        TextView tvMSaleRoom;
        TextView tvMReturnMoney;

        TextView tvYSalesVolume;
        TextView tvYSaleRoom;
        TextView tvYReturnMoney;
    }

    /**
     * Should be called before the user taps a figure; the value is read only when the click
     * happens.
     */
    public void setComIds(String comIds) {
        this.comIds = comIds;
    }

    public void setDepIds(String depIds) {
        this.depIds = depIds;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
