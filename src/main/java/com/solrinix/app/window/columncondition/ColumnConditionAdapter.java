/*
 * Single-column list adapter over plain strings that forwards each row tap, with its position, to
 * an optional listener. getView creates every row fresh, with a click handler bound to that row's
 * position. Entries only grow through setDataList and are removed only by clear.
 */
package com.solrinix.app.window.columncondition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnConditionAdapter extends BaseAdapter{
    private Context mContext;
    private OnItemClickListener mItemListener = null;
    private List<String> mDataList;
    private int mSelectPosition;

    public ColumnConditionAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mSelectPosition = 0;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions, so they are unique but shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call without using convertView, so each row gets its own
        // holder and its own click handler.
        ViewHolder holder = new ViewHolder();

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_column_condition, null);

        holder.tvCondition = (TextView) view.findViewById(R.id.item_tvCondition);
        holder.tvCondition.setText(mDataList.get(position));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a tap while no listener is set.
                if (mItemListener != null)
                    mItemListener.onClick(v, position);
            }
        });

        return view;
    }

    public void setDataList(String[] data) {
        // Adds to the current entries instead of replacing them, so call clear first to replace
        // the list. An empty array returns without a redraw, and a null array throws on
        // data.length.
        if (data.length == 0)
            return;

        for (String d : data) {
            mDataList.add(d);
        }

        notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList.size() != 0)
            mDataList.clear();

        // Redraws even when the list was already empty.
        notifyDataSetChanged();
    }

    public void setCheck(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class ViewHolder {
        TextView tvCondition;
    }
}
