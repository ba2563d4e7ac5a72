/*
 * Lists filter results by name, centred, building a fresh row for each getView call, and reports
 * row taps with their position to an optional OnItemClickListener. Results are appended page by
 * page with addDataList and removed with clear.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoTotalAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterConditionBackBean.FilterResultEntity> mDataList;

    public List<FilterConditionBackBean.FilterResultEntity> getDataList() {
        return mDataList;
    }
    /**
     * Appends to the existing results; call clear first to replace them.
     */
    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }
    public void clear (){
        mDataList.clear();
        notifyDataSetChanged();
    }

    public ClientInfoTotalAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<FilterConditionBackBean.FilterResultEntity>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public FilterConditionBackBean.FilterResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = new ViewHolder();
        // Every call inflates a new row, so the holder stored in the tag is never reused here.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_info,
                null);
        viewHolder.tvName = (TextView) convertView. findViewById(R.id.tv_item_filter);
        convertView.setTag(viewHolder);
        viewHolder.tvName.setText(mDataList.get(position).getName());
        viewHolder.tvName.setGravity(Gravity.CENTER);
        // The final position belongs to this freshly built row; the listener itself is looked up
        // at tap time and skipped while it is null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
    public class ViewHolder {
        TextView tvName;
    }
    OnItemClickListener mOnItemClickListener = null;
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
