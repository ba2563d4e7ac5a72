package com.solrinix.app.client.repaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.RepairePackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：三包申请适配器
 */

public class RepairePackAdapter extends BaseAdapter {
    private Context mContext;
    private List<RepairePackBean.ResultEntity> mDataList;

    private OnItemClickListener mItemListener = null;

    public RepairePackAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<RepairePackBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void addDataList(List<RepairePackBean.ResultEntity> dataList) {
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
    public RepairePackBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_three_pack, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
            viewHolder.tvTire = (TextView) convertView.findViewById(R.id.item_tvTire);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_tvGoodsName);
            viewHolder.tvResidualFlower = (TextView) convertView.findViewById(R.id.item_tvResidualFlower);
            viewHolder.tvDisease = (TextView) convertView.findViewById(R.id.item_tvDisease);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            viewHolder.tvDetails = (TextView) convertView.findViewById(R.id.item_tvDetails);
            viewHolder.item_dot_num = (TextView) convertView.findViewById(R.id.item_dot_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RepairePackBean.ResultEntity item = mDataList.get(position);
        viewHolder.tvDate.setText(item.getDates());
        viewHolder.tvTire.setText(item.getTyreNum());
        viewHolder.tvGoodsName.setText(item.getGoodName());
        viewHolder.tvResidualFlower.setText(item.getRemainPatternDepth());
        viewHolder.tvDisease.setText(item.getPathogenyExplain());
        viewHolder.tvState.setText(item.getNowSignCN());
        viewHolder.item_dot_num.setText(item.getDotNum());

        viewHolder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClickDetails(v, position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        TextView tvDate;
        TextView tvTire;
        TextView tvGoodsName;
        TextView tvResidualFlower;
        TextView tvDisease;
        TextView tvState;
        TextView tvDetails;
        TextView item_dot_num;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);

        void onClickDetails(View v, int pos);
    }
}
