/*
 * Supplies list rows for goods entries, each showing a company name, goods name and quantity text
 * from a BatchGoodsBean.ResultEntity. The adapter owns its backing list, and clear and addAll each
 * trigger a redraw after changing it. getView reuses row views through a ViewHolder kept in the
 * view tag. A tap on a row is passed with its position to the OnItemClickListener, if one is
 * registered when the tap happens.
 */
package com.solrinix.app.batch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.batch.bean.BatchGoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品商品适配器
 */
public class BatchGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<BatchGoodsBean.ResultEntity> mDataList;
    /**
     * Read only in getView, so a change made through setShowCompany appears when rows are next
     * bound, because the setter does not notify the list.
     */
    private boolean mShowCompany = true;

    public BatchGoodsAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<BatchGoodsBean.ResultEntity>();
    }

    /**
     * Returns the live list, so edits made through it do not show until the adapter is notified.
     */
    public List<BatchGoodsBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<BatchGoodsBean.ResultEntity> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public boolean isShowCompany() {
        return mShowCompany;
    }

    public void setShowCompany(boolean showCompany) {
        this.mShowCompany = showCompany;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BatchGoodsBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are looked up once and cached in the tag; recycled rows reuse that cache.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_batch_goods, null);
            holder.llCompany = (LinearLayout) view.findViewById(R.id.item_llCompany);
            holder.tvCompany = (TextView) view.findViewById(R.id.item_tvCompany);
            holder.tvGoods = (TextView) view.findViewById(R.id.item_tvGoods);
            holder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        BatchGoodsBean.ResultEntity item = mDataList.get(position);
        if (mShowCompany) {
            holder.llCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getComName());
        } else {
            holder.llCompany.setVisibility(View.GONE);
        }
        holder.tvGoods.setText(item.getGoodsName());
        holder.tvNumber.setText(item.getNum2());
        // 选择当前行
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled row reports its current
                // position. The field is read at click time, so a listener set after binding still
                // receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        public LinearLayout llCompany;
        public TextView tvCompany;
        public TextView tvGoods;
        public TextView tvNumber;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 数据项的点击事件的监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
