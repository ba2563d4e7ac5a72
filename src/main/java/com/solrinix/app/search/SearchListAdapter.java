/*
 * Binds an in-memory list of SearchListBean.ResultBean rows to the search screen's ListView,
 * showing date, operator, client, client contact and link content for each row. setDataList
 * appends rows and clear empties them, and both notify the list to redraw. A row tap goes to the
 * listener set through setOnItemClickListener, along with the row's position.
 */
package com.solrinix.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once in the constructor and only changed in place afterwards, so getDataList returns
     * the live list the adapter reads from.
     */
    private List<SearchListBean.ResultBean> mDataList;

    public class ViewHolder {

        TextView dates;
        TextView operatorName;
        TextView clientName;
        TextView clientLinkman;
        TextView linkContent;
    }

    public SearchListAdapter(Context context) {

        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<SearchListBean.ResultBean> getDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces, so callers must call clear first to start a fresh result set;
     * a null argument makes addAll throw.
     */
    public void setDataList(List<SearchListBean.ResultBean> dataList) {
        this.mDataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList.size() != 0) {
            mDataList.clear();
        }
        // Notifies even when the list was already empty, so the view always redraws.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SearchListBean.ResultBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row across a clear and reload.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no views are recycled and
        // the holder is never stored on the view.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, null);
        holder.dates = (TextView) convertView.findViewById(R.id.item_tvDates);
        holder.operatorName = (TextView) convertView.findViewById(R.id.item_tvOperatorName);
        holder.clientName = (TextView) convertView.findViewById(R.id.item_tvClientName);
        holder.clientLinkman = (TextView) convertView.findViewById(R.id.item_tvClientLinkman);
        holder.linkContent = (TextView) convertView.findViewById(R.id.item_tvLinkContent);
        holder.dates = (TextView) convertView.findViewById(R.id.item_tvDates);
        holder.operatorName = (TextView) convertView.findViewById(R.id.item_tvOperatorName);
        holder.clientName = (TextView) convertView.findViewById(R.id.item_tvClientName);
        holder.clientLinkman = (TextView) convertView.findViewById(R.id.item_tvClientLinkman);
        holder.linkContent = (TextView) convertView.findViewById(R.id.item_tvLinkContent);


        holder.dates.setText(mDataList.get(position).getDates());
        holder.operatorName.setText(mDataList.get(position).getOperatorName());
        holder.clientName.setText(mDataList.get(position).getClientName());
        holder.clientLinkman.setText(mDataList.get(position).getClientLinkman());
        holder.linkContent.setText(mDataList.get(position).getLinkContent());
        // Each row gets its own listener holding the final position, so the callback receives the
        // index into mDataList that getItem expects.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Null until set, and taps are ignored while it stays null.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 暴露给外界ListView点击方法
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 自定义ListView点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
