/*
 * Backs a ListView of condition strings, each stored as comma-separated fields, and shows the
 * second field of each in a row of item_select_condition. Row taps go to an optional listener with
 * the row's position and view. The adapter keeps the list it is given by reference, so remove and
 * clear change that same list.
 */
package com.solrinix.app.window.moduleCondition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleConditionAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDataList;

    public ModuleConditionAdapter(Context context) {
        this.mContext = context;
        // Starts empty, so getCount returns 0 before any data is set.
        mDataList = new ArrayList<String>();
    }

    /**
     * Stores the caller's list directly. Passing null makes getCount throw on the next layout.
     */
    public void setDataList(List<String> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public List<String> getDataList() {
        return mDataList;
    }

    public void remove(int position) {
        mDataList.remove(position);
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
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in their tag and skip inflating and lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_select_condition, null);
            holder.textview = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String value = mDataList.get(position);
        // "7,North" displays "North". A value with no comma throws ArrayIndexOutOfBoundsException
        // at index 1.
        String[] split = value.split(",");
        String name = split[1];
        holder.textview.setText(name);
        final View view = convertView;
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickWindowListener != null) {
                    mOnClickWindowListener.onClick(position, view);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView textview;
    }

    /**
     * Stays null until set, and is checked before every tap is forwarded.
     */
    private OnClickWindowListener mOnClickWindowListener = null;

    public OnClickWindowListener getOnClickWindowListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener mOnClickWindowListener) {
        this.mOnClickWindowListener = mOnClickWindowListener;
    }

    public interface OnClickWindowListener {
        void onClick(int position, View view);
    }
}
