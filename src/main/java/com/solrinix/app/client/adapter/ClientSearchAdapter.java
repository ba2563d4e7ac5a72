/*
 * Shows goods search results as text rows of goods names. The adapter owns its list, which starts
 * empty, grows through addDataList and is emptied by clear; both calls refresh the attached view.
 * Row taps go to an optional OnItemClickListener with the row position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.ClientSearchBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientSearchAdapter extends BaseAdapter {
    private List<ClientSearchBean.GoodsEntity> mDataList;
    private Context mContext;
    //点击事件
    private OnItemClickListener mItemListener = null;

    public ClientSearchAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }
    /**
     * Returns the live backing list, so changes made through it appear only after the adapter is
     * notified.
     */
    public List<ClientSearchBean.GoodsEntity> getDataList(){
        return mDataList;
    }
    /**
     * Appends after the existing results rather than replacing them. A null argument adds nothing
     * but still triggers a refresh.
     */
    public void addDataList(List<ClientSearchBean.GoodsEntity> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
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
    public ClientSearchBean.GoodsEntity getItem(int position) {
        return mDataList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_client_info, null);//实例化适配器布局
            holder.textView = (TextView) view.findViewById(R.id.tv_item_filter);
            view.setTag(holder);//绑定ViewHolder对象
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();//取出holder对象
        }
        final ClientSearchBean.GoodsEntity bean = mDataList.get(position);
        holder.textView.setText(bean.getGoodName());
        //点击
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mItemListener) {
                    mItemListener.onClick(v, position);
                }
            }
        });

        return view;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    class ViewHolder {
        TextView textView;
    }

    /**
     * Receives the tapped row view and its position in getDataList.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
