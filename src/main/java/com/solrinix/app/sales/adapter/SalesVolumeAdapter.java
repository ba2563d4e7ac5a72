/*
 * An adapter for a list of sales-volume groups. Each row shows a title built from the group's
 * column text and value, a nested NoScrollListView of that group's interval details, and the
 * group's client and sales totals. The adapter owns its list: addDataList appends and clear
 * empties it, and both refresh the view. A tap on a nested detail row is passed to the
 * ListItemClick callback with the group position and the child position.
 */
package com.solrinix.app.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.sales.bean.SalesVolumeBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SalesVolumeAdapter extends BaseAdapter {

    private Context mContext;
    private List<SalesVolumeBean.ResultEntity> mDataList;
    /**
     * This is set through setOnListItemClickListener and called from every nested list's item
     * click. It has to be set before a child row is tapped.
     */
    ListItemClick listItemClick;

    public SalesVolumeAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDataList = new ArrayList<>();
    }

    /**
     * Returns the internal list itself. Changes made through it don't call notifyDataSetChanged.
     */
    public List<SalesVolumeBean.ResultEntity> getDataList(){
        return mDataList;
    }

    public void addDataList(List<SalesVolumeBean.ResultEntity> mDataList){
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a freshly inflated row are made on every call. The incoming convertView
        // is replaced, and no holder is stored as a tag.
        ViewHolder vh = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales_volume, null);

        vh.tvTitle = (TextView) convertView.findViewById(R.id.item_tvTitle);
        vh.lvSalesDetails = (NoScrollListView) convertView.findViewById(R.id.item_lvSalesDetails);
        vh.tvClientNumber = (TextView) convertView.findViewById(R.id.item_tvClientNumber);
        vh.tvSalesNumber = (TextView) convertView.findViewById(R.id.item_tvSalesNumber);

        // 拼接标题
        String titleStr = mDataList.get(position).getDiyColumnText()
                + ":" + mDataList.get(position).getDiyColumnValue();
        vh.tvTitle.setText(titleStr);

        // A child adapter is attached only when the group has at least one detail. A group with no
        // details gets an empty nested list.
        if(mDataList.get(position).getDetails() != null && mDataList.get(position).getDetails().size() != 0) {
            // listview
            SalesVolumeChildAdapter adapter = new SalesVolumeChildAdapter(mContext, mDataList.get(position).getDetails());
            vh.lvSalesDetails.setAdapter(adapter);
        }
        // The listener captures this row's position as the group index, and cposition is the index
        // of the tapped detail within it.
        vh.lvSalesDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cposition, long id) {
                listItemClick.onListItemClick(position, cposition);
            }
        });

        vh.tvClientNumber.setText(mDataList.get(position).getSumClientNum());
        vh.tvSalesNumber.setText(mDataList.get(position).getSumSellNum());

        return convertView;
    }

    public void setOnListItemClickListener(ListItemClick listItemClick) {
        this.listItemClick = listItemClick;
    }

    public interface ListItemClick {
        void onListItemClick(int groupPosition, int childPosition);
    }

    class ViewHolder {
        TextView tvTitle;// 标题
        NoScrollListView lvSalesDetails;// 详情
        TextView tvClientNumber;// 客户数
        TextView tvSalesNumber;// 销量
    }
}
