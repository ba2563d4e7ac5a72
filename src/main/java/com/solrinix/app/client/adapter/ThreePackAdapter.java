/*
 * Lists ThreePackBean result records in a ListView. addDataList appends a page and clear empties
 * the list, and both notify the list. getView reuses a recycled row through its ViewHolder tag and
 * fills the date, tyre, goods, remaining pattern depth, cause, state and dot number from the
 * entity at that position. It wires two click paths to one optional listener: the details label
 * calls onClickDetails and the whole row calls onClick.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.ThreePackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ThreePackAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The backing list is owned by the adapter and returned directly by getDataList. Changes made
     * through that reference appear after the next notify.
     */
    private List<ThreePackBean.ResultEntity> mDataList;
    private OnItemClickListener mItemListener = null;

    public ThreePackAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<ThreePackBean.ResultEntity>();
    }

    public List<ThreePackBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * A null page adds nothing, but the list is still notified, so the call only redraws.
     */
    public void addDataList(List<ThreePackBean.ResultEntity> dataList) {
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
    public ThreePackBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Row ids are plain positions, so they do not stay stable across inserts or clears.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;

        // A null convertView means no recycled row is available. A new row is then inflated and
        // its views are cached in a ViewHolder tag. Otherwise the cached holder is reused and
        // findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_three_pack, null);
            holder.tvDate = (TextView) view.findViewById(R.id.item_tvDate);
            holder.tvTire = (TextView) view.findViewById(R.id.item_tvTire);
            holder.tvGoodsName = (TextView) view.findViewById(R.id.item_tvGoodsName);
            holder.tvResidualFlower = (TextView) view.findViewById(R.id.item_tvResidualFlower);
            holder.tvDisease = (TextView) view.findViewById(R.id.item_tvDisease);
            holder.tvState = (TextView) view.findViewById(R.id.item_tvState);
            holder.tvDetails = (TextView) view.findViewById(R.id.item_tvDetails);
            holder.item_dot_num=(TextView)view.findViewById(R.id.item_dot_num);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        ThreePackBean.ResultEntity entity = mDataList.get(position);
        holder.tvDate.setText(entity.getDates());
        holder.tvTire.setText(entity.getTyreNum());
        holder.tvGoodsName.setText(entity.getGoodName());
        holder.tvResidualFlower.setText(entity.getRemainPatternDepth());
        holder.tvDisease.setText(entity.getPathogenyExplain());
        holder.tvState.setText(entity.getNowSignCN());
        holder.item_dot_num.setText(entity.getDotNum());

        // Listeners are reattached on every bind so that a recycled row reports its current
        // position, not the one it was first built for. When no listener is set, taps do nothing.
        holder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClickDetails(v, position);
                }
            }
        });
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

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;

    }

    /**
     * Hosts implement both callbacks, and the position indexes into getDataList.
     */
    public interface OnItemClickListener {
        void onClickDetails(View view, int position);

        void onClick(View view, int position);

    }

    /**
     * Caches this row's child views and is stored as the row's tag.
     */
    class ViewHolder {
        TextView tvDate;        //日期
        TextView tvTire;        //轮胎
        TextView tvGoodsName;   //产品
        TextView tvResidualFlower;  //残花
        TextView tvDisease;     //病因说明
        TextView tvState;       //状态
        TextView tvDetails;     //详情
        TextView item_dot_num;
    }
}
