/*
 * Lists identify records; each row shows a date, an order number and a client, plus a nested goods
 * list built from the record's details. A tap inside a nested list is passed to the one listener
 * set with setOnClickChildItemListener. It arrives together with the outer row position, so the
 * caller learns which record it came from.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.adapter.IdentifyChildAdapter;
import com.solrinix.app.bean.IdentifyBackBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class IdentifyAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The list is kept by reference, so the caller's later changes to it appear after
     * notifyDataSetChanged.
     */
    private List<IdentifyBackBean.ResultEntity> identifyInfoList;

    public IdentifyAdapter(Activity activity, ArrayList<IdentifyBackBean.ResultEntity> identifyInfoList) {
        this.mActivity = activity;
        this.identifyInfoList = identifyInfoList;
    }

    @Override
    public int getCount() {
        return identifyInfoList != null ? identifyInfoList.size() : 0;
    }

    @Override
    public IdentifyBackBean.ResultEntity getItem(int i) {
        // Unlike getCount, which treats a null list as empty, this throws for a null list or an
        // out-of-range index.
        return identifyInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_comidentify, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
            holder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
            holder.lvGoods = (NoScrollListView) convertView.findViewById(R.id.item_lvGoods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvDate.setText(identifyInfoList.get(position).getDates());
        holder.tvOrderNumber.setText(identifyInfoList.get(position).getNumber());
        holder.tvClient.setText(identifyInfoList.get(position).getClientName());
        // A child adapter is built only when details exist and are non-empty. The nested list's
        // adapter is replaced or cleared on every getView call, so a reused row never keeps the
        // previous position's click mapping.
        if(identifyInfoList.get(position).getDetails()!=null&&identifyInfoList.get(position).getDetails().size()!=0){
            IdentifyChildAdapter mIdentifyChildAdapter = new IdentifyChildAdapter(mActivity, identifyInfoList.get(position).getDetails());
            holder.lvGoods.setAdapter(mIdentifyChildAdapter);
            // The final position captured here is paired with the index i2 that the child adapter
            // passes, which tells the caller both the record and the tapped child.
            mIdentifyChildAdapter.setOnClickItemListener(new IdentifyChildAdapter.OnClickItemListener() {
                @Override
                public void OnClickItem(int i2, View v) {
                    // The listener is read at tap time, so setting it after rows are drawn still
                    // takes effect. When no listener is set, taps are ignored.
                    if (mOnClickChildItemListener!=null){
                        mOnClickChildItemListener.onClickchildItem(position,i2,v);
                    }
                }
            });
        } else {
            holder.lvGoods.setAdapter(null);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvDate, tvOrderNumber, tvClient;
        NoScrollListView lvGoods;
    }

    public interface OnClickChildItemListener {
        /**
         * g is the outer row position, and c is the index that the child adapter reports. view is
         * the view passed on from the child adapter's callback.
         */
        void onClickchildItem(int g, int c, View view);
    }

    private OnClickChildItemListener mOnClickChildItemListener = null;

    /**
     * 获取
     *
     * @return the onClickChildItemListener
     */
    public OnClickChildItemListener getOnClickChildItemListener() {
        return mOnClickChildItemListener;
    }

    /**
     * 设置
     *
     * @param mOnClickChildItemListener the onClickChildItemListener to set
     */
    public void setOnClickChildItemListener(OnClickChildItemListener mOnClickChildItemListener) {
        this.mOnClickChildItemListener = mOnClickChildItemListener;
    }
}
