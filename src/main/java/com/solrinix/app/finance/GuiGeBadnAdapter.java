/*
 * Binds a list of ResultBean groups to rows that each show a name, a value and a sum. Each row
 * also holds a NoScrollListView for that group's rows. On every bind a new NoScrollLvAdapter is
 * built from the group's getRows() and given the current flage. refreshData swaps the list and
 * rebinds visible rows.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.adapter.NoScrollLvAdapter;
import com.solrinix.app.bean.GuigeBandBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GuiGeBadnAdapter extends BaseAdapter {

    private Context context;
    private List<GuigeBandBean.ResultBean> reportDateilLists;
    /**
     * Passed to each nested adapter when a row binds, so setFlage affects only rows bound
     * afterwards, for example after refreshData.
     */
    private  int flage=0;


    public GuiGeBadnAdapter(Context context, List<GuigeBandBean.ResultBean> reportDateilLists) {
        this.context = context;
        this.reportDateilLists = reportDateilLists;
    }

    public int getFlage() {
        return flage;
    }

    public void setFlage(int flage) {
        this.flage = flage;
    }

    /**
     * Replaces the list reference and triggers a rebind, which also rebuilds every visible nested
     * adapter with the current flage.
     */
    public void refreshData(List<GuigeBandBean.ResultBean> reportDateilLists) {
        this.reportDateilLists = reportDateilLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reportDateilLists.size();
    }

    @Override
    public GuigeBandBean.ResultBean getItem(int position) {
        return reportDateilLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, or 0 when there is no list.
        if (reportDateilLists != null) {
            return reportDateilLists.get(position).hashCode();
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated without a parent, so root layout params in the row layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_guigeband, null);
            holder.txt_guige = (TextView) convertView.findViewById(R.id.txt_guige);
            holder.txt_guigevaule = (TextView) convertView.findViewById(R.id.txt_guigevaule);
            holder.txt_jinervaule = (TextView) convertView.findViewById(R.id.txt_jinervaule);
            holder.noscrolistview = (NoScrollListView) convertView.findViewById(R.id.noscrolistview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A colon and two spaces are appended, so "Red" shows as "Red:  ".
        holder.txt_guige.setText(reportDateilLists.get(position).getName() + ":  ");
        holder.txt_guigevaule.setText(reportDateilLists.get(position).getValue());
        holder.txt_jinervaule.setText(reportDateilLists.get(position).getSumMoney());
        // A new nested adapter is made even for recycled rows, so the inner list always shows this
        // position's rows.
        NoScrollLvAdapter noScrollLvAdapter=new NoScrollLvAdapter(context,reportDateilLists.get(position).getRows());
        noScrollLvAdapter.setFlag(flage);
        holder.noscrolistview.setAdapter(noScrollLvAdapter);
        return convertView;
    }

    class ViewHolder {
        TextView txt_guige;
        TextView txt_guigevaule;
        TextView txt_jinervaule;
        NoScrollListView noscrolistview;
    }

}
