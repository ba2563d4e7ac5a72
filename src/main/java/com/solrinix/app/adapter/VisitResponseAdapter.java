/*
 * Lists customer feedback entries, each showing responder, date and content from a
 * VisitBean.BackInfo. Rows are reused through the convertView and tag holder pattern, and the
 * click listener is set again on every bind so it reports the current position. Entries arrive
 * either as a whole list through setDataList or one at a time through add, and both refresh the
 * view.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.VisitBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访任务-------客户反馈列表适配器
 */

public class VisitResponseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty; getDataList and setDataList share the list reference.
     */
    private List<VisitBean.BackInfo> mDataList;
    private boolean mShowCompany;

    public VisitResponseAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<VisitBean.BackInfo>();
        mShowCompany = true;
    }

    public List<VisitBean.BackInfo> getDataList() {
        return mDataList;
    }

    public void clear() {
        // Empties the current list object in place, so a list handed in through setDataList is
        // emptied for its caller as well.
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<VisitBean.BackInfo> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Builds a new BackInfo from the three strings and appends it; the date is stored exactly as
     * passed in.
     */
    public void add(String responder, String date, String content) {
        VisitBean.BackInfo response = new VisitBean.BackInfo();
        response.setBackOperator(responder);
        response.setBackDate(date);
        response.setBackContent(content);
        mDataList.add(response);
        notifyDataSetChanged();
    }

    public boolean isShowCompany() {
        return mShowCompany;
    }

    public void setShowCompany(boolean mShowCompany) {
        this.mShowCompany = mShowCompany;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public VisitBean.BackInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only when no recycled view is passed; it is kept in the view's tag so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_visit_response, null);
            holder.tvResponder = (TextView) convertView.findViewById(R.id.item_tvResponder);
            holder.tvRDate = (TextView) convertView.findViewById(R.id.item_tvRDate);
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_tvContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvResponder.setText(getItem(position).getBackOperator());
        holder.tvRDate.setText(getItem(position).getBackDate());
        holder.tvContent.setText(getItem(position).getBackContent());
        // The listener is replaced on every bind, so a recycled row reports its new position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView tvResponder;
        public TextView tvRDate;
        public TextView tvContent;
    }

    /**
     * Null until set; row clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
