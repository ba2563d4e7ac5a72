/*
 * Lists company names from AnalysisCompanyBean.ResultEntity records, one text row per entry.
 * Tapping a row passes that row's position to the single registered ItemListener. setDataList
 * replaces the list and refreshes the view.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AnalysisCompanyBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AnalysisCompanyAdapter extends BaseAdapter {

    private Context mContext;
    private List<AnalysisCompanyBean.ResultEntity> mDataList;

    public AnalysisCompanyAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts with an empty list so getCount works before data arrives. getCount calls size
        // without a check, so setDataList must not be given null.
        mDataList = new ArrayList<>();
    }

    public List<AnalysisCompanyBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AnalysisCompanyBean.ResultEntity> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public AnalysisCompanyBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = new ViewHolder();

        // A new row is inflated on every call and convertView is ignored, so the holder is never
        // stored or reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_client_info, null);
        holder.tvName = (TextView) view.findViewById(R.id.tv_item_filter);
        holder.tvName.setText(mDataList.get(position).getComName());

        // mItemListener is read when the row is tapped, so a listener added after binding still
        // works. With none set, taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvName;
    }

    //item点击事件
    private ItemListener mItemListener = null;

    public ItemListener getItemListener() {
        return mItemListener;
    }

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    public void addItemListener(ItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    //定义回调接口
    public interface ItemListener {
        void onClick(View v, int position);
    }


}
