/*
 * Backs a ListView of reservation types, where each row shows a name and a number from a
 * ReserveTypePojo held in an internal list. Callers grow or empty that list through addDataList,
 * addItem and clear, and each of these calls notifyDataSetChanged so the list redraws. Row clicks
 * are passed, with their position, to an optional OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveTypePojo;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReserveTypePojo> mDataList;

    public ReserveTypeAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<ReserveTypePojo> getDataList() {

        return mDataList;

    }

    //当要下载更多数据的时候调用集合的addAll()方法。
    public void addDataList(List<ReserveTypePojo> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addItem(ReserveTypePojo item) {
        mDataList.add(item);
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
    public ReserveTypePojo getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so the ViewHolder only
        // groups the two TextViews for this one call.
        ViewHolder vh = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reserve_type, null);
        vh.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        vh.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);

        ReserveTypePojo pojo = mDataList.get(position);
        if (pojo != null) {
            // A null or empty name or number leaves that TextView with the text from the layout.
            if(!TextUtils.isEmpty(pojo.getName()))
                vh.tvName.setText(pojo.getName());
            if(!TextUtils.isEmpty(pojo.getNumber()))
                vh.tvNumber.setText(pojo.getNumber());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows were built still
                // receives the clicks.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(v, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
