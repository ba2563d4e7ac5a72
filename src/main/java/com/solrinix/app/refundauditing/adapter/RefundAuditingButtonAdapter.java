/*
 * Renders a list of strings as tappable labels and passes each tap, with its position, to an
 * optional listener. setDataList replaces the list and redraws. getView inflates a label, styles
 * it as white text on a pressed-style background, and adds margins only when more than one label
 * is shown. The listener field is read at click time, so it can be set before or after the data.
 */
package com.solrinix.app.refundauditing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAuditingButtonAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDataList;// 数据资源
    /**
     * Stays null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener mItemListener = null;// 监听接口


    public RefundAuditingButtonAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public List<String> getDataList() {
        return mDataList;
    }

    public void setDataList(List<String> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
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


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_item_system, null);
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tab_lable);
        viewHolder.tvName.setText(mDataList.get(position));
        // With a single label the layout's own params stay as they are; with two or more, each
        // label gets 5 pixels of margin on every side. The cast requires tab_lable's parent in
        // tab_item_system to be a LinearLayout.
        if (mDataList.size() > 1) {
            LinearLayout.LayoutParams LP_WW = (LinearLayout.LayoutParams) viewHolder.tvName.getLayoutParams();
            LP_WW.setMargins(5, 5, 5, 5);
            viewHolder.tvName.setLayoutParams(LP_WW);
        }
        // Sets 12 pixels above and below and none at the sides, replacing whatever padding the
        // layout declared.
        viewHolder.tvName.setPadding(0, 12, 0, 12);
        viewHolder.tvName.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
        viewHolder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));

        // The handler captures the position at bind time; it indexes into getDataList() as it was
        // when the row was drawn.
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
        TextView tvName;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemListener = onItemClickListener;
    }

    /**
     * Implementers receive the tapped row view and its index into the string list.
     */
    public interface OnItemClickListener {
        // item点击
        void onClick(View v, int position);
    }
}
