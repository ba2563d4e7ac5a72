/*
 * Backs the reply list with an in-memory list of detail rows that grows by appending and is
 * emptied by clear, notifying the list view after each change. Each row shows a date, the reply
 * author and the content, and clicking a row reports its position to an optional listener.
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

public class SearchOperatorAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchOperatorBean.DetailsBean> mDataList;
    OnItemClickListener mOnItemClickListener=null;

    public SearchOperatorAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<SearchOperatorBean.DetailsBean> getDataList() {
        return this.mDataList;
    }

    /**
     * Appends rather than replaces, so callers clear first to avoid showing rows twice; a null
     * list throws from addAll.
     */
    public void setDataList(List<SearchOperatorBean.DetailsBean> list) {
        mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Notifies even when the list was already empty, so the view redraws either way.
     */
    public void clear() {
        if (mDataList.size() != 0) {
            mDataList.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SearchOperatorBean.DetailsBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when rows are cleared or reloaded.
        return position;
    }

    /**
     * Inflates a new row on every call and ignores convertView. position is final so that the
     * click listener reports the row it was built for.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_searchoperator_list,
                null);
        holder.dates = ((TextView) convertView.findViewById(R.id.item_tvDates));
        holder.replyMan = ((TextView) convertView.findViewById(R.id.item_tvReplyMan));
        holder.replyContent = ((TextView) convertView.findViewById(R.id.item_tvReplyContent));

        holder.dates.setText(mDataList.get(position).getDates());
        holder.replyMan.setText(mDataList.get(position).getReplyMan());
        holder.replyContent.setText(mDataList.get(position).getReplyContent());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder {
        TextView dates;
        TextView replyMan;
        TextView replyContent;
    }
}
