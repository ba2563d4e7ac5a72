/*
 * Shows transfer check details as rows holding a move-in and a move-out warehouse. getView
 * inflates item_noscrolllv_white for a new row, keeps the two looked-up TextViews in a ViewHolder
 * tag and reuses them for recycled rows. getCount returns 0 for a null list, so a ListView bound
 * to a null list shows nothing.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationCheckBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class NoScrollLvItemAdapter extends BaseAdapter {


    private Context mActivity;
    private List<AllocationCheckBean.DataBean.DetailsBean> filterRightList;

    public NoScrollLvItemAdapter(Context mActivity, List<AllocationCheckBean.DataBean.DetailsBean> filterRightList) {
        this.mActivity = mActivity;
        this.filterRightList = filterRightList;
    }

    @Override
    public int getCount() {
        if (filterRightList != null) {
            return filterRightList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return filterRightList.get(i);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = View.inflate(mActivity, R.layout.item_noscrolllv_white, null);
            holder.tv_comein = (TextView) view.findViewById(R.id.tv_comein);
            holder.txt_comeout = (TextView) view.findViewById(R.id.txt_comeout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getView only runs for positions below getCount, so the list is non-null here; both
        // warehouses are set on every bind.
        final AllocationCheckBean.DataBean.DetailsBean detail = filterRightList.get(i);
        holder.tv_comein.setText(detail.getMoveinComWarehouse());
        holder.txt_comeout.setText(detail.getMoveoutComWarehouse());

        return view;
    }

    public static class ViewHolder {
        public TextView tv_comein;
        public TextView txt_comeout;
    }
}
