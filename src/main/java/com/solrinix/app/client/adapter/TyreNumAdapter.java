/*
 * Lists TyreNumBean.TyreEntity rows in a ListView, each showing the goods name, the number and the
 * tyre number text. setDataList swaps in the caller's list and redraws. getView inflates a fresh
 * row on each call and fills it from the entity at that position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.TyreNumBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TyreNumAdapter extends BaseAdapter {
    private Context mContext;
    private List<TyreNumBean.TyreEntity> mDataList;

    /**
     * Starts with an empty list, so getCount returns 0 before setDataList is called.
     */
    public TyreNumAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<TyreNumBean.TyreEntity>();
    }

    public List<TyreNumBean.TyreEntity> getDataList() {
        return mDataList;
    }

    /**
     * The given list replaces the backing list by reference. It must be non-null, because getCount
     * calls size on it.
     */
    public void setDataList(List<TyreNumBean.TyreEntity> mDataList) {
        this.mDataList = mDataList;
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
        return position;
    }

    /**
     * convertView is ignored, so each call inflates the row and looks up its views again. The
     * holder is never stored as a tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tyre_num, null);

        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
        holder.tvTyreNum = (TextView) view.findViewById(R.id.item_tvTyreNum);
        holder.tvName.setText(mDataList.get(position).getGoodsName());
        holder.tvNumber.setText(mDataList.get(position).getNum());
        holder.tvTyreNum.setText(mDataList.get(position).getTryeNumStr());

        return view;
    }

    public class ViewHolder {
        TextView tvName, tvNumber, tvTyreNum;
    }
}
