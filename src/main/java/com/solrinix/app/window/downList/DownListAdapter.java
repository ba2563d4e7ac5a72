/*
 * Backs a drop-down list of plain text choices and reports taps on them. setDataList appends the
 * given strings and redraws, clear empties the list and setCheck records a selected index. Each
 * getView call inflates a new row, sets its text and height, and attaches a click handler that
 * passes the row position to the registered listener.
 */
package com.solrinix.app.window.downList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class DownListAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> mDataList;

    /**
     * Selected index recorded by setCheck. It starts at 0.
     */
    private int mSelectPosition;

    private OnItemClickListener mItemListener = null;

    public DownListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mSelectPosition = 0;
    }

    /**
     * Appends to the existing items instead of replacing them, so clear should run before a new
     * set is loaded. An empty array returns early without notifying, and a null array throws.
     */
    public void setDataList(String[] conditions) {
        if (conditions.length == 0) {
            return;
        }
        for (String condition : conditions) {
            mDataList.add(condition);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList.size() != 0) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    public void setCheck(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class ViewHolder {
        TextView tvCondition;

    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_down_list, null);
        viewHolder.tvCondition = view.findViewById(R.id.item_tvCondition);
        viewHolder.tvCondition.setText(mDataList.get(position));
        // TextView.setHeight takes pixels, so the row is 50 px tall at any screen density.
        viewHolder.tvCondition.setHeight(50);

        // Clicks are dropped when no listener is set.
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


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


}
